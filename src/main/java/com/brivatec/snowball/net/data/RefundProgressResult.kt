/*
 * Response wrapper pairing a code and message with one refund-progress record; every field has a
 * default, so it builds with no arguments.
 */
package com.brivatec.snowball.net.data

/**
 * 退款进度result
 */
data class RefundProgressResult(val code: Int = 0,
                                val message: String = "",
                                val data: RefundProgressData = RefundProgressData()) {

    /**
     * Times are Long values defaulting to 0; payMoney is text while refundPrice is a Double.
     */
    data class RefundProgressData(

            val refundState: Int = 0,//退款状态
            val payMoney: String = "",//付款金额
            val applyTime: Long = 0L,//申请时间
            val processingTime: Long = 0L,//商家处理时间
            val completionTime: Long = 0L,//完成时间
            val account: String = "",//退款账户
            val refundPrice: Double = 0.0,//退款金额
    )
}
