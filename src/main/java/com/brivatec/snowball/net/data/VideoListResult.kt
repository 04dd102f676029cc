/*
 * Models a response with a code, a message and a list of video entries.
 */
package com.brivatec.snowball.net.data

data class VideoListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<VideoListData> = ArrayList()
) {
    /**
     * Unlike the outer fields, these defaults are non-empty fixed strings, so an entry built
     * without arguments still has a URL, cover and title.
     */
    data class VideoListData(
        val url: String = "http://video.media-host.example/vod/sample/f0.mp4",
        val cover: String = "http://video.media-host.example/vod/sample/cover.jpeg",
        val title: String = "如何滑雪 第14课 高级-上下身分离技术 Separation - 副本"
    )
}
