package com.brivatec.snowball.ui.zhome.adapter

import android.graphics.Color
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer

/**
 * The answer to a follow from a nearby post's row: on 200 the row shows "已关注" and its next tap
 * unfollows [uid]; any other code shows the error message and leaves the row as it was.
 */
class FollowConsumer(
    private val holder: DynamicNearAdapter.DynamicNearViewHolder,
    private val uid: String
) : Consumer<StatusResult> {
    override fun accept(result: StatusResult) {
        if (result.code == 200) {
            holder.mBinding.txtFollow.text = "已关注"
            holder.mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
            holder.mBinding.txtFollow.setOnClickListener { holder.unFollowFun(uid) }
        } else {
            niceContext().niceToast(niceContext().getString(R.string.error_message))
        }
    }
}
