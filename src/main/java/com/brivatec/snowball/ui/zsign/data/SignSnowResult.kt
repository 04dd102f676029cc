package com.brivatec.snowball.ui.zsign.data

/** Server answer: code 200 means success, message says why not. */
data class SignSnowResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Any? = null
)
