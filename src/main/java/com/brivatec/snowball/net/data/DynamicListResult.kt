/*
 * Holds a response pairing a numeric code and message with a list of feed entries, each carrying
 * author, content, media, counter and label fields. Every property has a default, so each class
 * gets a no-argument constructor and absent values fall back to zero, empty or preset values.
 */
package com.brivatec.snowball.net.data

/**
 * The data list starts empty, so a result built without it has zero entries rather than null.
 */
data class DynamicListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<DynamicListData> = arrayListOf()
) {


    /**
     * Since the var properties sit in the primary constructor, changing one after construction
     * also changes this entry's equals and hashCode.
     */
    data class DynamicListData(
        val nickName: String = "",
        val headImg: String = "",
        val sex: Int = 0,
        val age: Int = 0,
        val hobby: Int = 0,
        val verify: Int = 0,
        val createTime: Long = 0L,
        val visible: String = "",
        val invisible: String = "",
        val voiderUrl: String = "",
        val voiderPic: String = "",
        val secret: Int = 0,
        val content: String = "",
        val accountId: Int = 0,
        val imgUrl: String = "",
        val feedId: Int = 0,
        val position: String = "",
        val videoImg: String = "",
        val state: Int = 0,
        val publishType: Int = 0,
        val aatePeo: List<DynamicDetailResult.AtData>? = emptyList(),
        var laudCount: Int = 0,
        var replyCount: Int = 0,
        var laudFlag: String = "0",
        var userAuthIcon: String? = "",
        var focusFlag: Int = 1,
        var attention: Int = 1,
        val imgSize: ImgSize = ImgSize(),
        val videoSize: ImgSize = ImgSize(),
        val label: String = "",
        val feedLabelId: Int = 0,
        val feedLabelParentId: Int = 0,
        val feedLabelName: String = "",
        val feedType: Int = 0,
        val pageViews: Int = 0,
        val title: String = "",


        var replyName: String = "",
        var replyContent: String = "",

        var firstImg: String = "",
        var width: Int = 0,
        var height: Int = 0,
        var oriWidth: Int = 0,
        var ortHeight: Int = 0,

        var isScale: Boolean = false
    )

    /**
     * Default ImgSize() values are evaluated per construction, so entries built with defaults
     * never share one instance.
     */
    data class ImgSize(
        var width: Int = 0,
        var height: Int = 0
    )
}
