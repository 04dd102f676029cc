package com.brivatec.snowball.net.netdata

/** The plain answer of calls that return no data: code 200 means done, message says why not. */
data class StatusResult(
    val code: Int = 0,
    val message: String? = ""
)
