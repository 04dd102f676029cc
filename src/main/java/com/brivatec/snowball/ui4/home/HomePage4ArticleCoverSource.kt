package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class HomePage4ArticleCoverSource(
        private val obj: DynamicListData
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        // Fall back to the video cover when there is no image URL
        if (obj.imgUrl?.isBlank() != false) {
            emitter.onSuccess(obj.videoImg)
        } else {
            emitter.onSuccess(obj.imgUrl)
        }
    }
}
