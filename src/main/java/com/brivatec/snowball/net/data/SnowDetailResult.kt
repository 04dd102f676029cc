/*
 * Models a snow-site detail response as nested data classes. An envelope carries a code, a message
 * and a Data payload. Data bundles the site info, ticket packages, the comment feed, config
 * entries, groups and a coach summary. Every constructor parameter has a default, so each type can
 * be built with no arguments, and missing parts come out as zeros, empty strings or empty
 * collections rather than null. The nested types implement Serializable; the envelope itself does
 * not.
 */
package com.brivatec.snowball.net.data

import java.io.Serializable

/**
 * With the defaults, a bare instance has code 0, an empty message and an empty Data, so reading
 * data never needs a null check.
 */
data class SnowDetailResult(
        val code: Int = 0,
        val message: String = "" ,
        val data: Data = Data()
) {
    /**
     * The list defaults come from listOf() and are read-only. siteCoachList defaults to a
     * SiteCoachList whose coachCount is the string "0".
     */
    data class Data(
            val snowSiteInfo: SnowSiteInfo= SnowSiteInfo(),
            val ticketList: List<TicketSnowData> = listOf(),
            val siteFeedList: List<SnowCommentData> = listOf(),
            val config: List<ConfigData> = listOf(),
            val groupInfo: List<GroupData> = listOf(),
            val siteCoachList: SiteCoachList = SiteCoachList()
    ): Serializable{

    }

    /**
     * highestPrice, siteName, beLike and siteId are var so they can be changed in place, for
     * example by flipping beLike. A data class builds equals and hashCode from all constructor
     * properties, so such a change also changes equality. An instance should not be mutated while
     * it is held in a hash-based set or used as a map key.
     */
    data class SnowSiteInfo(
            var highestPrice: Double = 0.0,
            val address: String = "",
            val count: Int = 0,
            var siteName: String = "",
            var beLike:Boolean=false,
            val siteHeadImage: String = "",
            val isComment:Boolean = false,
            var siteId: Int= 0,
            val openTime: String = "",
            val openTimeNight: String = "",
            val signature: String = "",
            val label: String = "",
            val reminder: String = "",
            val spare5: String = "",
            val pricePic: String = "",
            val primaryAvenue:Int=0,
            val distance: String = "",
            val intermediateAvenue:Int=0,
            val seniorAvenue:Int=0,
            val primaryLength:Double=0.0,
            val intermediateLength:Double=0.0,
            val seniorLength:Double=0.0,
            val phone: String = "",
            val minimumPrice: Double = 0.0,
            val policy: String = "",
            val latitude: Double = 0.0,
            val grade: Double = 0.0,
            val longitude: Double = 0.0,
            val businessState: Int = 0,
            val weather: WeatherData = WeatherData(),
            val weatherAll: SnowWeatherAllData = SnowWeatherAllData(),
            val snowPidList: List<SnowPicData> = listOf()
    ): Serializable{

    }

    /**
     * casts is a mutable ArrayList, unlike the read-only lists in Data, so forecast days can be
     * added or removed in place.
     */
    data class SnowWeatherAllData(
            val province: String = "",
            val casts: ArrayList<SnowWeatherData> = ArrayList()
    ): Serializable

    /**
     * Every field is a String, temperatures and wind power included, so numeric use needs parsing
     * that copes with the empty default.
     */
    data class SnowWeatherData(
            val date: String = "",
            //白天天气现象
            val dayweather: String = "",
            //白天风向
            val daywind: String = "",
            // 星期几
            val week: String = "",
            //白天风力
            val daypower: String = "",
            //白天温度
            val daytemp: String = "",
            //夜间风向
            val nightwind: String = "",
            //夜间温度
            val nighttemp: String = "",
            //夜间天气现象
            val nightweather: String = "",
            //夜间风力
            val nightpower: String = ""
    ): Serializable

    /**
     * 评论
     */
    data class SnowCommentData(
            val headImg: String = "",
            val level: String = "",
            val levelPic: String = "",
            val nickName: String = "",
            val voiderUrl: String = "",
            val updateTime: String = "",
            val content: String = "",
            val imgUrl: String = "",
            val accountId: String = "",
            var feedId: String = "",
            val feedType: Int = 0,
            val createTime: String = "",
            val grade: String = "",
            val siteId: String = "",
            val businessReply: String = "",
            val state: String = ""
    ): Serializable

    /**
     * A single code and name pair; a default-built entry reads as code 0 with an empty name.
     */
    data class ConfigData(
        val code: Int = 0,
        val name: String = "",
    ): Serializable

    /**
     * crateTime and updateTime are Long values defaulting to 0L, so a zero cannot be told apart
     * from an unset value.
     */
    data class SnowPicData(
            val photoId: Int = 0,
            val useId: Int = 0,
            val photoUrl: String = "",
            val showFlag: Int = 0,
            val crateTime: Long = 0L,
            val updateTime: Long = 0L
    ): Serializable{

    }

    /**
     * coachCount is a String defaulting to "0", while appointmentCount is an Int, so the two
     * counts need different handling. coachList and appointmentHeadImages are mutable ArrayLists.
     * The nested CoachInfo has var fields coachName, coachId and hobby that can change in place,
     * with the same effect on equality as in SnowSiteInfo.
     */
    data class SiteCoachList(
            val coachCount: String = "0",
            val coachList: ArrayList<CoachInfo> = ArrayList(),
            val appointmentCount: Int = 0,
            val appointmentHeadImages: ArrayList<String> = ArrayList()
    ): Serializable {
        /**
         * 教练信息
         */
        data class CoachInfo(
                val appointmentPrice: Double = 0.0,
                var coachName: String = "",
                val appointmentCount: Int = 0,
                val headImage: String = "",
                val sex: Int = 0,
                val grade: Double = 0.0,
                val snowAge: Double = 0.0,
                val teachingDuration: Double = 0.0,
                val organName: String = "",
                val count: String = "",
                val permanentSite: String = "",
                var coachId: String = "",
                var hobby: Int = 0,
                val teachingLabel: String = "",
        ): Serializable
    }

    /**
     * 套餐
     */
    data class TicketSnowData(
        var siteTicketId: String="",
        var siteId: String="",
        var price: String="",
        var priceMarket: String="",
        var priceProposal: String="",
        var pricePlatform: String="",
        var durationType: String="",
        var ticketType: String="",
        var goodsId: String="",
        var channel: String="",
        val formatNotice: String="",
        var state: String="",
        var updateTime: String="",
        var spare: String="",
        var spare1: String="",
        var spare2: String="",
        var ticketName: String="",
        var ticketDetil: String="",
        val validityTimeStar: Long = 0L,
        val validityTimeEnd: Long = 0L
    ): Serializable
}
