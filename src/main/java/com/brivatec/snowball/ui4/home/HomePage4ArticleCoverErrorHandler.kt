/*
 * Error path for cover sizing: when the size computation fails, the photo view is sized from
 * whatever values the width and height refs hold at that moment, and the image still loads with
 * radius 8.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class HomePage4ArticleCoverErrorHandler(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val width: Ref.IntRef,
        private val height: Ref.IntRef,
        private val obj: DynamicListData
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        holder.mBinding.apply {
            // These refs are not reset here, so if the failure came before any new size was
            // written, the view gets the initial values the caller put in the refs.
            ivListPhoto.layoutParams.width = width.element
            ivListPhoto.layoutParams.height = height.element
            ivListPhoto.loadRoundPic(obj.imgUrl, 8)
        }
    }
}
