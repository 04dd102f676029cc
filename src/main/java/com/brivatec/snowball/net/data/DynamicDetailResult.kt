/*
 * Models a JSON response for one feed entry, which Gson maps through the @SerializedName keys. An
 * outer envelope with code and message wraps a Data record, and Data holds lists of AtData and
 * Laund entries. Every constructor parameter has a default, so a key missing from the JSON keeps
 * that default, such as an empty list or the string "0".
 */
package com.brivatec.snowball.net.data

import com.google.gson.annotations.SerializedName

/**
 * code and message are nullable, but data is not. A response with no data key still yields an
 * empty Data() with blank strings and zero counts.
 */
data class DynamicDetailResult(
    @SerializedName("code")
    val code: Int?=0,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    /**
     * laudFlag, laudCount, replyCount, focusFlag and feedLabelName are var, so they can be changed
     * on the parsed object; every other field keeps the value Gson read. createTime, state and
     * updateTime are strings, not numbers, and default to "0".
     */
    data class Data(
        @SerializedName("feedId")
        val feedId: String = "",
        @SerializedName("nickName")
        val nickName: String = "",
        @SerializedName("headImg")
        val headImg: String = "",
        @SerializedName("sex")
        val sex: Int = 0,
        @SerializedName("age")
        val age: Int = 0,
        @SerializedName("hobby")
        val hobby: Int = 0,
        @SerializedName("verify")
        val verify: Int = 0,
        @SerializedName("laudFlag")
        var laudFlag: Int = 0,//是否点赞
        @SerializedName("createTime")
        val createTime: String = "0",
        @SerializedName("visible")
        val visible: String = "",
        @SerializedName("invisible")
        val invisible: String = "",
        @SerializedName("voiderUrl")
        val voiderUrl: String = "",
        @SerializedName("voiderPic")
        val voiderPic: String = "",
        @SerializedName("secret")
        val secret: String = "",
        @SerializedName("content")
        val content: String = "",
        @SerializedName("accountId")
        val accountId: String = "",
        @SerializedName("imgUrl")
        val imgUrl: String = "",
        @SerializedName("videoImg")
        val videoImg: String = "",
        @SerializedName("position")
        val position: String = "",
        @SerializedName("state")
        val state: String = "0",
        @SerializedName("updateTime")
        val updateTime: String = "0",
        @SerializedName("aatePeo")
        val aatePeo: List<AtData> = emptyList(),
        @SerializedName("laud")
        val laud: List<Laund> = emptyList(),
        @SerializedName("laudCount")
        var laudCount: Int = 0,//点赞数
        @SerializedName("replyCount")
        var replyCount: Int = 0,//评论数
        @SerializedName("focusFlag")
        var focusFlag: Int = 0,//发布人是否被关注
        @SerializedName("feedLabelId")
        val feedLabelId: Int = 0,
        @SerializedName("feedLabelParentId")
        val feedLabelParentId: Int = 0,
        @SerializedName("feedLabelName")
        var feedLabelName: String = "",
        @SerializedName("feedType")
        val feedType: Int = 0,
        @SerializedName("pageViews")
        val pageViews: Int = 0,
        @SerializedName("title")
        val title: String = ""
    )

    /**
     * Each element of laud; both fields are nullable and default to empty strings.
     */
    data class Laund(
        @SerializedName("uid")
        val uid: String? = "",
        @SerializedName("nickName")
        val nickName: String? = ""
    )

    /**
     * Each element of aatePeo; it has the same uid and nickName keys as Laund but is a separate
     * type.
     */
    data class AtData(
        @SerializedName("uid")
        val uid: String? = "",
        @SerializedName("nickName")
        val nickName: String? = ""

    )
}
