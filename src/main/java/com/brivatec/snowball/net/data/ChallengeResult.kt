/*
 * Server answer with one challenge's detail; its match reuses ChallengeListTopResult's id-and-name
 * ChallengeData.
 */
package com.brivatec.snowball.net.data

/** One challenge in detail. */
data class ChallengeResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val match: ChallengeListTopResult.ChallengeData? = null
    )
}
