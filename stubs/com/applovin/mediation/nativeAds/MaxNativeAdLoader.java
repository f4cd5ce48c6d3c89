/*
 * Stand-in for AppLovin MAX, an ad service whose ad server can't be had here. loadAd() answers
 * later on the main thread: with an active network connection an ad whose view shows "Ad",
 * without one a failure.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (network != null && network.isConnected()) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
            } else {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("no network connection"));
            }
        });
    }

    /**
     * Drops an ad. The stand-in's ads hold nothing that needs freeing.
     */
    public void destroy(MaxAd ad) {
    }

    /**
     * Releases the loader: its listener is dropped, so a load still under way answers no one.
     */
    public void destroy() {
        listener = null;
    }
}
