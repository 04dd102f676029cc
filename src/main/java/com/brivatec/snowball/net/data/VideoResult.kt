package com.brivatec.snowball.net.data

/** An uploaded video: its address on the server. */
data class VideoResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data = Data()
) {
    data class Data(
        val url: String? = ""
    )
}
