/*
 * Stand-in for AppLovin MAX, an ad service whose ad server can't be had here: a plain native ad
 * view that shows the word "Ad".
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {

    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
    }
}
