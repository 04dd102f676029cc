package com.brivatec.snowball.net.data

/**
 * Detail of one ski record: a summary (info), the per-interval numbers (numList) and the raw points,
 * nested three list levels deep with each leaf a [lat, lon, alt, state, time] list.
 */
data class TrajectoryDetailNewResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data = Data()
) {
    data class Data(
        var info: SnowTopInfo = SnowTopInfo(),
        val numList: ArrayList<NumInfo> = ArrayList(),
        val points: ArrayList<Any> = ArrayList()
    )

    data class SnowTopInfo(
        var avgSlope: String? = "",
        var altitude: String? = "",
        var cableCarCount: Int = 0,
        var heartRate: String? = "",
        var recordDistance: String? = "",
        var recordId: String? = "",
        var siteDrop: String? = "",
        var skiddingTime: String? = "",
        var spare2: String? = "",
        var speedMax: String? = "",
        var startTime: String? = ""
    )

    /** One interval of the record, as the server names its fields. */
    data class NumInfo(
        val num: Int = 0,
        val slopemax: String? = "",
        val altitude: String? = "",
        val heartrate: String? = "",
        val recorddistance: String? = "",
        val recordId: String? = "",
        val sitedrop: String? = "",
        val skiddingtime: String? = "",
        val spare2: String? = "",
        val speedmax: String? = "",
        val starttime: String? = ""
    )

    data class SnowPoint(
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val alt: Double = 0.0,
        var state: Int = 0,
        val time: Int = 0,
        var num: Int = 0
    )
}
