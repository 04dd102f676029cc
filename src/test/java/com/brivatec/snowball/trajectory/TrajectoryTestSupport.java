package com.brivatec.snowball.trajectory;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.tencent.mmkv.MMKV;

/** Shared set-up of the trajectory tests: the backend replacement, a signed-in user, test fixes. */
final class TrajectoryTestSupport {
    private TrajectoryTestSupport() {
    }

    /** Empties the backend and signs a new user in (through DataRepository.setUser). */
    static User signIn(SnowBackend backend, String phone, String name) {
        User user = backend.store().addUser(phone, "secret", name);
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setToken(backend.store().issueToken(user));
        entity.setNickName(name);
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        return user;
    }

    /** No run in progress. */
    static void clearRun() {
        MMKV mul = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE);
        for (String key : new String[]{"file_name", "broad_data", "key_run_record", "key_run_snow_data"}) {
            mul.encode(key, "");
        }
        mul.encode("key_run_pause", false);
        MMKV.defaultMMKV().encode("broad_data", "");
    }

    /**
     * Another user's device on the socket replacement: sends one message and waits for the
     * server's first answer (so the message has been handled). Close it when done.
     */
    static java.net.Socket otherDevice(int accountId, int messageId, String... body) throws java.io.IOException {
        java.net.Socket socket = new java.net.Socket("127.0.0.1", TrajectoryArea.last().socketPort());
        com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
        msg.addProperty("accountId", accountId);
        msg.addProperty("messageId", messageId);
        msg.addProperty("messageTime", System.currentTimeMillis());
        msg.add("body", new com.google.gson.Gson().toJsonTree(body));
        socket.getOutputStream().write((msg + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        socket.getOutputStream().flush();
        new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(),
                java.nio.charset.StandardCharsets.UTF_8)).readLine();
        return socket;
    }

    /** The location stand-in reports this fix to every started client. */
    static void fix(double lat, double lon, double alt, long time) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(alt);
        location.setTime(time);
        AMapLocationClient.setTestLocation(location);
    }
}
