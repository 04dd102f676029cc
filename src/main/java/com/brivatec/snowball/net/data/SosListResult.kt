/*
 * Wraps a response made of a code, a message and a list of SOS message entries.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

/**
 * The defaults give a zero code, an empty message and an empty list when no values are passed.
 */
data class SosListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<SosListData> = arrayListOf()
) {
    /**
     * Each entry holds the sender's nickname and head image, the content, a handling status and a
     * Long creation time.
     */
    data class SosListData(
        val groupTpMsg: Int = 0,
        val createTime: Long = 0,
        val msgId: Int = 0,
        val sosId: Int = 0,
        val content: String = "",
        val handleStatus: Int = 0,
        val nickName: String = "",
        val headImage: String = "",
        val partakeType: Int = 0,
    )
}
