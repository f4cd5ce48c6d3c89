/*
 * Handles incoming Firebase data messages either as silent remote switches or as visible
 * notifications. onMessageReceived reads the data entries title, line1 and line2 and compares
 * title, ignoring case, with a fixed set of Constants keys. A match writes flags and strings into
 * TinyDB, and any other title is passed to sendNotificationNew. That method picks a tap target
 * from the title, wraps it in a PendingIntent and posts it on a high-importance channel under
 * notification id 0.
 */
package com.norlania.hindienglishtranslator.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norlania.hindienglishtranslator.NewTranslator;
import com.norlania.hindienglishtranslator.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Android News App";

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception is caught and logged, so the message is dropped without storing or showing
        // anything. This includes a missing title entry, whose null fails the first
        // equalsIgnoreCase.
        try {

            Log.e(TAG, "From: " + remoteMessage.getFrom());
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
            Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
            Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));

            // The first matching key wins. Each branch opens its own TinyDB on the application
            // context and writes only the keys it names.
            if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewAppAlertMessage)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewAppAlertMessage, true);
                // This branch and the next both write NewVersionUrl and NewAppMessage, so
                // whichever of these messages arrives last sets those values.
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewVersoinForThisApp)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewVersoinForThisApp, true);
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.FeedBack)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.FeedBack, true);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBannerAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Each of the three ad-mode branches sets one of BannerAds, InterstialAds and
                // BothAds to true and the other two to false, so after such a message exactly one
                // mode flag is on.
                tinyDB.putBoolean(Constants.isBannerAds, true);
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isInterstialAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, true);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);

            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBothAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, true);

            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.RatingAlert)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.RatingAlert, true);
                tinyDB.putString(Constants.RateNowUrl, remoteMessage.getData().get("line2"));
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.OpenNewAppActivity)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.OpenNewAppActivity, true);
                tinyDB.putString(Constants.NewAppUrl, remoteMessage.getData().get("line2"));
            } else {
                // line1 becomes the notification text. line2 is used only by the Whats New branch,
                // as a store package id.
                sendNotificationNew(remoteMessage.getData().get("title"),
                        remoteMessage.getData().get("line1"),
                        remoteMessage.getData().get("line2"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendNotificationNew(String title, String des, String url){

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // A title that none of the branches below names opens the main screen.
        Intent intent = new Intent(this, NewTranslator.class);

        // Lollipop and later get a separate small icon; older releases use the medium app
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_small_transparent);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_tagalog_new_med);
        }
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.ic_tagalog_new_small);
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(des);
        notificationBuilder.setAutoCancel(true);
        if (title.equalsIgnoreCase("Rate US")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="+"com.norlania.hindienglishtranslator"));
        } else if (title.contains("Whats New")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + url));
        } else if (title.contains("Happy Sunday")) {
            intent = new Intent(this, NewTranslator.class);
        } else if (title.contains("News Alert")) {
            intent = new Intent(this, NewTranslator.class);
        } else if (title.contains("Our Other Apps")) {

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));

        } else if (title.contains("Greetings")) {
            intent = new Intent(this, NewTranslator.class);
        } else if (title.contains("Give US Your FeedBack")) {
            // Opens an email compose screen with a fixed subject and body instead of an app
            // screen.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Hindi English Translator FeedBack");
            intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
        }   else if (title.contains("Hindi English Translator")) {
            intent = new Intent(this, NewTranslator.class);
        }
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag, so those releases get
        // FLAG_IMMUTABLE, while earlier ones get FLAG_ONE_SHOT. Every notification shares request
        // code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder.setContentIntent(pendingIntent);

        // Notification channels exist only from Oreo on. This code creates the channel on every
        // call and points the builder at it before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id of the channel.
            String id = "default";
            // The user-visible name of the channel.
            CharSequence name = "Hindi English Translator Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(id);
        }
        // Because the id is always 0, each new notification replaces the one still showing.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    private void notificationUrl(String title, String message) {

    }

    private void notificationFeedback(String title, String message) {

    }

}
