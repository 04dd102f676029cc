package com.brivatec.snowball.net.data

/** The labels a video can be published under. */
data class VideoLabelResult(
    val code: Int = 0,
    val message: String? = "",
    val data: ArrayList<VideoLabelData> = ArrayList()
) {
    data class VideoLabelData(
        val id: String? = "",
        val name: String? = ""
    )
}
