/*
 * Stand-in for the Weibo SDK's WBAPIFactory (com.sina.weibo.sdk.openapi; the served 11.11.1 has
 * other signatures). Authorisation hands back what a test set:
 *
 *   WBAPIFactory.setTestLogin("UID", "ACCESS_TOKEN");   // WBAPIFactory.clearTestLogin() to undo
 *
 * IWBAPI.authorize(listener) then calls onComplete with an Oauth2AccessToken holding them, on the
 * main looper; with no test login set it calls onCancel. authorizeCallback has nothing pending
 * (the answer came from authorize) and does nothing.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class WBAPIFactory {

    private static String testUid;
    private static String testAccessToken;

    private WBAPIFactory() {
    }

    /** Test hook: the account the next authorisations answer. */
    public static synchronized void setTestLogin(String uid, String accessToken) {
        testUid = uid;
        testAccessToken = accessToken;
    }

    /** Test hook: authorisations are cancelled again. */
    public static synchronized void clearTestLogin() {
        testUid = null;
        testAccessToken = null;
    }

    public static IWBAPI createWBAPI(Context context) {
        return new LocalWBAPI();
    }

    private static final class LocalWBAPI implements IWBAPI {
        private AuthInfo authInfo;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(final WbAuthListener listener) {
            final String uid;
            final String token;
            synchronized (WBAPIFactory.class) {
                uid = testUid;
                token = testAccessToken;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (uid == null) {
                        listener.onCancel();
                        return;
                    }
                    Oauth2AccessToken accessToken = new Oauth2AccessToken();
                    accessToken.setUid(uid);
                    accessToken.setAccessToken(token);
                    listener.onComplete(accessToken);
                }
            });
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        }
    }
}
