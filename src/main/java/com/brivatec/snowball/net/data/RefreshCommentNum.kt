/*
 * Carries a feed id with its comment count and newest comment text.
 */
package com.brivatec.snowball.net.data

data class RefreshCommentNum(val feedId: String = "",
                             val num: Int = 0,
                             val newComment: String = "")
