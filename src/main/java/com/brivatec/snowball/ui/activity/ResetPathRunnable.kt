package com.brivatec.snowball.ui.activity

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.location.data.BroadData

/**
 * After the recording service is restarted for an unfinished recording, hands the saved figures
 * ([data], from `broad_data`) to the recording screens as the service's own update
 * (`receiver_type_3` with `location_local_data`), so they redraw where the run left off.
 */
internal class ResetPathRunnable(private val data: BroadData) : Runnable {
    override fun run() {
        val intent = Intent("receiver_type_3")
        intent.putExtra("location_local_data", Gson().toJson(data))
        LocalBroadcastManager.getInstance(SnowApp.instance).sendBroadcast(intent)
    }
}
