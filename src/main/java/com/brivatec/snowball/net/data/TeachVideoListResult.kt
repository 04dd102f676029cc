/*
 * Models a teaching video list response in which each entry holds a video URL, a title and a
 * cover, all defaulting to empty text.
 */
package com.brivatec.snowball.net.data

/**
 * @描述 教学视频
 */
data class TeachVideoListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<TeachVideoData> = ArrayList()
) {
    data class TeachVideoData(
        val url: String = "",
        val title: String = "",
        val cover: String = ""
    )
}
