/*
 * Robolectric tests of ActivitySplash's entry paths. A fresh start first shows the loading
 * message. Once the native ad answers, it shows a done message, a shaking start button and the ad
 * container, which is shown or gone depending on whether a network is active. Tapping start must
 * open NewTranslator, and a stored false SplashActivity flag skips the layout altogether. An
 * OpenNewAppActivity push received beforehand routes the next start to NewApp, which views the
 * pushed link.
 */
package com.norlania.hindienglishtranslator.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.firebase.messaging.RemoteMessage;
import com.norlania.hindienglishtranslator.NewApp;
import com.norlania.hindienglishtranslator.NewTranslator;
import com.norlania.hindienglishtranslator.R;
import com.norlania.hindienglishtranslator.utils.Constants;
import com.norlania.hindienglishtranslator.utils.MyFirebaseMessagingService;
import com.norlania.hindienglishtranslator.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void holdAnimationFrames() {
        // Frames would otherwise run the start button's shake to its end at once.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * setup() drives the activity through create, start, resume and visible in a single call.
     */
    private ActivitySplash start() {
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    /** Checks the state that both ad answers end in, and returns the ad container. */
    private FrameLayout assertDone(ActivitySplash splash) {
        assertEquals(View.GONE, splash.findViewById(R.id.tvMsg).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.lottieAnimation).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvDoneMsg).getVisibility());
        View startBtn = splash.findViewById(R.id.startBtn);
        assertEquals(View.VISIBLE, startBtn.getVisibility());
        // The shake is recognized only by its type and duration, because the freshly loaded
        // animation is a different object from the one on the button. So shake_slow's duration
        // must match the animation the activity starts.
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_slow);
        assertTrue(startBtn.getAnimation() instanceof TranslateAnimation);
        assertEquals(shake.getDuration(), startBtn.getAnimation().getDuration());
        return splash.findViewById(R.id.native_ad_layout);
    }

    @Test
    public void freshInstallShowsLoadingThenTheAdAndTheShakenStartButton() {
        // Stopping after create() lets the test see the state before the later lifecycle steps:
        // tvMsg shows the loading string and the start button is still hidden.
        ActivityController<ActivitySplash> controller =
                Robolectric.buildActivity(ActivitySplash.class).create();
        ActivitySplash splash = controller.get();
        TextView tvMsg = splash.findViewById(R.id.tvMsg);
        assertEquals(View.VISIBLE, tvMsg.getVisibility());
        assertEquals(context.getString(R.string.loading), tvMsg.getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.startBtn).getVisibility());

        // Robolectric reports an active network by default, so the ad answer is a loaded ad, and
        // exactly one MaxNativeAdView must sit in the container.
        controller.start().resume().visible();
        FrameLayout ads = assertDone(splash);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void withoutNetworkTheAdFailsAndItsContainerIsGone() {
        // Clearing the active network info makes MaxNativeAdLoader.loadAd post
        // onNativeAdLoadFailed instead of an ad.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivitySplash splash = start();
        // Idling runs the load answer posted to the main thread before the done state is checked.
        shadowOf(getMainLooper()).idle();
        FrameLayout ads = assertDone(splash);
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void tappingStartOpensNewTranslator() {
        ActivitySplash splash = start();
        shadowOf(getMainLooper()).idle();
        // performClick goes through the button's click listener as a tap would. The started intent
        // is read back from the shadow instead of being launched.
        splash.findViewById(R.id.startBtn).performClick();
        assertEquals(NewTranslator.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedSplashFlagFalseOpensNewTranslatorAndFinishesWithoutTheLayout() {
        // The flag is stored before the activity is built, so it is present from the first
        // lifecycle step. The null tvMsg below shows that the activity never set its layout.
        new TinyDB(context).putBoolean(Constants.SplashActivity, false);
        ActivitySplash splash = start();
        assertNull(splash.findViewById(R.id.tvMsg));
        assertEquals(NewTranslator.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void openNewAppPushMakesTheNextStartOpenNewAppWithItsLink() {
        // The message is delivered to MyFirebaseMessagingService so that the OpenNewAppActivity
        // flag and the link under NewAppUrl are stored before ActivitySplash starts.
        String link = "https://apps.example/new";
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@example")
                        .addData("title", "OpenNewAppActivity").addData("line2", link).build());

        Intent opened = shadowOf(start()).getNextStartedActivity();
        assertEquals(NewApp.class.getName(), opened.getComponent().getClassName());

        // NewApp is built from the very intent ActivitySplash started. It reads the link from
        // TinyDB under NewAppUrl, not from the intent, starts ACTION_VIEW on it and finishes.
        NewApp newApp = Robolectric.buildActivity(NewApp.class, opened).setup().get();
        Intent view = shadowOf(newApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        assertTrue(newApp.isFinishing());
    }
}
