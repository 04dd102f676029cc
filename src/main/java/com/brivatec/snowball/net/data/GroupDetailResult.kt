/*
 * Server answer describing one group: its id, name, resort, play time and the groupNum and joinNum
 * counts.
 */
package com.brivatec.snowball.net.data

/** A group (拼团) in detail. */
data class GroupDetailResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data? = null
) {
    data class Data(
        val groupId: String? = "",
        val groupName: String? = "",
        val siteName: String? = "",
        val playTime: String? = "",
        val groupNum: Int = 0,
        val joinNum: Int = 0
    )
}
