package com.brivatec.snowball.net.data

/** One ski record in detail (the older form), shared on the trajectory share screen. */
data class TrajectoryDetailResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val recordId: String? = ""
    )
}
