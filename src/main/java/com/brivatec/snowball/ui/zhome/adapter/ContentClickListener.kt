package com.brivatec.snowball.ui.zhome.adapter

import android.view.View
import com.brivatec.snowball.net.data.CommentResult
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * A tap on a comment's text posts the comment on the "suncomment" bus channel, where the post
 * detail starts a reply to it (as the child replies and the ui4 comment rows do).
 */
class ContentClickListener(private val comment: CommentResult.CommentData) : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveEventBus.get().with("suncomment").postValue(comment)
    }
}
