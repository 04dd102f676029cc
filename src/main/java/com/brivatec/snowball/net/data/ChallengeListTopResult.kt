/*
 * Server answer with the popular challenges as id and name pairs; data defaults to an empty list.
 */
package com.brivatec.snowball.net.data

/** The popular challenges. */
data class ChallengeListTopResult(
    val code: Int = 0,
    val message: String? = "",
    val data: ArrayList<ChallengeData> = ArrayList()
) {
    data class ChallengeData(
        val matchId: String? = "",
        val matchName: String? = ""
    )
}
