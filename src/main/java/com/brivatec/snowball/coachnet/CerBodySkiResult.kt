/*
 * Response model pairing a status code and message with organization entries, each holding id,
 * name and icon in two spellings.
 */
package com.brivatec.snowball.coachnet

data class CerBodySkiResult (
    val code: Int? = 0,
    val message: String? = "",
    val data:List<CerBodySki> = emptyList()
) {
    data class CerBodySki(
        var organid: String? = "",
        var organname: String? = "",
        var organicon: String? = "",
        val organId: String? = "",
        val organName: String? = "",
        val organIcon: String? = ""
    )
}
