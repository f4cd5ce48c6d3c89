/*
 * Decides at launch whether to show a splash screen or go straight to the translator, and while
 * the splash is shown it loads one native ad before offering the start button. onCreate reads two
 * TinyDB flags: one may open NewApp, the other chooses between building the splash through init
 * and forwarding to NewTranslator. init wires the views, then starts an asynchronous ad load. The
 * success and failure callbacks both replace the loading message and animation with the start
 * button and a done message, and differ only in whether the ad container is shown. The loaded ad
 * is kept in nativeAd so it can be released on reload and in onDestroy.
 */
package com.norlania.hindienglishtranslator.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.norlania.hindienglishtranslator.NewApp;
import com.norlania.hindienglishtranslator.NewTranslator;
import com.norlania.hindienglishtranslator.R;
import com.norlania.hindienglishtranslator.baseclass.BaseActivity;
import com.norlania.hindienglishtranslator.utils.Constants;
import com.norlania.hindienglishtranslator.utils.TinyDB;

public class ActivitySplash extends BaseActivity {
    MaxNativeAdLoader nativeAdLoader;
    /**
     * One-slot holder for the ad currently on screen; it is null until the first successful load,
     * and both the load callback and onDestroy read it to destroy that ad.
     */
    final MaxAd[] nativeAd = {null};
    private TinyDB tinyDB;

    private MaterialButton startBtn;
    private TextView tvMsg, tvDoneMsg;
    private LottieAnimationView lottieAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        tinyDB = new TinyDB(this);

        // This value is read only for logging, and the decision below reads the same key again. A
        // missing key defaults to true, so a fresh install shows the splash.
        Boolean isFirst = tinyDB.getBoolean(Constants.SplashActivity,true);
        Log.e("isFirst",String.valueOf(isFirst));

        // No return follows this start, so the splash check below still runs and another activity
        // may be started as well.
        if (tinyDB.getBoolean(Constants.OpenNewAppActivity, false)) {
            startActivity(new Intent(this, NewApp.class));
        }

        // Views are looked up only in init, which runs only in this branch. The else branch
        // finishes the activity, so Back from the translator does not return here.
        if (tinyDB.getBoolean(Constants.SplashActivity,true)){
            setContentView(R.layout.activity_splash);
            init();
        }else {
            startActivity(new Intent(this, NewTranslator.class));
            finish();
        }

    }

    public void init() {

        tvMsg = findViewById(R.id.tvMsg);
        tvDoneMsg = findViewById(R.id.tvDoneMsg);
        lottieAnimation = findViewById(R.id.lottieAnimation);
        startBtn = findViewById(R.id.startBtn);
        // The activity is not finished here, so it stays under the translator in the back stack.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivitySplash.this, NewTranslator.class));
            }
        });


        FrameLayout nativeAdContainer = findViewById(R.id.native_ad_layout);
        // The loader is created in each onCreate that shows the splash and is released in
        // onDestroy. loadAd at the end of init starts the request, and its result arrives through
        // the callbacks below.
        nativeAdLoader = new MaxNativeAdLoader("YOUR_AD_UNIT_ID", this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                try {
                    Log.e("Ad Loaded", " Inside Success Method");
                    // The button becomes visible only after the load has finished, whether it
                    // succeeded or failed, so the user waits for an ad result before continuing.
                    tvMsg.setVisibility(View.GONE);
                    lottieAnimation.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    tvDoneMsg.setVisibility(View.VISIBLE);

                    // An earlier ad is destroyed before its reference is replaced, because
                    // afterwards it would no longer be reachable for cleanup.
                    if (nativeAd[0] != null) {
                        nativeAdLoader.destroy(nativeAd[0]);
                    }

                    // Save ad for cleanup
                    nativeAd[0] = ad;

                    // Add ad view to view.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(nativeAdView);
                    animateLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                try {
                    Log.e("Ad Error", " Inside Failed Method");
                tvMsg.setVisibility(View.GONE);
                lottieAnimation.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                // This gives the same end state as on success, except that the empty container
                // stays hidden.
                nativeAdContainer.setVisibility(View.GONE);
                tvDoneMsg.setVisibility(View.VISIBLE);
                animateLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();


    }

    @Override
    protected void onDestroy() {
        // The held ad is destroyed before the loader itself. nativeAdLoader is null only when init
        // never ran, which is when the splash was skipped.
        if (nativeAdLoader != null) {
            if (nativeAd[0] != null) {
                nativeAdLoader.destroy(nativeAd[0]);
            }
            nativeAdLoader.destroy();
        }
        super.onDestroy();
    }

    /**
     * Plays the slow shake animation once on the start button after it appears. A failure to load
     * the animation is only logged.
     */
    private void animateLayout() {
        try {
            Animation appear = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.shake_slow);
            startBtn.startAnimation(appear);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
