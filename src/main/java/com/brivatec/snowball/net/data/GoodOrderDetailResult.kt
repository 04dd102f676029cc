/*
 * Models a server reply: a numeric code, a message and one order record with prices as doubles,
 * times as raw strings and a nested delivery address. Every property is a mutable var with a
 * default, so the classes can be built empty and filled in afterwards.
 */
package com.brivatec.snowball.net.data

/**
 * Equality and copy come from the data class and cover the nested order and address too.
 */
data class GoodOrderDetailResult(
    var code: Int = 0,
    var message: String = "",
    var data: GoodOrderDetailData = GoodOrderDetailData()
) {
    // 包含订单基本信息
    data class GoodOrderDetailData(
        var orderType: Int = 0,
        var finishTime: String = "",
        var originalPrice: Double = 0.0,
        var deliveryTime: String = "",
        var orderId: String = "",
        var goodsId: Int = 0,
        var freight: Double = 0.0,
        var discountAmount: Double = 0.0,
        var logistics: Int = 0,
        var expressNum: String = "",
        var orderState: Int = 0,
        var cover: String = "",
        var colour: String = "",
        var size: String = "",
        var createTime: String = "",
        var payPrice: Double = 0.0,
        var goodsName: String = "",
        var orderPhone: String = "",
        var userAddress: UserAddressData = UserAddressData()
    )

    /**
     * Reached only through the order's userAddress field; defFlag stays an Int rather than a
     * Boolean.
     */
    data class UserAddressData(
        var uaId: String = "", //地址ID
        var accountId: Int = 0, //AccountID
        var nickName: String = "", //昵称
        var phone: String = "", //手机号
        var area: String = "", //区域
        var address: String = "", //详细地址
        var defFlag: Int = 0, //是否为默认地址
        var updateTime: String = "", //更新时间
        var createTime: String = "", //创建时间
    )
}
