/*
 * Holds a response made of a code, a message and a list of like-collect items, with every field
 * defaulted so a missing value still yields a complete object.
 */
package com.brivatec.snowball.net.data

data class LikeCollectResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<LikeCollectData> = arrayListOf()
) {
    /**
     * Only laudCount and laudFlag are var, so only they can change after creation; replyId
     * defaults to -1, while read and type default to 1.
     */
    data class LikeCollectData(
        val toMeReplyContent: String = "",
        val read: Int = 1,
        val feedContent: String = "",
        val feedReplyCount: Int = 0,
        val myReplyContent: String = "",
        val type: Int = 1,
        val feedCreateTime: Long = 0L,
        val feedImage: String = "",
        val otherNickName: ArrayList<String> = arrayListOf(),
        val feedId: Int = 0,
        val feedLaudCount: Int = 0,
        val replyId: Int = -1,
        var laudCount: Int = 0,
        val otherHeadImage: ArrayList<String> = arrayListOf(),
        val myNickName: String = "",
        val laudTime: Long = 0L,
        val feedVideo: String = "",
        val creator: String = "",
        var laudFlag: Int = 0,
        val toMeReplyUId: Int = 0,
    )
}
