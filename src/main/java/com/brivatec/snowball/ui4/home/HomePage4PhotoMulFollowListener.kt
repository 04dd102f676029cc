/*
 * Switches the follow state of a PhotoMul row's author through the adapter. The row's follow text
 * view goes along so the adapter can update it.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult

class HomePage4PhotoMulFollowListener(
    private val adapter: HomePage4Adapter,
    private val holder: HomePage4Adapter.HomePage4PhotoMulViewHolder, private val obj: DynamicListResult.DynamicListData
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An attention value of exactly 1 calls focusPeople. Any other value calls unFocusPeople.
        if (obj.attention == 1) {
            adapter.focusPeople(obj, holder.mBinding.txtListFollow)
        } else {
            adapter.unFocusPeople(obj, holder.mBinding.txtListFollow)
        }
    }
}
