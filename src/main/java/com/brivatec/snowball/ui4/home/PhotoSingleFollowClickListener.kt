/*
 * Toggles following of a single-photo item's author. The attention flag picks the adapter's follow
 * or unfollow action, and the follow text view is handed over for the adapter to update.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 添加关注以及取消关注
 */
class PhotoSingleFollowClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val adapter: HomePage4Adapter,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        // Only the value 1 leads to focusPeople; any other value, 0 included, leads to
        // unFocusPeople.
        if (obj.attention == 1) {
            adapter.focusPeople(obj, holder.mBinding.txtListFollow)
        } else {
            adapter.unFocusPeople(obj, holder.mBinding.txtListFollow)
        }
    }
}
