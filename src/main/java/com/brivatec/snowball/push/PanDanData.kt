package com.brivatec.snowball.push

/** A group-buy (拼单) notice (push `pingdan`). */
data class PanDanData(
    var content: String? = null
)
