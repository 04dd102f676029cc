package com.brivatec.snowball.net.data

/** A match (race) as the detail screen shows it. */
data class MatchData(
    val matchId: String? = "",
    val matchName: String? = ""
)
