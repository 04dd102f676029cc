package com.brivatec.snowball.ui.zhome.adapter

import android.graphics.Color
import android.widget.TextView
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer

/**
 * The answer to a follow ([followed] true) or an unfollow from a post's follow button: on 200 the
 * button shows "已关注" or "+关注" and its next tap does [nextTap]; any other code shows the error
 * message and leaves the button as it was.
 */
open class FollowButtonConsumer(
    private val button: TextView,
    private val followed: Boolean,
    private val nextTap: () -> Unit
) : Consumer<StatusResult> {
    override fun accept(result: StatusResult) {
        if (result.code == 200) {
            button.text = if (followed) "已关注" else "+关注"
            button.setTextColor(Color.parseColor(if (followed) "#999999" else "#F19EC2"))
            button.setOnClickListener { nextTap() }
        } else {
            niceContext().niceToast(niceContext().getString(R.string.error_message))
        }
    }
}
