/*
 * Computes the cover view's size from the item's video dimensions or, when those are missing, from
 * the remote image's pixel bounds. width comes in as the available width. Landscape sources keep
 * that width and scale the height. Portrait sources set the height to that width and narrow the
 * width, using a fixed 249:319 ratio for sources taller than 2:1. The results are written back
 * into the shared refs and also returned as new layout params. The fallback path opens a network
 * connection, so it cannot run on the Android main thread.
 */
package com.brivatec.snowball.ui4.home

import android.graphics.BitmapFactory

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatec.snowball.net.data.DynamicListResult

import io.reactivex.functions.Function

import java.net.URL

import kotlin.jvm.internal.Ref

class VideoHolderLayoutParamsMapper(
    private val data: DynamicListResult.DynamicListData,
    private val height: Ref.IntRef,
    private val width: Ref.IntRef
) :
    Function<String, ConstraintLayout.LayoutParams> {

    override fun apply(it: String): ConstraintLayout.LayoutParams {
        if (data.videoSize.width > 0 && data.videoSize.height > 0) {
            val tempWidth = data.videoSize.width
            val tempHeight = data.videoSize.height

            // Landscape or square. For example, width 300 with a 1920x1080 video gives height
            // 300*1080/1920 = 168.
            if (tempWidth >= tempHeight) {
                height.element = (width.element.toFloat() * tempHeight / tempWidth).toInt()
            } else {
                // Sources taller than 2:1 use the fixed ratio. For example, 1080x2400 with width
                // 300 gives height 300 and width 300*249/319 = 234.
                if (tempHeight.toFloat() / tempWidth > 2) {
                    height.element = width.element
                    width.element = (height.element.toFloat() * 249 / 319).toInt()
                } else {
                    height.element = width.element
                    // For example, 1080x1920 with width 300 gives height 300 and width
                    // 300*1080/1920 = 168.
                    width.element = (height.element.toFloat() * tempWidth / tempHeight).toInt()
                }
            }
        } else {
            // Without a known video size, read only the image bounds from the remote cover
            val options = BitmapFactory.Options()
            // Only the header is decoded, so outWidth and outHeight are filled without allocating
            // any pixels.
            options.inJustDecodeBounds = true
            val url = URL(it)

            val conn = url.openConnection()
            conn.setDoInput(true)
            conn.connect()
            // use closes the stream after decoding. The returned bitmap is null because only the
            // bounds are decoded.
            conn!!.getInputStream().use { stream -> BitmapFactory.decodeStream(stream, null, options) }
            val widthOri = options.outWidth
            val heightOri = options.outHeight

            if (widthOri >= heightOri) {
                // This branch uses integer math, unlike the float math in the video-size branch.
                // For example, 300*600/800 = 225. If decoding fails, both bounds stay -1, and this
                // branch sets height equal to width.
                height.element = width.element * heightOri / widthOri
            } else {
                if (heightOri.toFloat() / widthOri > 2) {
                    height.element = width.element
                    width.element = (height.element.toFloat() * 249 / 319).toInt()
                } else {
                    height.element = width.element
                    width.element = (height.element.toFloat() * widthOri / heightOri).toInt()
                }
            }
        }

        return ConstraintLayout.LayoutParams(width.element, height.element);
    }
}
