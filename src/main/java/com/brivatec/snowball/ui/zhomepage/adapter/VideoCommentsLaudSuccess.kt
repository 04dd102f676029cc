/*
 * Handles the server response to a comment like request for the row held by owner. On success it
 * updates the comment's count and flag and then that row's count text and icon. Otherwise it shows
 * the server message.
 */
package com.brivatec.snowball.ui.zhomepage.adapter

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemVideoCommentsListBinding
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

/**
 * @desc: 视频评论点赞成功
 */
internal class VideoCommentsLaudSuccess(private val owner: VideoCommentsLaudClick) : Consumer<StatusResult> {
    override fun accept(it: StatusResult) {
        // Only code 200 counts as success; on that path the count goes up by one, so 4 becomes 5.
        if (it.code == 200) {
            owner.obj.laudCount += 1
            owner.obj.laudFlag = 1
            owner.holder.getMBinding<ItemVideoCommentsListBinding>().tvLikeCount.text = owner.obj.laudCount.toString()
            owner.holder.getMBinding<ItemVideoCommentsListBinding>().ivLike.setImageResource(R.mipmap.icon_like_small_new)
        } else {
            owner.holder.getMContext().niceToast(it.message)
        }
    }
}
