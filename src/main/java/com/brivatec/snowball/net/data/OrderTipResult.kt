package com.brivatec.snowball.net.data

/** The user's unpaid order, if any (orderId empty when there is none). */
data class OrderTipResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val orderId: String? = ""
    )
}
