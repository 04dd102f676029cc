/*
 * Carries a response with a status code, a message and a list of certificate entries; each entry
 * links an organisation, a level and an image to a coach id.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class AllCertificateResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<CertificateData> = ArrayList()
) {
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
