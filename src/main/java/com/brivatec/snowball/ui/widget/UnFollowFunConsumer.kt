package com.brivatec.snowball.ui.widget

import android.graphics.Color
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.item_list_dynamic_custom.view.*

/**
 * The answer to an unfollow from a club post card: on 200 the card shows "+关注" and its next tap
 * follows [uid] again; any other code shows the error message and leaves the card as it was.
 */
class UnFollowFunConsumer(
    private val view: ClubDetailCoustomView,
    private val uid: String
) : Consumer<StatusResult> {
    override fun accept(result: StatusResult) {
        if (result.code == 200) {
            view.txtFollow.text = "+关注"
            view.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
            view.txtFollow.setOnClickListener { view.followFun(uid) }
        } else {
            niceContext().niceToast(niceContext().getString(R.string.error_message))
        }
    }
}
