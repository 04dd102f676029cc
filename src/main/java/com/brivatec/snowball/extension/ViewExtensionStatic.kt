package com.brivatec.snowball.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView

fun setTextFontBold(any: Any?, tv: TextView?, text: String) = any.setTextFontBold(tv, text)

/** Draws a view (laid out here if it is not attached) into a bitmap, e.g. for a map marker. */
fun convertViewToBitmap(any: Any?, view: View): Bitmap {
    if (view.width == 0 || view.height == 0) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(
        view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
    )
    view.draw(Canvas(bitmap))
    return bitmap
}
