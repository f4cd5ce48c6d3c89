package com.norlania.hindienglishtranslator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norlania.hindienglishtranslator.baseclass.BaseActivity;
import com.norlania.hindienglishtranslator.utils.Constants;
import com.norlania.hindienglishtranslator.utils.TinyDB;

/**
 * Opened by ActivitySplash after an OpenNewAppActivity push message: opens the link that the
 * message stored, then closes.
 */
public class NewApp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = new TinyDB(this).getString(Constants.NewAppUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }
}
