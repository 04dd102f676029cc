/*
 * Ties SessionManager's socket session to this service's life: it connects on creation and on each
 * start, and closes on destroy.
 */
package com.brivatec.snowball.mina;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the socket session ({@link SessionManager}) open while the main screen lives. */
public class MinaService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.getInstance().connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An open session is left as it is.
        SessionManager.getInstance().connect();
        // START_STICKY has the system recreate the service after killing it, which reopens the
        // session.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SessionManager.getInstance().close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
