/*
 * Inflates activity_launcher without a parent and exposes its root LinearLayout and five of its
 * views: the logo, the settings text, the Lottie animation, the start button and the native ad
 * container. Each view is looked up once by its id in the constructor.
 */
package com.norlania.hindienglishtranslator.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.norlania.hindienglishtranslator.R;

/**
 * View binding of layout activity_launcher, written as the generator would write it: each view is
 * found by its id.
 */
public final class ActivityLauncherBinding {

    private final LinearLayout rootView;
    public final ImageView logo;
    public final TextView tvSetting;
    public final LottieAnimationView lottieAnimation;
    public final MaterialButton startBtn;
    public final FrameLayout nativeAdLayout;

    /**
     * Each findViewById runs only here, so a view id that the layout lacks leaves its field null
     * instead of failing at once.
     */
    private ActivityLauncherBinding(LinearLayout rootView) {
        this.rootView = rootView;
        logo = rootView.findViewById(R.id.logo);
        tvSetting = rootView.findViewById(R.id.tvSetting);
        lottieAnimation = rootView.findViewById(R.id.lottieAnimation);
        startBtn = rootView.findViewById(R.id.startBtn);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_layout);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the caller must attach getRoot() itself, for
     * example with setContentView. The cast requires the layout's root to be a LinearLayout.
     */
    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return new ActivityLauncherBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_launcher, null, false));
    }
}
