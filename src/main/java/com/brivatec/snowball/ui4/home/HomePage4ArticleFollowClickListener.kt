/*
 * Toggles following of the item's author: when attention equals 1 it calls the adapter's
 * focusPeople, otherwise unFocusPeople, passing the item and the follow text view.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

internal class HomePage4ArticleFollowClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (obj.attention == 1) {
            holder.adapter.focusPeople(obj, holder.mBinding.txtListFollow)
        } else {
            holder.adapter.unFocusPeople(obj, holder.mBinding.txtListFollow)
        }
    }
}
