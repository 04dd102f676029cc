/*
 * Custom ConstraintLayout that inflates comment_at_layout into itself and forwards taps on its
 * close text and its comment area to endListener as onClose and onInput. The owner must assign
 * endListener; until it does, taps do nothing.
 */
package com.brivatec.snowball.ui4.me.msg.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.project.snowballs.snowballs.R

class CommentAtLayout : ConstraintLayout {
    interface ICommentCloseListener{
        fun onClose()
        fun onInput()
    }
    var endListener: ICommentCloseListener? = null
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.comment_at_layout, this)
    }

    /**
     * Android calls this only when the view itself is inflated from XML, after the constructor's
     * inflate has added the children that the lookups below need.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 取消评论区
        findViewById<TextView>(R.id.txtSubClose).setOnClickListener {
            endListener?.onClose()
        }
        // 跳转评论
        findViewById<ConstraintLayout>(R.id.clComment).setOnClickListener {
            endListener?.onInput()
        }
    }
}
