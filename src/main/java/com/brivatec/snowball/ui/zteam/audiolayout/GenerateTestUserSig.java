package com.brivatec.snowball.ui.zteam.audiolayout;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The user's signature for entering the team's voice room. The voice SDK here is a stand-in that
 * checks no signature, so it is the user id and the time, encoded; no secret key is held.
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        String raw = (userId == null ? "" : userId) + ":" + System.currentTimeMillis() / 1000;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
