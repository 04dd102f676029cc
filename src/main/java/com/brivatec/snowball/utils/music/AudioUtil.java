package com.brivatec.snowball.utils.music;

import android.media.MediaPlayer;
import android.util.Log;

import com.brivatec.snowball.utils.voice.VoiceUtil;

/** Plays one of the downloaded voice clips. */
public class AudioUtil {

    private static MediaPlayer player;

    /** Plays the clip of that name (see {@link VoiceUtil#getFileName}); a clip that fails is skipped. */
    public static synchronized void speak(String clipName) {
        if (player != null) {
            player.release();
            player = null;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(VoiceUtil.getFileName(clipName));
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            Log.e("AudioUtil", "cannot play " + clipName + ": " + e);
            mp.release();
        }
    }
}
