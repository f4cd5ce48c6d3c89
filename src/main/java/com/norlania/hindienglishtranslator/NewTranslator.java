package com.norlania.hindienglishtranslator;

import com.norlania.hindienglishtranslator.baseclass.BaseActivity;

/**
 * The app's main screen, opened by both entry screens and by several notifications.
 */
public class NewTranslator extends BaseActivity {
}
