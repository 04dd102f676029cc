package com.brivatec.snowball.ui.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts between pixels and density-independent pixels. A null context falls back to the
 * system display metrics.
 */
public class DimenUtils {

    private static float density(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }
}
