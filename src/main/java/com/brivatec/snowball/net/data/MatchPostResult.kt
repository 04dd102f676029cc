package com.brivatec.snowball.net.data

/** Sign-up for a match: an order id to pay, or none when the match is free. */
data class MatchPostResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val orderId: String? = ""
    )
}
