package com.brivatec.snowball.net.data

/** Server answer: code 200 means success, message says why not. */
data class ChallengeResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Any? = null
)
