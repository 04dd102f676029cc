/*
 * Emits the item's imgUrl once, as the single value, to each subscriber.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.data.DynamicListResult

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class VideoHolderImageUrlSource(private val data: DynamicListResult.DynamicListData) :
    SingleOnSubscribe<String> {
    override fun subscribe(it: SingleEmitter<String>) {
        it.onSuccess(data.imgUrl)
    }
}
