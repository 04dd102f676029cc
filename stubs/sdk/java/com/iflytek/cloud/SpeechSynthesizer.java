/*
 * Stand-in for iFlytek MSC's SpeechSynthesizer (com.iflytek.cloud; the SDK is not served and
 * speaks through iFlytek's cloud). Nothing is played: createSynthesizer reports onInit(SUCCESS) on
 * the main looper; startSpeaking keeps the text (getLastSpokenText(), for tests) and reports
 * onSpeakBegin then onCompleted(null) on the main looper to a non-null listener; destroy releases
 * the shared instance.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private String lastSpokenText;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            synthesizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        synchronized (parameters) {
            if (value == null) {
                parameters.remove(key);
            } else {
                parameters.put(key, value);
            }
        }
        return true;
    }

    public String getParameter(String key) {
        synchronized (parameters) {
            return parameters.get(key);
        }
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        lastSpokenText = text;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onCompleted(null);
                }
            });
        }
        return ErrorCode.SUCCESS;
    }

    /** Nothing is played, so there is nothing to stop. */
    public void stopSpeaking() {
    }

    /** Releases the shared synthesizer; the next createSynthesizer makes a new one. */
    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }

    /** Test hook: the text of the last startSpeaking call, or null. */
    public String getLastSpokenText() {
        return lastSpokenText;
    }
}
