/*
 * Response whose list reuses the entry type nested in LikeCollectResult.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class CommentAtResult (
    val code:Int=0,
    val message:String="",
    val data:ArrayList<LikeCollectResult.LikeCollectData> =ArrayList()
)
