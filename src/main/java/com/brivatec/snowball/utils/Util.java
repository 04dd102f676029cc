/*
 * Stateless static helpers: an MD5 hex digest, status-bar tinting, keyboard hiding and today's
 * date. The activity helpers return quietly on a null activity.
 */
package com.brivatec.snowball.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /** The MD5 digest of the UTF-8 text as 32 lower-case hex digits. */
    public static String MD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Null is hashed as if it were empty text.
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking maps each signed byte to 0 to 255, so byte -1 prints as "ff" rather than
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this branch is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Colours the status bar: {@code color} darkened by {@code alpha} (0 keeps the colour,
     * 255 is black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        // Example: alpha 128 gives a ≈ 0.498, so red 200 becomes (int)(99.6 + 0.5) = 100; the +0.5
        // rounds to the nearest value.
        float a = 1 - alpha / 255f;
        int c = Color.argb(255,
                (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        Window window = activity.getWindow();
        // The status bar colour takes effect only with this flag set and the translucent flag
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(c);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token needed to hide
            // the keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hiddenKeyBoard(Activity activity) {
        hideSoftInput(activity);
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowTime() {
        // Each call builds its own formatter, so concurrent calls never share a SimpleDateFormat,
        // which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
