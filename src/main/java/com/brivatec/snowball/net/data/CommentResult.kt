/*
 * Holds a comment list reply: a status code and message plus top-level CommentData entries, each
 * carrying its nested CommentSunData replies in childReply. The var fields (like counts, like
 * flags, isOpen, tempPos, outReplyId) can be changed in place after construction, while the val
 * fields stay fixed.
 */
package com.brivatec.snowball.net.data

/**
 * Every parameter has a default, so CommentResult() gives code 0, an empty message and an empty
 * data list; laud alone defaults to 1.
 */
data class CommentResult(
        val code: Int = 0,
        val message: String = "",
        val data: ArrayList<CommentData> = arrayListOf()
) {
    /**
     * isOpen 是否打开
     * laud是否点赞 1点赞 0取消 默认是点赞 赋值为1
     */
    data class CommentData(
            val fromUid: String = "", //当前发评论的ID
            val feedId: String = "", //当前帖子ID
            val fromNickName: String = "", //匿名模式
            val toUid: String = "",
            val toNickName: String = "",
            val content: String = "", //评论内容
            val createTime: String = "",
            val replyTime: String = "", //多少天前
            val childReply: ArrayList<CommentSunData> = arrayListOf(),
            val nickName: String = "",
            val headImg: String = "",
            val sex: Int = 0,
            val replyId: Int = 0, //评论父id
            val age: Int = 0,
            val hobby: Int = 0,
            val verify: Int = 0, //是否认证
            var laudCount: Int = 0, //点赞数量
            val publishType: Int = 0, //发布类型
            val accountId: String = "", //账号ID
            var laud: Int = 1, //1是我已经赞过了
            var isOpen: Boolean = false,
            var laudFlag: Int = 0 //是否点赞

    )

    /**
     * A nested reply; its replyId is a String, while parentReplyId is an Int. outReplyId is the
     * only nullable field and starts null.
     */
    data class CommentSunData(
            val fromUid: String = "", //当前发评论的ID
            val feedId: String = "", //当前帖子ID
            val fromNickName: String = "", //匿名模式
            val toUid: String = "", //当前回复人
            val parentReplyId: Int = 0, //父评论ID
            val replyId: String = "", //当前ID
            val toNickName: String = "", //要回复的人
            val content: String = "", //评论内容
            val createTime: String = "",
            var laudFlag: Int = 0, //0没有，1有
            var laudCount: Int = 0, //当前评论点赞数量
            var tempPos: Int = 0,
            val replyTime: String = "",
            val headImg: String = "",
            var outReplyId: String? = null
    )
}
