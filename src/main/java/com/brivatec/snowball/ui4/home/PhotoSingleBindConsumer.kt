/*
 * Applies the size computed by the single-photo size chain to the image view's existing layout
 * params, then loads the image with rounded corners of radius 8.
 */
package com.brivatec.snowball.ui4.home

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder
import io.reactivex.functions.Consumer

/**
 *  desc   : 显示单图布局
 */

class PhotoSingleBindConsumer(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val obj: DynamicListData
): Consumer<LayoutParams> {
    override fun accept(it: LayoutParams?) {
        // A null value throws here because of the non-null assertion.
        holder.mBinding.ivListPhoto.layoutParams.width = it!!.width
        holder.mBinding.ivListPhoto.layoutParams.height = it.height
        holder.mBinding.ivListPhoto.loadRoundPic(obj.imgUrl, 8)
    }
}
