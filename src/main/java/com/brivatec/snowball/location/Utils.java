/*
 * Checks the device's brand or manufacturer and its Android version, for choosing the
 * phone-specific tips on keeping the app running in the background.
 */
package com.brivatec.snowball.location;

import android.os.Build;

/** Device checks for the background-running tips. */
public class Utils {

    public static boolean isHuawei() {
        // Honor devices count as Huawei.
        return isBrand("huawei") || isBrand("honor");
    }

    public static boolean isXiaomi() {
        return isBrand("xiaomi");
    }

    public static boolean isVIVO() {
        return isBrand("vivo");
    }

    /** Android 9 (API 28) or later. */
    public static boolean isVersion28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Either field must equal the name, ignoring case, so a brand reported only as the
     * manufacturer still matches.
     */
    private static boolean isBrand(String name) {
        return (Build.BRAND != null && Build.BRAND.equalsIgnoreCase(name))
                || (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(name));
    }
}
