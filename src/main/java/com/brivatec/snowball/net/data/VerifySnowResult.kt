/*
 * Models a response with a code, a message and a list of site entries, each field defaulting to
 * zero or empty.
 */
package com.brivatec.snowball.net.data

data class VerifySnowResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<VerifySnowData> = ArrayList()
) {
    /**
     * Only siteId and siteName are var, so they can be changed after construction.
     */
    data class VerifySnowData(
        var siteId: Int = 0,
        var siteName: String = "",
        val siteHeadImage: String = "",
        val address: String = "")
}
