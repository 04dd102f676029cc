/*
 * Holds a coach verification response with a code, a message and a nested profile with certificate
 * entries; every field has a default, so each class can be built with no arguments.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class VerifyCoachResult(
    val code: Int = 0,
    val message: String = "",
    val data: VerifyCoachData = VerifyCoachData()
) {
    /**
     * Of the profile fields, only hobby is mutable, defaulting to "1".
     */
    data class VerifyCoachData(
        val coachName: String = "",
        val sex: Int = 0,
        val headImage: String = "",
        val certificate: ArrayList<VerifyCertificateData> = arrayListOf(),
        val siteName: String = "",
        val positive: String = "",
        val label: String = "",
        val experience: String = "",
        val duration: Double = 0.0,
        val accountId: Int = 0,
        val invalid: Int = 0,
        val verify: Int = 0,
        val siteId: Int = 0,
        var hobby: String = "1"
    )

    /**
     * Each entry of the profile's certificate list.
     */
    data class VerifyCertificateData(
        var coachCertificateId: Int = 0,
        var organId: Int = 0,
        var organName: String = "",
        var organIcon: String = "",
        var certificateLv: String = "",
        var certificateImage: String = "",
        var coachId: Int = 0
    )
    /**
     * Same certificate fields under snake_case names, minus the certificate id.
     */
    data class VerifyCertificateUpData(
        var organ_id: Int = 0,
        var organ_name: String = "",
        var organ_icon: String = "",
        var certificate_lv: String = "",
        var certificate_image: String = "",
        var coach_id: Int = 0
    )
}
