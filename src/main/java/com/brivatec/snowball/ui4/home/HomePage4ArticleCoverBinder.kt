/*
 * Applies computed cover dimensions to a list item's photo view, then loads the item's image URL
 * with a corner radius of 8.
 */
package com.brivatec.snowball.ui4.home

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

import io.reactivex.functions.Consumer

internal class HomePage4ArticleCoverBinder(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : Consumer<ConstraintLayout.LayoutParams> {
    override fun accept(params: ConstraintLayout.LayoutParams) {
        holder.mBinding.apply {
            // Only width and height of the view's existing layoutParams are changed and the
            // received params object is not assigned, so other fields already set on the view keep
            // their values.
            ivListPhoto.layoutParams.width = params.width
            ivListPhoto.layoutParams.height = params.height
            ivListPhoto.loadRoundPic(obj.imgUrl, 8)
        }
    }
}
