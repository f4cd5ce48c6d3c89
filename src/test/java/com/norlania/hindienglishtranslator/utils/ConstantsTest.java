/*
 * Checks that Constants.showVolumeUiMuted raises the system volume panel only when the music
 * stream is at zero. A custom AudioManager shadow records the flags of the last adjustStreamVolume
 * call.
 */
package com.norlania.hindienglishtranslator.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConstantsTest.FlagsAudioManager.class)
public class ConstantsTest {

    /** Robolectric's AudioManager, also keeping the flags of the last volume adjustment. */
    @Implements(AudioManager.class)
    public static class FlagsAudioManager extends ShadowAudioManager {
        /**
         * -1 marks that no adjustment has been seen yet. FLAG_SHOW_UI is a positive bit, so the
         * two can't be confused.
         */
        int lastAdjustFlags = -1;

        @Implementation
        @Override
        protected void adjustStreamVolume(int streamType, int direction, int flags) {
            lastAdjustFlags = flags;
            // Delegating keeps Robolectric's stored volume in step, so the later getStreamVolume
            // reads whatever the adjustment left.
            super.adjustStreamVolume(streamType, direction, flags);
        }
    }

    @Test
    public void volumePanelIsShownOnlyWhenMusicIsMuted() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        FlagsAudioManager shadow = Shadow.extract(audio);

        // At volume 3 the call must make no adjustment at all, so the -1 survives.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        new Constants().showVolumeUiMuted(context);
        assertEquals(-1, shadow.lastAdjustFlags);

        // At volume 0 the panel flag must be passed and the volume must stay 0: the adjustment
        // only shows the panel and does not unmute.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        new Constants().showVolumeUiMuted(context);
        assertEquals(AudioManager.FLAG_SHOW_UI, shadow.lastAdjustFlags);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
