/*
 * Models a response with a status code, a message and a list of system message entries, where
 * every field defaults to zero, empty text or an empty list.
 */
package com.brivatec.snowball.net.data

data class SystemListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<SystemListData> = ArrayList()
) {
    data class SystemListData(
        val groupTpMsg: Int = 0,
        val createTime: Long = 0,
        val msgId: Int = 0,
        val handleStatus: String = "",
        val sosId: String = "",
        val partakeType: String = "",
        val content: String = "",
        val title: String = "",
        val msgNum: String = "",
        val spare1: String = ""
    )
}
