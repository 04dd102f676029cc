/*
 * Fallback when cover sizing fails. It sizes ivListPhoto from the shared width and height refs,
 * which hold either their initial values or whatever the mapper wrote before failing. It then
 * loads the video cover with corner value 8.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.loadRoundPicNoDefault
import com.brivatec.snowball.net.data.DynamicListResult

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class VideoHolderErrorConsumer(
    private val holder: HomePage4Adapter.HomePage4VideoViewHolder,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef,
    private val data: DynamicListResult.DynamicListData
) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        holder.mBinding.ivListPhoto.layoutParams.width = width.element
        holder.mBinding.ivListPhoto.layoutParams.height = height.element
        holder.mBinding.ivListPhoto.loadRoundPicNoDefault(data.videoImg, 8)
    }
}
