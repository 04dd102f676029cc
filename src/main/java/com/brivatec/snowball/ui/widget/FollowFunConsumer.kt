package com.brivatec.snowball.ui.widget

import android.graphics.Color
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.item_list_dynamic_custom.view.*

/**
 * The answer to a follow from a club post card: on 200 the card shows "已关注" and its next tap
 * unfollows [uid]; any other code shows the error message and leaves the card as it was.
 */
class FollowFunConsumer(
    private val view: ClubDetailCoustomView,
    private val uid: String
) : Consumer<StatusResult> {
    override fun accept(result: StatusResult) {
        if (result.code == 200) {
            view.txtFollow.text = "已关注"
            view.txtFollow.setTextColor(Color.parseColor("#999999"))
            view.txtFollow.setOnClickListener { view.unFollowFun(uid) }
        } else {
            niceContext().niceToast(niceContext().getString(R.string.error_message))
        }
    }
}
