package com.brivatec.snowball.net.data

/** How many requests to join a club wait for an answer. */
data class ClubApplyCountResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data = Data()
) {
    data class Data(
        val applyListCount: Int = 0
    )
}
