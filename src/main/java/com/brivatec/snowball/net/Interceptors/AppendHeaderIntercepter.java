/*
 * OkHttp interceptor that rebuilds every outgoing request with extra client headers. It picks a
 * token, copies the request's existing headers and appends the OS, version code, device fields,
 * request time, token and an ncode value derived from that time. The request is then sent on down
 * the chain.
 */
package com.brivatec.snowball.net.Interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity;
import com.brivatec.snowball.utils.Util;
import com.project.snowballs.snowballs.BuildConfig;

import java.io.IOException;
import java.util.Random;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppendHeaderIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Uses the signed-in user's token when it is present and not empty, otherwise
        // LoginActivity's temporary token; if neither exists, the header is still sent as an empty
        // string.
        String token = "";
        if (SnowApp.Companion.getMInstance().getMDataRepository().getUser() != null && !TextUtils.isEmpty(SnowApp.Companion.getMInstance().getMDataRepository().getUser().getToken())) {
            token = SnowApp.Companion.getInstance().getMDataRepository().getUser().getToken();
        } else if (!LoginActivity.Companion.getTempToken().isEmpty()) {
            token = LoginActivity.Companion.getTempToken();
        }
        Request request = chain.request();
        Headers.Builder builder = request.headers().newBuilder();
        Long currentTime = System.currentTimeMillis();
        // reqtime is the current time plus a random 0–999 ms; for example 5000 + 345 gives 5345.
        Long rqtime = currentTime + new Random().nextInt(1000);
        Log.e("radomaa",rqtime.toString());
        // Headers.Builder.add appends, so a header already on the request with one of these names
        // is kept next to the new one.
        Headers headers = builder.add("os", "1")
                .add("versioncode", String.valueOf(BuildConfig.VERSION_CODE))
                .add("imei", "imei")
                .add("reqtime", String.valueOf(rqtime))
                .add("channel", "channel")
                .add("source", "1")
                .add("deviceid", "deviceid")
                .add("token", token)
                .add("ncode", getAuthValue("YOUR_NCODE_SECRET" + "imei" + "1" + rqtime))
                .build();
        Request newRequest = request.newBuilder().headers(headers).build();
        return chain.proceed(newRequest);
    }

    /**
     * Hashes key, keeps characters 0–9 and everything from index 22 on, then hashes the result
     * again; with a 32-character digest, 20 characters go into the second hash.
     */
    private String getAuthValue(String key) {
        String s = Util.MD5(key);
        String start = s.substring(0, 10);
        String end = s.substring(22);
        String s1 = start + end;
        return Util.MD5(s1);
    }
}
