package com.brivatec.snowball.net.data

/** Answer to removing a member from a club. */
data class KickMemberResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Any? = null
)
