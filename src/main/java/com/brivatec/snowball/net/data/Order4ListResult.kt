/*
 * Models a response with a code, a message and a Data payload pairing an unread count with a list
 * of order records; every property has a default, so each class builds with no arguments into
 * zeros, empty strings and an empty list.
 */
package com.brivatec.snowball.net.data

data class Order4ListResult(val code:Int = 0,
                            val message:String = "",
                            val data: Data = Data()) {

    /**
     * The unread count reuses GoodOrderResult's nested type, so changes there reshape this
     * payload.
     */
    data class Data(val unReadNum: GoodOrderResult.UnReadNum = GoodOrderResult.UnReadNum(),
                    val orderList:ArrayList<Order4Data> = arrayListOf())

    /**
     * Only orderId, title, coachId and payMoney are var and can be reassigned after construction.
     */
    data class Order4Data(val coachName:String="",
                          var orderId:String="",
                          val coachPhone:String="",
                          val used:Int = 0,
                          var title:String="",
                          var coachId: Int = 0,
                          val orderState: Int = 0,
                          val confirm:Int = 0,
                          val accountId: Int = 0,
                          val timeLength: Int = 0,
                          var payMoney:Double = 0.0,
                          val siteHeadImage:String = "",
                          val weather: String="",
                          val siteId:Int = 0,
                          val comment:Int=0)

}
