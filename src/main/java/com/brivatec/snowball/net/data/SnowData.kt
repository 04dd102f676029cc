/*
 * Holds one site's listing details: nullable prices, grade and counts, opening times, address, and
 * a nested weather value.
 */
package com.brivatec.snowball.net.data

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance can be built; Java serialization also
 * needs WeatherData to be Serializable.
 */
data class SnowData(
    var highestPrice: Double? = 0.0,
    var distance: Int = 0,
    var siteHeadImage: String? = "",
    var grade: Double? = 0.0,
    var count: Int? = 0,
    var businessState: Int? = 0,
    var siteId: Int? = 0,
    var siteName: String = "",
    var address: String = "",
    var openTime: String = "",
    var openTimeNight: String = "",
    var minimumPrice: Double? = 0.0,
    var policy: String? = "",
    //天气
    var weather: WeatherData=WeatherData()
) :Serializable
