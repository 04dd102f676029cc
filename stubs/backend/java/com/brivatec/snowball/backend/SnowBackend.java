// Replacement backend for tests: a small working stand-in for the app's server, run in-process on
// 127.0.0.1 with the JDK's HttpServer. App API at http://127.0.0.1:PORT/service-api/, coach API at
// http://127.0.0.1:PORT/coach/, uploaded files at http://127.0.0.1:PORT/cos/<key>. Data lives in
// memory (Store); each area class registers its endpoints on the Router.
//
//   SnowBackend backend = SnowBackend.startForApp();   // also sets -Dsnowballs.server=127.0.0.1:PORT
//   backend.store().addUser("13800000000", "secret", "Ann");
//   String code = backend.lastCode("13800000000");     // the SMS code as the phone shows it
//   backend.stop();
// Tests whose app reads the property once per JVM use SnowBackend.shared() plus reset() instead.
package com.brivatec.snowball.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class SnowBackend {

    /** The system property the app's network setup reads: "127.0.0.1:PORT". */
    public static final String SERVER_PROPERTY = "snowballs.server";

    private final Store store = new Store();
    private final Router router = new Router(store, new CosFiles());
    private HttpServer server;
    private ExecutorService executor;
    private boolean setProperty;

    public SnowBackend() {
        LoginArea.register(router, store);
        ClubArea.register(router, store);
        CoachArea.register(router, store);
        CoreArea.register(router, store);
        HomeArea.register(router, store);
        TrajectoryArea.register(router, store);
        AccountArea.register(router, store);
        MeArea.register(router, store);
    }

    /** Starts a backend on a free port and points the app at it (system property snowballs.server). */
    public static SnowBackend startForApp() {
        SnowBackend backend = new SnowBackend();
        backend.start();
        System.setProperty(SERVER_PROPERTY, backend.hostAndPort());
        backend.setProperty = true;
        return backend;
    }

    private static SnowBackend shared;

    /**
     * One backend for the whole JVM, started (with startForApp) on first use and never stopped, for
     * tests whose app reads snowballs.server only once. Call reset() between tests.
     */
    public static synchronized SnowBackend shared() {
        if (shared == null || shared.server == null) {
            shared = startForApp();
        } else {
            System.setProperty(SERVER_PROPERTY, shared.hostAndPort());
        }
        return shared;
    }

    /** Empties the data and the call log; the server keeps running on the same port. */
    public void reset() {
        store.clear();
        router.clearCalls();
        // A test starts as a new process would: the screens earlier tests left open stop listening,
        // the app's list of open screens forgets them, and its socket session closes.
        com.jeremyliao.liveeventbus.LiveEventBus.dropScreenObservers();
        com.brivatec.snowball.ui.base.ActManager.INSTANCE.clearAll();
        com.brivatec.snowball.mina.SessionManager.getInstance().close();
    }

    /** Starts listening on 127.0.0.1 on a free port; returns the port. */
    public synchronized int start() {
        if (server != null) {
            return port();
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "snow-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", router);
        server.start();
        return port();
    }

    /** Stops the server (and clears snowballs.server if startForApp set it to this one). */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        if (setProperty && hostAndPort().equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        executor = null;
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("backend not started");
        }
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:PORT" */
    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    /** http://127.0.0.1:PORT/service-api/ */
    public String apiBase() {
        return "http://" + hostAndPort() + "/" + Router.APP + "/";
    }

    /** http://127.0.0.1:PORT/coach/ */
    public String coachBase() {
        return "http://" + hostAndPort() + "/" + Router.COACH + "/";
    }

    /** http://127.0.0.1:PORT/cos/ */
    public String cosBase() {
        return "http://" + hostAndPort() + "/cos/";
    }

    /** The in-memory data (accounts, tokens, codes, ...). */
    public Store store() {
        return store;
    }

    /** Where areas register endpoints; also holds the log of calls received. */
    public Router router() {
        return router;
    }

    /** The last unused SMS code sent to the phone, as the phone would show it; null if none. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** Runs a backend until killed (for trying it by hand with curl). */
    public static void main(String[] args) throws InterruptedException {
        SnowBackend backend = new SnowBackend();
        backend.start();
        System.out.println("snow backend at " + backend.apiBase());
        Thread.currentThread().join();
    }
}
