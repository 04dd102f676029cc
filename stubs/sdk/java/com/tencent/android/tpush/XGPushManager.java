/*
 * Stand-in for Tencent push (XG/TPNS) XGPushManager (com.tencent.android.tpush; the SDK is not
 * served and needs Tencent's servers). No network: registerPush succeeds with a local device token
 * (flag 0) and unregisterPush succeeds, both on the main looper; no notification is ever received,
 * so onActivityStarted answers null (the activity was not opened from one).
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    private static String token;

    private XGPushManager() {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        synchronized (XGPushManager.class) {
            if (token == null) {
                token = "local-" + UUID.randomUUID().toString().replace("-", "");
            }
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken, 0);
                }
            }
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null, 0);
                }
            }
        });
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
