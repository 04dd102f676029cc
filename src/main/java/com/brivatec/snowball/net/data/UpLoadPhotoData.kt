package com.brivatec.snowball.net.data

/** An uploaded photo: its address on the server. */
data class UpLoadPhotoData(
    val code: Int = 0,
    val message: String? = "",
    val data: String? = ""
)
