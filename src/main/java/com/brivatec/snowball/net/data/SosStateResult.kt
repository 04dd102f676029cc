package com.brivatec.snowball.net.data

/** The user's SOS: status 0 calling for help, 1 helping someone, 2 none. */
data class SosStateResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val sosId: Int = 0,
        val status: Int = 2
    )
}
