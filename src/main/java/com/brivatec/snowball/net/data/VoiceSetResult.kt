package com.brivatec.snowball.net.data

/**
 * The spoken-prompt settings: voice 1 is the female voice, and each other flag is 1 when that
 * figure (current distance, time, top speed, altitude, drop, distance, lift count) is spoken.
 */
data class VoiceSetResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data = Data()
) {
    data class Data(
        val voice: Int = 0,
        val curDist: Int = 0,
        val curTime: Int = 0,
        val maxSpeed: Int = 0,
        val maxAlt: Int = 0,
        val maxDrop: Int = 0,
        val maxDist: Int = 0,
        val mNum: Int = 0
    )
}
