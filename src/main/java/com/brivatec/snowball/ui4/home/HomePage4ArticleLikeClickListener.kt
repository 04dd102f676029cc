/*
 * Toggles the like on an item: a laudFlag equal to the string "0" triggers likeAction, and any
 * other value triggers unLikeAction, each given the like text view.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

internal class HomePage4ArticleLikeClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (obj.laudFlag == "0") {
            holder.adapter.likeAction(obj, holder.mBinding.txtListLike)
        } else {
            holder.adapter.unLikeAction(obj, holder.mBinding.txtListLike)
        }
    }
}
