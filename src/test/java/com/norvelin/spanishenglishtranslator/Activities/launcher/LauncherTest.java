/*
 * Robolectric tests of Launcher's first and later launches. On a first launch the logo is loaded,
 * and a native ad is requested unless premium is stored. Whether the ad arrives, fails or is
 * skipped, the screen reaches the same done state, with the start button shown and isFirst stored
 * as false. The failure and premium ends are timed against the main looper's clock. Tapping start,
 * or any launch once isFirst is false, opens NewTranslator and finishes.
 */
package com.norvelin.spanishenglishtranslator.Activities.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.norlania.hindienglishtranslator.NewTranslator;
import com.norlania.hindienglishtranslator.R;
import com.norlania.hindienglishtranslator.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TinyDB tinyDB = new TinyDB(context);

    private Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Runs the main thread's tasks up to the given uptime; starting already used some of it. */
    private void idleUntil(long uptimeMillis) {
        // Idling the paused main looper advances SystemClock, so subtracting the current uptime
        // turns an absolute target into the time still left. For example, if started is 100 and
        // start() used 5 ms, then idleUntil(1599) idles for 1494 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    private boolean isDone(Launcher launcher) {
        return launcher.findViewById(R.id.startBtn).getVisibility() == View.VISIBLE;
    }

    /** Checks the end that every first-launch path reaches, and returns the ad container. */
    private FrameLayout assertDone(Launcher launcher) {
        assertTrue(isDone(launcher));
        assertEquals("All Done! Let's Start",
                ((TextView) launcher.findViewById(R.id.tvSetting)).getText().toString());
        assertEquals(View.GONE, launcher.findViewById(R.id.lottieAnimation).getVisibility());
        // isFirst is read with a default of true, so only an explicitly stored false passes.
        assertFalse(tinyDB.getBoolean("isFirst", true));
        return launcher.findViewById(R.id.native_ad_layout);
    }

    /**
     * Starts Launcher and checks that the first-launch end, without an ad, comes no sooner than
     * notBeforeMs after the start and by byMs.
     */
    private void assertEndsWithoutAdBetween(long notBeforeMs, long byMs) {
        // The start time is taken before start(), so each window counts from before the activity
        // is created.
        long started = SystemClock.uptimeMillis();
        Launcher launcher = start();
        // One millisecond before the lower bound the start button must still be hidden, so the end
        // can't come early. Idling on to byMs must then reach it.
        idleUntil(started + notBeforeMs - 1);
        assertFalse(isDone(launcher));
        idleUntil(started + byMs);
        // An empty container shows that neither the failure path nor the premium path added an ad
        // view.
        assertEquals(0, assertDone(launcher).getChildCount());
    }

    private void assertOpensNewTranslatorAndFinishes(Launcher launcher) {
        assertEquals(NewTranslator.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstLaunchShowsTheLogoAndTheAdThenStoresSetupDone() throws InterruptedException {
        Launcher launcher = start();
        ImageView logo = launcher.findViewById(R.id.logo);
        // Glide decodes on its own threads and hands the result to the main thread.
        for (int i = 0; i < 500 && logo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // sameAs compares pixels against logo_hindi_circular decoded straight from resources, so
        // any resize or transformation during loading would fail it.
        assertTrue(((BitmapDrawable) logo.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_hindi_circular)));

        FrameLayout ads = assertDone(launcher);
        assertTrue(ads.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void withoutNetworkTheSameEndComes1500msLaterWithoutAnAd() {
        // Without active network info, MaxNativeAdLoader posts a load failure instead of an ad.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The failure itself comes once the first frame is drawn, a few milliseconds in.
        assertEndsWithoutAdBetween(1500, 1600);
    }

    @Test
    public void tappingStartStoresSetupDoneOpensNewTranslatorAndFinishes() {
        // Premium: no ad arrives to store "isFirst" before the tap does.
        tinyDB.putBoolean("premium", true);
        Launcher launcher = start();
        // No looper idling happens before the click, so the tap itself must be what writes isFirst
        // false.
        launcher.findViewById(R.id.startBtn).performClick();
        assertFalse(tinyDB.getBoolean("isFirst", true));
        assertOpensNewTranslatorAndFinishes(launcher);
    }

    @Test
    public void laterLaunchOpensNewTranslatorAndFinishesWithoutTheLayout() {
        // The flag is stored before the build, so the launch counts as a later one. The null logo
        // shows that no layout was set.
        tinyDB.putBoolean("isFirst", false);
        Launcher launcher = start();
        assertNull(launcher.findViewById(R.id.logo));
        assertOpensNewTranslatorAndFinishes(launcher);
    }

    @Test
    public void premiumAsksForNoAdAndEnds2000msLater() {
        tinyDB.putBoolean("premium", true);
        // Equal bounds pin the premium end to exactly 2000 ms: the button is hidden at 1999 ms and
        // shown at 2000 ms.
        assertEndsWithoutAdBetween(2000, 2000);
    }
}
