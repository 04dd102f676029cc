package com.brivatec.snowball.net.data

/** The ski resorts near a point, each with the rectangle it covers (kept in SnowApp.rectItems). */
data class RectData(
    val code: Int = 0,
    val message: String? = "",
    val rectList: List<RectItem> = emptyList()
) {
    data class RectItem(
        val siteId: String? = "",
        val siteName: String? = "",
        val minLat: Double = 0.0,
        val maxLat: Double = 0.0,
        val minLon: Double = 0.0,
        val maxLon: Double = 0.0
    )
}
