package com.brivatec.snowball.net.data

/** Whether an order has been paid. */
data class OrderPayStateResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val orderId: String? = "",
        val payState: Int = 0
    )
}
