package com.brivatec.snowball.mina;

import android.util.Log;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.net.ServerSetting;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's socket session with the server (host and port from {@link ServerSetting}).
 * <p>
 * Wire format: one JSON object per line. The app writes each {@link C2SRequestVO} as it is. The
 * server writes {@code {"key": "<bus key>", "response": {S2CResponseVO}}} or, for plain notices,
 * {@code {"key": "<bus key>", "text": "..."}}; each is posted on LiveEventBus under its key
 * (minanearpeople, minateamrefresh, minateamout[_self], minateamexit[_self], minashareaddorexit,
 * minasosrec, minauploadfinish, minasharerecinvite, mina_share_400).
 * <p>
 * The session opens on {@link #connect()} (MinaService) or on the first write, and reopens on the
 * next write after it drops. A session opened while a user is signed in first says whose it is
 * (a message with only the user's accountId), so the server can reach that user.
 */
public class SessionManager {

    private static final String TAG = "minadebug";
    private static final int CONNECT_TIMEOUT = 5000;

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private final Gson gson = new Gson();
    /** Connects and writes, in order. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mina-writer");
        t.setDaemon(true);
        return t;
    });
    private Socket socket;
    private OutputStream out;

    private SessionManager() {
    }

    /** Opens the session in the background if it is not open. */
    public void connect() {
        writer.execute(this::ensureOpen);
    }

    /** Sends one command; opens the session first if needed. Failures are logged, not thrown. */
    public void writeToServer(C2SRequestVO request) {
        if (request == null) {
            return;
        }
        final String line = gson.toJson(request) + "\n";
        writer.execute(() -> {
            if (!ensureOpen()) {
                Log.e(TAG, "not connected, dropped " + request.toLogString(request.bodyToString()));
                return;
            }
            try {
                OutputStream o;
                synchronized (this) {
                    o = out;
                }
                if (o == null) {
                    throw new IOException("socket closed");
                }
                o.write(line.getBytes(StandardCharsets.UTF_8));
                o.flush();
            } catch (IOException e) {
                Log.e(TAG, "write failed: " + e);
                closeSocket();
            }
        });
    }

    /** Closes the session. */
    public void close() {
        writer.execute(this::closeSocket);
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    private boolean ensureOpen() {
        synchronized (this) {
            if (isConnected()) {
                return true;
            }
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ServerSetting.INSTANCE.getSocketHost(),
                    ServerSetting.INSTANCE.getSocketPort()), CONNECT_TIMEOUT);
            synchronized (this) {
                socket = s;
                out = s.getOutputStream();
            }
            UserEntity user = SnowApp.Companion.getInstance().getMDataRepository().getUser();
            if (user != null && !user.getAccountId().isEmpty()) {
                C2SRequestVO hello = new C2SRequestVO();
                hello.setAccountId(Integer.parseInt(user.getAccountId()));
                hello.setMessageTime(System.currentTimeMillis());
                out.write((gson.toJson(hello) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "connect failed: " + e);
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return false;
        }
        Thread reader = new Thread(() -> readLoop(s), "mina-reader");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    private void readLoop(Socket s) {
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    dispatch(line);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "read ended: " + e);
        } finally {
            synchronized (this) {
                if (socket == s) {
                    closeSocket();
                }
            }
        }
    }

    /** Posts one server message on the bus under its key. */
    void dispatch(String line) {
        try {
            JsonObject frame = JsonParser.parseString(line).getAsJsonObject();
            JsonElement key = frame.get("key");
            if (key == null || key.isJsonNull()) {
                return;
            }
            JsonElement response = frame.get("response");
            if (response != null && response.isJsonObject()) {
                S2CResponseVO vo = gson.fromJson(response, S2CResponseVO.class);
                LiveEventBus.get().with(key.getAsString(), S2CResponseVO.class).postValue(vo);
            } else {
                JsonElement text = frame.get("text");
                LiveEventBus.get().with(key.getAsString())
                        .postValue(text == null || text.isJsonNull() ? "" : text.getAsString());
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "bad message: " + line);
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
