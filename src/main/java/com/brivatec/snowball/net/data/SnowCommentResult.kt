/*
 * Response wrapper holding a code, message and a list of comment records.
 */
package com.brivatec.snowball.net.data

/**
 * 评论的result
 */
data class SnowCommentResult(val code: Int = 0, val message: String = "",
                             val data: ArrayList<SnowDetailResult.SnowCommentData> = ArrayList()) {

    /**
     * Nested type holding the same kind of list under siteFeedList.
     */
    data class Data(val siteFeedList: ArrayList<SnowDetailResult.SnowCommentData> = ArrayList())
}
