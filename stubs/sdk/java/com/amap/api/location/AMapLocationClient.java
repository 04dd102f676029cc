/*
 * Stand-in for AMap Location SDK's AMapLocationClient (com.amap.api.location; the SDK is not served
 * and locates through the device's radios). It reports the position a test sets:
 *
 *   AMapLocationClient.setTestLocation(39.9087, 116.3975);        // or setTestLocation(AMapLocation)
 *   AMapLocationClient.clearTestLocation();
 *
 * startLocation() reports the test position to the listener on the main looper (a Handler post);
 * each later setTestLocation(...) reports the new one to every started client (once-location
 * clients report once and stop). With no test position set, a start reports an AMapLocation with
 * errorCode ERROR_CODE_FAILURE_NOWIFIANDAP (13, network location failed) and lat/lon 0, as the SDK
 * does without a fix. There is no periodic re-reporting (the interval is ignored), to keep tests
 * deterministic. The map stand-in (AMap's my-location layer) uses this client too.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation testLocation;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Test hook: the position every client reports from now on (provider "gps", errorCode 0). */
    public static void setTestLocation(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        setTestLocation(location);
    }

    /** Test hook: the fix (or error, by its errorCode) every client reports from now on. */
    public static void setTestLocation(AMapLocation location) {
        List<AMapLocationClient> clients;
        synchronized (STARTED) {
            testLocation = location;
            clients = new ArrayList<>(STARTED);
        }
        for (AMapLocationClient client : clients) {
            client.report();
        }
    }

    /** Test hook: no position any more (started clients report nothing further). */
    public static void clearTestLocation() {
        synchronized (STARTED) {
            testLocation = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void startLocation() {
        synchronized (STARTED) {
            started = true;
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        report();
    }

    public void stopLocation() {
        synchronized (STARTED) {
            started = false;
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (STARTED) {
            return started;
        }
    }

    public void onDestroy() {
        stopLocation();
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    /** Posts the current test position (or the no-fix error) to the listeners on the main looper. */
    private void report() {
        final AMapLocation location;
        synchronized (STARTED) {
            if (!started) {
                return;
            }
            if (testLocation != null) {
                location = testLocation.copy();
            } else {
                location = new AMapLocation("lbs");
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                location.setErrorInfo("network location failed: no test location set");
            }
            if (option.isOnceLocation()) {
                started = false;
                STARTED.remove(this);
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastKnown = location;
                }
                List<AMapLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (AMapLocationListener listener : copy) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
