/*
 * Stand-in for the QQ Open SDK's Tencent (com.tencent.tauth; the SDK is not served and signs in
 * through the QQ app). A sign-in hands back what a test set:
 *
 *   Tencent.setTestLogin("OPENID", "ACCESS_TOKEN");   // Tencent.clearTestLogin() to undo
 *
 * login(...) then calls onComplete with a JSONObject {"ret":0,"openid":..,"access_token":..,
 * "expires_in":7776000} on the main looper; with no test login set it calls onCancel (the user
 * backed out). The answer comes straight from login, so onActivityResultData has nothing pending:
 * it calls no listener and answers false.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static String testOpenId;
    private static String testAccessToken;

    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Test hook: the account the next sign-ins answer. */
    public static synchronized void setTestLogin(String openId, String accessToken) {
        testOpenId = openId;
        testAccessToken = accessToken;
    }

    /** Test hook: sign-ins are cancelled again. */
    public static synchronized void clearTestLogin() {
        testOpenId = null;
        testAccessToken = null;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String id;
        final String token;
        synchronized (Tencent.class) {
            id = testOpenId;
            token = testAccessToken;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    listener.onCancel();
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("openid", id);
                    response.put("access_token", token);
                    response.put("expires_in", 7776000);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                openId = id;
                accessToken = token;
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
