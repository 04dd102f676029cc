/*
 * Toggles the item's like state on click. A laudFlag of "0" calls the adapter's likeAction, and
 * any other value calls unLikeAction; both receive the item and the like text view.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult

class VideoHolderLikeClickListener(
    private val holder: HomePage4Adapter.HomePage4VideoViewHolder,
    private val data: DynamicListResult.DynamicListData
) :
    View.OnClickListener {
    override fun onClick(it: View) {
        if (data.laudFlag == "0")
            holder.adapter.likeAction(data, holder.mBinding.txtListLike)
        else
            holder.adapter.unLikeAction(data, holder.mBinding.txtListLike)
    }
}
