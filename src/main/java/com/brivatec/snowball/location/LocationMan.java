/*
 * Keeps one shared position holder that owns a single AMap location client, stores the latitude,
 * longitude and city of the latest successful fix, and calls one registered callback on each fix.
 * init and refreshLocation both go through start, which creates the client on first use and then
 * restarts it with continuous or one-shot options. stopLocation halts updates but keeps the client
 * for the next start. Callers read the coordinates and city at any time; before the first fix they
 * are 0.0 and an empty string.
 */
package com.brivatec.snowball.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The user's position from the AMap location client: the last fix as {latitude, longitude}
 * (0.0 while there is none) and its city. {@link #init} keeps fixes coming, {@link #refreshLocation}
 * asks for one; {@link #getCallBack() callBack} hears of each new fix.
 */
public class LocationMan {

    public interface ILocationCallBack {
        void callback();
    }

    private static LocationMan instance;

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized LocationMan newInstance() {
        if (instance == null) {
            instance = new LocationMan();
        }
        return instance;
    }

    private final double[] latitudeAndLongitude = new double[]{0.0, 0.0};
    private String city = "";
    private ILocationCallBack callBack;
    private AMapLocationClient client;

    private final AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Failed fixes change nothing and do not reach the callback.
            if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            latitudeAndLongitude[0] = location.getLatitude();
            latitudeAndLongitude[1] = location.getLongitude();
            // A fix without a city keeps the city name from an earlier fix.
            if (location.getCity() != null && !location.getCity().isEmpty()) {
                city = location.getCity();
            }
            if (callBack != null) {
                callBack.callback();
            }
        }
    };

    private LocationMan() {
    }

    /** [0] latitude, [1] longitude; 0.0 means no fix yet. */
    public double[] getLatitudeAndLongitude() {
        // The same array object is handed out each time, so holders see later fixes in it, and
        // writes by them change the stored position.
        return latitudeAndLongitude;
    }

    public String getCity() {
        return city;
    }

    public ILocationCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ILocationCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts location updates (every 2 s). */
    public void init(Context context) {
        start(context, false);
    }

    /** Asks for one fresh fix. */
    public void refreshLocation(Context context) {
        start(context, true);
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    private void start(Context context, boolean once) {
        if (context == null) {
            return;
        }
        // If creating the client throws, nothing starts and the next call tries again.
        if (client == null) {
            try {
                client = new AMapLocationClient(context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            client.setLocationListener(listener);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(once);
        option.setNeedAddress(true);
        option.setInterval(2000);
        client.setLocationOption(option);
        client.stopLocation();
        client.startLocation();
    }
}
