/*
 * Drives MyFirebaseMessagingService.onMessageReceived with data messages built in the test and
 * checks its two reactions. Known titles only store flags and strings through TinyDB, while other
 * titles post one notification whose tap target depends on the title. Notifications are read back
 * through Robolectric's NotificationManager shadow and stored values through TinyDB and the
 * default SharedPreferences. A message without a title stores and posts nothing.
 */
package com.norlania.hindienglishtranslator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.norlania.hindienglishtranslator.NewTranslator;
import com.norlania.hindienglishtranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TinyDB tinyDB = new TinyDB(context);
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final ShadowNotificationManager notifications = shadowOf(
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * A null title leaves the title key out entirely, which is how the no-title case is built.
     * line1 and line2 are added whatever their value.
     */
    private void receive(String title, String line1, String line2) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@example");
        if (title != null) {
            message.addData("title", title);
        }
        service.onMessageReceived(message.addData("line1", line1).addData("line2", line2).build());
    }

    /** Posts a notification for the title and returns what tapping it opens. */
    private Intent tapTarget(String title, String line2) {
        // Each new message replaces the earlier notification: get(0) is always the latest, and the
        // count is still 1 at the end of the notification test.
        receive(title, "text of " + title, line2);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped in the PendingIntent, so its component or data
        // can be compared without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void knownTitlesStoreTheirFlagsAndValues() {
        // newappalertmessage and NewVersionForThisApp both write their link under NewVersionUrl
        // and their text under NewAppMessage, so the second message overwrites the first one's
        // values.
        receive("newappalertmessage", "Try our new app", "com.example.alert");
        assertTrue(tinyDB.getBoolean(Constants.NewAppAlertMessage, false));
        assertEquals("com.example.alert", tinyDB.getString(Constants.NewVersionUrl));
        assertEquals("Try our new app", tinyDB.getString(Constants.NewAppMessage));

        receive("NewVersionForThisApp", "Update now", "com.example.update");
        assertTrue(tinyDB.getBoolean(Constants.NewVersoinForThisApp, false));
        assertEquals("com.example.update", tinyDB.getString(Constants.NewVersionUrl));
        assertEquals("Update now", tinyDB.getString(Constants.NewAppMessage));

        receive("FEEDBACK", null, null);
        assertTrue(tinyDB.getBoolean(Constants.FeedBack, false));

        // Each ad title must set its own flag and clear the other two. Every read uses the
        // opposite of the expected value as its default, so a missing key fails just as a wrong
        // one does. For example, after the isBothAds message, isBannerAds must read false even
        // with a default of true.
        String[] adFlags = {Constants.isBannerAds, Constants.isInterstialAds, Constants.isBothAds};
        for (String title : adFlags) {
            receive(title, null, null);
            for (String flag : adFlags) {
                assertEquals(flag, flag.equals(title), tinyDB.getBoolean(flag, !flag.equals(title)));
            }
        }

        receive("RatingAlert", null, "market://details?id=com.example");
        assertTrue(tinyDB.getBoolean(Constants.RatingAlert, false));
        assertEquals("market://details?id=com.example", tinyDB.getString(Constants.RateNowUrl));

        receive("OpenNewAppActivity", null, "https://apps.example/new");
        assertTrue(tinyDB.getBoolean(Constants.OpenNewAppActivity, false));
        assertEquals("https://apps.example/new", tinyDB.getString(Constants.NewAppUrl));

        // None of the known titles above may post a notification.
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void messageWithoutTitleStoresAndPostsNothing() {
        receive(null, "Hello", "https://apps.example");
        // An empty getAll() proves that no key at all was written, not merely that the known keys
        // stayed unset.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getAll().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void otherTitlesPostOneNotificationThatOpensTheirTarget() {
        // The channel, text and both icons are checked once here. The later checks only cover
        // where a tap leads.
        receive("Happy Sunday", "Have a good day", null);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        assertEquals("Have a good day", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_small_transparent, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());

        // Greeting and app-name titles open NewTranslator. The rate, what's-new, other-apps and
        // feedback titles open outside targets, and the what's-new link takes line2 as its id.
        for (String title : new String[] {"Happy Sunday", "News Alert", "Greetings",
                "Hindi English Translator"}) {
            assertEquals(NewTranslator.class.getName(),
                    tapTarget(title, null).getComponent().getClassName());
        }
        assertEquals("market://details?id=com.norlania.hindienglishtranslator",
                tapTarget("rate us", null).getDataString());
        assertEquals("market://details?id=com.example.other",
                tapTarget("Whats New in 2.0", "com.example.other").getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                tapTarget("Our Other Apps", null).getDataString());
        // The feedback tap is an ACTION_SENDTO mailto intent, not a view intent.
        Intent feedback = tapTarget("Give US Your FeedBack", null);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@mail.example", feedback.getDataString());

        assertEquals(1, notifications.size());
    }
}
