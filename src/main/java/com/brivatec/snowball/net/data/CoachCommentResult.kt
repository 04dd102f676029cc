/*
 * Holds a coach comment response: a code, a message and a list of comment entries, with defaults
 * so any field can be left out.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class CoachCommentResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<CoachCommentData> = ArrayList()
) {
    /**
     * One comment entry; fromUid/fromNickName and toUid/toNickName form two id–nickname pairs, and
     * createTime is a Long while replyTime is a String.
     */
    data class CoachCommentData(
        val toUid: Int = 0,
        val headImg: String = "",
        val fromNickName: String = "",
        val nickName: String = "",
        val sex: Int = 0,
        val content: String = "",
        val replyTime: String = "",
        val fromUid: Int = 0,
        val createTime: Long = 0,
        val replyId: Int = 0,
        val verify: Int = 0,
        val toNickName: String = "",
        val age: Int = 0,
        val hobby: Int = 0,
        val imgUrl: String = "",
        val grade1: Int = 0
    )
}
