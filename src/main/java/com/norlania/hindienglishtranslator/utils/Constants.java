/*
 * Holds the shared string keys for TinyDB storage and the translation request's host, header names
 * and URL, plus a helper that shows the volume panel when media is muted. The fields are public
 * static and not final, so any code can reassign them at runtime. Several values also serve as
 * command names: MyFirebaseMessagingService compares a push message's title against them ignoring
 * case. Renaming such a value therefore changes both the stored key and the message it answers to.
 */
package com.norlania.hindienglishtranslator.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class Constants {

    /**
     * ParamKey1 holds the host value itself, while ParamValue1 and ParamValue2 hold the header
     * names for the host and the key.
     */
    public static String ParamKey1 = "nlp-translation.p.rapidapi.com";
    public static String ParamValue1 = "x-rapidapi-host";
    public static String ParamValue2 = "x-rapidapi-key";
    public static String URL = "https://nlp-translation.p.rapidapi.com/v1/translate";
    public static String TINYDB_VALUE = "TinyDbValue";
    public static String speechControl = "speechControl";
    public static String speechRate = "speechRate";
    public static String RatingAlert = "RatingAlert";
    public static String SplashActivity = "TepayParPeppa";
    public static String PromoteApp = "PromoteApp";
    public static String PromoteAppPackageName = "PromoteAppPackageName";
    public static String PromoteLogoUrl = "PromoteLogoUrl";
    public static String PromoteTitleOne = "PromoteTitleOne";
    public static String PromoteTitleTwo = "PromoteTitleTwo";
    public static String PromoteBannerUrl = "PromoteBannerUrl";
    public static String NewAppMessage = "NewAppMessage";
    public static String RateNowUrl = "RateNowUrl";
    /**
     * The stored string here differs from the field name, as it also does for WelcomeMsg. Changing
     * the string would leave values saved under the old one unreadable.
     */
    public static String NewAppUrl = "NewAppUrlThis";
    public static String WelcomeMsg = "WelcomeMsgNew";
    public static String OpenNewAppActivity = "OpenNewAppActivity";
    public static String FragmentFav = "FragmentFav";
    public static String NewVersionUrl = "NewVersionUrl";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String NewVersoinForThisApp = "NewVersionForThisApp";
    public static String NewCheck = "NewCheck";
    public static String FeedBack = "FeedBack";
    public static String isBannerAds = "BannerAds";
    public static String isInterstialAds = "InterstialAds";
    public static String isBothAds = "BothAds";
    public static String LoaderActivity="LoaderActivity";


    /**
     * This is an instance method, so callers need a Constants object. ADJUST_SAME with
     * FLAG_SHOW_UI changes no level and only shows the system volume panel. It fires only when the
     * music stream is at 0: volume 0 shows the panel, and volume 3 does nothing.
     */
    public void showVolumeUiMuted(Context context) {

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int musicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.e("Stream Volume:", musicVolume + "");


        if (musicVolume == 0) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME,
                    AudioManager.FLAG_SHOW_UI);
        }

    }

}
