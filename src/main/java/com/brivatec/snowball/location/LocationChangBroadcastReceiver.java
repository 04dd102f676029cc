package com.brivatec.snowball.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the recording service's broadcasts (receiver_type_*, location_in_background, screen on/off,
 * key_run_check_api, key_run_local_finish) to the main screen's listener.
 */
public class LocationChangBroadcastReceiver extends BroadcastReceiver {

    /** What the main screen does with each broadcast. */
    public interface IReceiverListener {
        void onReceive(Context context, Intent intent);
    }

    private final IReceiverListener listener;

    public LocationChangBroadcastReceiver(IReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && intent != null) {
            listener.onReceive(context, intent);
        }
    }
}
