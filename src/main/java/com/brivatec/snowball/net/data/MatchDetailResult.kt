package com.brivatec.snowball.net.data

/** One match (race) in detail. */
data class MatchDetailResult(
    val code: Int = 0,
    val message: String? = "",
    val data: MatchData? = null
)
