/*
 * Starts the single-photo size chain by emitting the item's image URL once on subscription, as the
 * Single's success value.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 *  desc   : 获取图片地址
 */
class PhotoSingleUrlSource(
    private val obj: DynamicListData
) : SingleOnSubscribe<String> {

    override fun subscribe(it: SingleEmitter<String>) {
        it.onSuccess(obj.imgUrl)
    }
}
