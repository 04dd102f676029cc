package com.brivatec.snowball.net.data

/** The id of the shared device the user is bound to, empty when none. */
data class UUIDResult(
    val code: Int = 0,
    val message: String? = "",
    val data: String? = ""
)
