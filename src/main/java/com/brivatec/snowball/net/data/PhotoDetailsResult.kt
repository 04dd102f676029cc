/*
 * Holds a response with a numeric code, a message and a list of photo records, each carrying ids,
 * image URLs at several sizes and two Long timestamps.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class PhotoDetailsResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<PhotoDetailBean> = ArrayList()
) {
    /**
     * Every field has a default, so a record can be built with no arguments; the timestamps then
     * read 0.
     */
    data class PhotoDetailBean(
        val picId: String = "",
        val accountId: String = "",
        val picSize: String = "",
        val picUrl: String = "",
        val picMiddleUrl: String = "",
        val picSmallUrl: String = "",
        val position: String = "",
        val picSource: String = "",
        val photoId: String = "",
        val createTime: Long = 0,
        val updateTime: Long = 0,
        val nickName: String = "",
        val type: String = "",
        val imageUrl: String = ""
    )
}
