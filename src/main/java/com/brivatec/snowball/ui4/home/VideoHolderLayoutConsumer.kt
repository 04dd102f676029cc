/*
 * Success step of cover sizing. It copies the computed width and height onto ivListPhoto's
 * existing layout params instead of replacing the params object. It then loads the video cover
 * with corner value 8.
 */
package com.brivatec.snowball.ui4.home

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatec.snowball.extension.loadRoundPicNoDefault
import com.brivatec.snowball.net.data.DynamicListResult

import io.reactivex.functions.Consumer

class VideoHolderLayoutConsumer(
    private val holder: HomePage4Adapter.HomePage4VideoViewHolder,
    private val data: DynamicListResult.DynamicListData
) :
    Consumer<ConstraintLayout.LayoutParams> {
    override fun accept(it: ConstraintLayout.LayoutParams) {
        holder.mBinding.ivListPhoto.layoutParams.width = it.width
        holder.mBinding.ivListPhoto.layoutParams.height = it.height
        holder.mBinding.ivListPhoto.loadRoundPicNoDefault(data.videoImg, 8)
    }
}
