package com.brivatec.snowball.net.data

/** One page of goods orders, plus the unread counts per order state. */
data class GoodOrderResult(
    val code: Int = 0,
    val message: String = "",
    val data: Data? = Data()
) {
    data class Data(
        val orderList: ArrayList<GoodsOrderListData>? = ArrayList(),
        val unReadNum: UnReadNum? = UnReadNum()
    )

    /** A goods order as listed; orderState 1 is unpaid, 2 paid (logistics 0 waiting, 1 shipped, 2 done). */
    data class GoodsOrderListData(
        var orderId: String = "",
        var goodsId: Int = 0,
        var goodsName: String = "",
        var cover: String = "",
        var size: String = "",
        var originalPrice: Double = 0.0,
        var discountAmount: Double = 0.0,
        var payPrice: Double = 0.0,
        var orderState: Int = 0,
        var logistics: Int = 0
    )

    data class UnReadNum(
        val unPaidNum: Int? = 0,
        val unShippedNum: Int? = 0,
        val refundOrderNum: Int? = 0,
        val unReceivedNum: Int? = 0,
        val unCommentNum: Int? = 0
    )
}
