package com.brivatec.snowball.ui.activity

import android.content.Context
import android.content.Intent
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.location.LocationChangBroadcastReceiver
import com.tencent.mmkv.MMKV

/**
 * What MainTabActivity does with the recording service's broadcasts (handed over by
 * LocationChangBroadcastReceiver): speaks the prompts they carry, and closes the recording
 * session when the run is finished or the service asks for its upload.
 */
class ReceiverBroadcastListener(private val activity: MainTabActivity) :
    LocationChangBroadcastReceiver.IReceiverListener {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        // A prompt to speak, whichever broadcast carries it.
        (intent.getStringExtra("speak") ?: intent.getStringExtra("voice"))?.let {
            if (!activity.isFinishing) activity.speakFun(it)
        }
        when (action) {
            // The service found the run over (e.g. left the resort): upload what was recorded.
            "key_run_check_api" -> {
                val fileName = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
                if (!fileName.isNullOrBlank()) activity.viewModel.postTrajectoryRecord()
            }
            // The run was finished on the recording screen: location updates are no longer needed.
            "key_run_local_finish" -> SnowApp.instance.stopLocationService()
        }
    }
}
