package com.brivatec.snowball.coachnet

/** Server answer: code 200 means success, message says why not. */
data class HolidayConfigResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Any? = null
)
