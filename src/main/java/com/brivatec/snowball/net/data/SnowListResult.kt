package com.brivatec.snowball.net.data

/** One page of ski resorts. */
data class SnowListResult(
    val code: Int = 0,
    val message: String? = "",
    val data: ArrayList<SnowData> = ArrayList()
)
