/*
 * Models a coach-profile response as nested data classes: a code and message wrap one coach's
 * profile, which holds its site (with weather) and a list of certificates. Every property has a
 * default, so each class can be built with no arguments.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

/**
 * With defaults, data is a fresh empty CoachInfoData and code is 0.
 */
data class CoachInfoResult (
    val code: Int = 0,
    val message: String = "",
    val data: CoachInfoData = CoachInfoData(),
) {
    /**
     * The certificate default runs on each construction, so every instance gets its own mutable
     * empty ArrayList.
     */
    data class CoachInfoData (
        val nickName: String = "",
        val headImage: String = "",
        val sex: Int = 0,
        val label: String = "",
        val experience: String = "",
        val teachingDuration: Double = 0.0,
        val hobby: String = "",
        val site: CoachSnowData = CoachSnowData(),
        val certificate: ArrayList<CertificateData> = arrayListOf(),
    )

    /**
     * siteId defaults to 0, and both opening times default to empty strings.
     */
    data class CoachSnowData (
        val address: String = "",
        val siteName: String = "",
        val siteHeadImage: String = "",
        val siteId: Int = 0,
        val openTime: String = "",
        val openTimeNight: String = "",
        val weather: CoachSnowWeatherData = CoachSnowWeatherData()
    )

    data class CoachSnowWeatherData(
        val picUrl: String = "",
        val weather: String = ""
    )

    /**
     * Each certificate carries its issuing organization's id, name and icon next to its level and
     * image.
     */
    data class CertificateData(
        val coachCertificateId: Int = 0,
        val organId: Int = 0,
        val organName: String = "",
        val organIcon: String = "",
        val certificateLv: String = "",
        val certificateImage: String = "",
        val coachId: Int = 0
    )
}
