package com.brivatec.snowball.ui.zhome.adapter

import android.graphics.Color
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer

/**
 * The answer to an unfollow from a nearby post's row: on 200 the row shows "+关注" and its next
 * tap follows [uid] again; any other code shows the error message and leaves the row as it was.
 */
class UnFollowConsumer(
    private val holder: DynamicNearAdapter.DynamicNearViewHolder,
    private val uid: String
) : Consumer<StatusResult> {
    override fun accept(result: StatusResult) {
        if (result.code == 200) {
            holder.mBinding.txtFollow.text = "+关注"
            holder.mBinding.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
            holder.mBinding.txtFollow.setOnClickListener { holder.followFun(uid) }
        } else {
            niceContext().niceToast(niceContext().getString(R.string.error_message))
        }
    }
}
