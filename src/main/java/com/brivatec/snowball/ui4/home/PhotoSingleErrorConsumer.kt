/*
 * Fallback for the single-photo size chain: when that chain fails, the error is ignored. The image
 * view is sized from the width and height refs as they currently stand, and the image is loaded
 * with rounded corners of radius 8.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 *  desc   : 图片宽高获取失败后回调事件，默认宽高显示单图
 */
class PhotoSingleErrorConsumer(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef,
    private val obj: DynamicListData
): Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        holder.mBinding.ivListPhoto.layoutParams.width = width.element
        holder.mBinding.ivListPhoto.layoutParams.height = height.element
        holder.mBinding.ivListPhoto.loadRoundPic(obj.imgUrl, 8)
    }
}
