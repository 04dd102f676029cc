/*
 * Computes the display size of an article cover, taking the starting width from the width ref and
 * writing the final width and height back into both refs before returning them as
 * ConstraintLayout.LayoutParams. Known dimensions from imgSize are used when both are positive;
 * otherwise the image is opened over the network and only its bounds are decoded. Android does not
 * allow network access on the main thread, so apply must run on a background scheduler.
 */
package com.brivatec.snowball.ui4.home

import android.graphics.BitmapFactory

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

import io.reactivex.functions.Function

import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.internal.Ref

internal class HomePage4ArticleCoverSizer(
        private val obj: DynamicListData,
        private val height: Ref.IntRef,
        private val width: Ref.IntRef
) : Function<String, ConstraintLayout.LayoutParams> {
    override fun apply(imageUrl: String): ConstraintLayout.LayoutParams {
        if (obj.imgSize.width > 0 && obj.imgSize.height > 0) {
            val tempWidth = obj.imgSize.width
            val tempHeight = obj.imgSize.height
            // Landscape or square: width stays and height scales by the aspect ratio, e.g. width
            // 300 with a 1200x800 image gives 300*800/1200 = 200.
            if (tempWidth >= tempHeight) {
                height.element = (width.element.toFloat() * tempHeight / tempWidth).toInt()
            } else {
                val rate = tempHeight.toFloat() / tempWidth
                // Portrait taller than 2:1: height takes the starting width and width becomes
                // 249/319 of it, e.g. 300 gives height 300 and width 234.
                if (rate > 2) {
                    height.element = width.element
                    width.element = (height.element.toFloat() * 249 / 319).toInt()
                } else {
                    // Moderately tall portrait: height takes the starting width and width follows
                    // the ratio, e.g. width 300 with 600x900 gives height 300 and width 200.
                    height.element = width.element
                    width.element = (height.element.toFloat() * tempWidth / tempHeight).toInt()
                }
            }
        } else {
            // Read only the image bounds from the remote stream
            val options = BitmapFactory.Options()
            // With only bounds requested, decodeStream builds no bitmap and just fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true
            val url = URL(imageUrl)
            val conn = url.openConnection()
            conn.doInput = true
            conn.connect()
            // use closes the stream, and the finally block disconnects even if decoding throws.
            try {
                conn.getInputStream().use { BitmapFactory.decodeStream(it, null, options) }
            } finally {
                (conn as? HttpURLConnection)?.disconnect()
            }
            val widthOri = options.outWidth
            val heightOri = options.outHeight
            if (widthOri >= heightOri) {
                // Integer arithmetic here; the multiplication comes first, so the ratio is not
                // truncated before scaling.
                height.element = width.element * heightOri / widthOri
            } else {
                val rate = heightOri.toFloat() / widthOri
                if (rate > 2) {
                    height.element = width.element
                    width.element = (height.element.toFloat() * 249 / 319).toInt()
                } else {
                    height.element = width.element
                    width.element = (height.element.toFloat() * widthOri / heightOri).toInt()
                }
            }
        }
        return ConstraintLayout.LayoutParams(width.element, height.element)
    }
}
