/*
 * Handles the server response to undoing a comment like for owner's row. On success it lowers the
 * count, clears the flag and refreshes the row's count text and icon. Otherwise it shows the
 * server message as a toast.
 */
package com.brivatec.snowball.ui.zhomepage.adapter

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemVideoCommentsListBinding
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

/**
 * @desc: 视频评论取消点赞成功
 */
internal class VideoCommentsUnlaudSuccess(private val owner: VideoCommentsLaudClick) : Consumer<StatusResult> {
    override fun accept(it: StatusResult) {
        if (it.code == 200) {
            // The count is never reduced below zero: 3 becomes 2, but 0 stays 0.
            if (owner.obj.laudCount > 0) {
                owner.obj.laudCount -= 1
            }
            owner.obj.laudFlag = 0
            owner.holder.getMBinding<ItemVideoCommentsListBinding>().tvLikeCount.text = owner.obj.laudCount.toString()
            owner.holder.getMBinding<ItemVideoCommentsListBinding>().ivLike.setImageResource(R.mipmap.icon_like_un_small_new)
        } else {
            owner.holder.getMContext().niceToast(it.message)
        }
    }
}
