package com.brivatec.snowball.ui.activity

import android.util.Log
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener

/** Told when the text-to-speech engine for the spoken ski prompts is ready; logs a failure. */
internal class SpeechSynthesizerInitListener : InitListener {
    override fun onInit(code: Int) {
        if (code != ErrorCode.SUCCESS) {
            Log.e("MainTab", "speech synthesizer init failed, code $code")
        }
    }
}
