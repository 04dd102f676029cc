/*
 * Computes the display size of a single-photo image from the starting width held in the width ref,
 * writes the result into both refs, and returns it as ConstraintLayout params. The size carried in
 * the feed data is used when both of its sides are positive. Otherwise the image bounds are read
 * over the network from the received URL, so this must run off the main thread.
 */
package com.brivatec.snowball.ui4.home

import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import io.reactivex.functions.Function
import java.io.IOException
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 *  desc   : 获取单图图片宽高
 */
class PhotoSingleSizeFunction(
    private val obj: DynamicListData,
    private val height: Ref.IntRef,
    private val width: Ref.IntRef
): Function<String, LayoutParams> {
    @Throws(IOException::class)
    override fun apply(it: String): LayoutParams {
        //计算图片宽高
        if (obj.imgSize.width > 0 && obj.imgSize.height > 0) {
            val tempWidth = obj.imgSize.width
            val tempHeight = obj.imgSize.height
            // Example with a starting width of 300: a 600x400 image gives height 200. A 400x1000
            // image exceeds 2:1, so it gets height 300 and width 233. A 400x600 image gets height
            // 300 and width 200.
            if (tempWidth >= tempHeight) {
                height.element =
                    (width.element.toFloat() * tempHeight / tempWidth).toInt()
            } else if (tempHeight.toFloat() / tempWidth > 2) {
                height.element = width.element
                width.element = (height.element.toFloat() * 249 / 319).toInt()
            } else {
                height.element = width.element
                width.element =
                    (height.element.toFloat() * tempWidth / tempHeight).toInt()
            }
        } else {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val myFileUrl = URL(it)
            val conn = myFileUrl.openConnection()
            conn.doInput = true
            conn.connect()
            // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without
            // allocating pixels, and use closes the stream afterwards.
            conn.getInputStream().use { input -> BitmapFactory.decodeStream(input, null, options) }
            //图片原始宽高
            val widthOri = options.outWidth
            val heightOri = options.outHeight
            if (widthOri >= heightOri) {
                height.element = width.element * heightOri / widthOri
            } else if (heightOri.toFloat() / widthOri > 2) {
                height.element = width.element
                width.element = (height.element.toFloat() * 249 / 319).toInt()
            } else {
                height.element = width.element
                width.element = (height.element.toFloat() * widthOri / heightOri).toInt()
            }
        }
        //设置图片宽高
        return LayoutParams(width.element, height.element)
    }
}
