package com.brivatec.snowball.utils.voice;

import java.io.File;

/**
 * The downloaded voice clips (unzipped by the main screen into {@link #VOICE_DIR}). {@link #filePre}
 * is the folder while it holds clips, else null (the bundled assets and speech are used).
 */
public class VoiceUtil {

    public static final String VOICE_DIR = "/storage/emulated/0/snow/voice/nv";

    public static String filePre = null;

    /** Looks again for the clip folder. */
    public static void reset() {
        File dir = new File(VOICE_DIR);
        String[] files = dir.isDirectory() ? dir.list() : null;
        filePre = files != null && files.length > 0 ? dir.getAbsolutePath() : null;
    }

    /** The path of a clip by its name ("v1", "v009", ...). */
    public static String getFileName(String name) {
        return (filePre == null ? VOICE_DIR : filePre) + File.separator + name + ".mp3";
    }
}
