/*
 * Holds one weather report as text fields that all default to empty, and is Serializable so it can
 * go through Java serialization.
 */
package com.brivatec.snowball.net.data

import java.io.Serializable

data class WeatherData(
    val picUrl: String = "",
    val province: String = "",
    val city: String = "",
    val adcode: String = "",
    val windpower: String = "",
    val weather: String = "",
    val temperature: String = "",
    val humidity: String = "",
    val reporttime: String = "",
    val winddirection: String = ""
):Serializable
