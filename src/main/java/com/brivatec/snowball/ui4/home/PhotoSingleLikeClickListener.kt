/*
 * Toggles a like on a single-photo item. The laudFlag string picks the adapter's like or unlike
 * action, and the like text view is passed so the adapter can update it.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 添加点赞取消点赞点击事件
 */
class PhotoSingleLikeClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val adapter: HomePage4Adapter,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        // The flag is compared as a string, so only exactly "0" triggers a like; any other value,
        // null included, triggers an unlike.
        if (obj.laudFlag == "0") {
            adapter.likeAction(
                obj,
                holder.mBinding.txtListLike
            )
        } else {
            adapter.unLikeAction(
                obj,
                holder.mBinding.txtListLike
            )
        }
    }
}
