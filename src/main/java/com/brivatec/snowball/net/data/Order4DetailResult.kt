/*
 * Holds an order-detail reply as a status code, a message and one nested record of order fields.
 * Every property has a default, so both classes can be built with no arguments.
 */
package com.brivatec.snowball.net.data

/**
 * Without arguments, data is a fresh Order4DetailData with all of its own defaults.
 */
data class Order4DetailResult(
    val code: Int = 0,
    val message: String = "",
    val data: Order4DetailData = Order4DetailData()
) {
    /**
     * orderState is the only var, so it alone can change after construction. The status flags are
     * strings that default to "0", and payMoney defaults to "0.0". finishTime, createTime and
     * payTime are Long values defaulting to 0, while time is a String.
     */
    data class Order4DetailData(
        //订单完成时间
        val finishTime: Long = 0,
        //订单地址
        val address: String = "",
        //订单id
        val orderId: String = "",
        //用户手机号
        val userPhone: String = "",
        //订单应答状态
        val orderAnswer: Int = 0,
        //教练手机号
        val coachPhone: String = "",
        //订单标题
        val title: String = "",
        //订单状态
        var orderState: String = "0",
        //账户id
        val accountId: Int = 0,
        //时长
        val timeLength: Int = 0,
        //支付金额
        val payMoney: String = "0.0",
        //商家订单号
        val outTradeNo: String = "",
        //商家电话
        val sitePhone: String = "",
        //下单时间
        val time: String = "",
        //订单是否使用
        val used: String = "0",
        //用户是否确定服务完成
        val confirm: String = "0",
        //用户是否评论
        val comment: String = "0",
        //教练id
        val coachId: String = "",
        //订单创建时间
        val createTime: Long = 0,
        //支付时间
        val payTime: Long = 0

    )
}
