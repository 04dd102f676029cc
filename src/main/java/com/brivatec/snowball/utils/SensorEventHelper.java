/*
 * Register after setCurrentMarker and unregister when done; without a rotation-vector sensor or
 * with a null context, both calls do nothing. Each event passes a time filter and an angle filter
 * before its azimuth is turned into degrees and applied to the marker. The marker may be swapped
 * or null at any time.
 */
package com.brivatec.snowball.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/** Turns the user's own map marker with the phone's compass heading. */
public class SensorEventHelper implements SensorEventListener {

    /**
     * Milliseconds: events arriving less than 100 ms after the last one handled are dropped.
     */
    private static final long MIN_INTERVAL = 100;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private Marker marker;
    private long lastTime;
    private float angle;

    public SensorEventHelper(Context context) {
        sensorManager = context == null ? null
                : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    public void setCurrentMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getCurrentMarker() {
        return marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastTime < MIN_INTERVAL || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        lastTime = now;
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        // orientation[0] is the azimuth in radians, from -π to π, so heading spans -180 to 180
        // degrees.
        SensorManager.getOrientation(rotation, orientation);
        float heading = (float) Math.toDegrees(orientation[0]);
        // Turns of under 3 degrees from the last applied angle are ignored: 10 to 12 is skipped,
        // but 10 to 13 is applied. Slow drift builds up until it crosses the threshold.
        if (Math.abs(heading - angle) < 3.0f) {
            return;
        }
        angle = heading;
        if (marker != null) {
            // The map turns markers anticlockwise; the heading is clockwise from north.
            marker.setRotateAngle(360 - angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
