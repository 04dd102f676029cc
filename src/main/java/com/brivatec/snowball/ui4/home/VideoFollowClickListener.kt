/*
 * Follow toggle for a video feed item's author, matching the single-photo version. The attention
 * flag chooses the adapter action, and the follow text view is handed over for updating.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4VideoViewHolder

/**
 *  desc   : 添加关注以及取消关注
 */
class VideoFollowClickListener(
    private val holder: HomePage4VideoViewHolder,
    private val adapter: HomePage4Adapter,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        // A value of 1 runs focusPeople; every other value runs unFocusPeople.
        if (obj.attention == 1) {
            adapter.focusPeople(obj, holder.mBinding.txtListFollow)
        } else {
            adapter.unFocusPeople(obj, holder.mBinding.txtListFollow)
        }
    }
}
