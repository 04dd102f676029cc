package com.brivatec.snowball.net.data

/** The signed Alipay order string for an order, handed to the Alipay SDK. */
data class AliParamResult(
    val code: Int = 0,
    val message: String? = "",
    val data: String? = null
)
