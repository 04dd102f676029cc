/*
 * Launch-starter task that initialises the iFlytek SpeechUtility with the application context,
 * passing an appid parameter string, during app startup.
 */
package com.brivatec.snowball.inittask

import com.iflytek.cloud.SpeechUtility
import com.brivatec.snowball.extension.niceContext

import org.jay.launchstarter.Task

class InitSpeechTask : Task() {
    override fun run() {

        SpeechUtility.createUtility(niceContext().applicationContext, "appid=YOUR_IFLYTEK_APP_ID")
        //语音引擎

    }
}
