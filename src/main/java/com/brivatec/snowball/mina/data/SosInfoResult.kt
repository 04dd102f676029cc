package com.brivatec.snowball.mina.data

/** Server answer: code 200 means success, message says why not. */
data class SosInfoResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Any? = null
)
