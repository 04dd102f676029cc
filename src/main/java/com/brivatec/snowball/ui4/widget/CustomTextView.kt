/*
 * A text view that switches between two dp text sizes, and between bold and normal style, each
 * time its selected state changes.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.brivatec.snowball.extension.dpToPx

class CustomTextView : AppCompatTextView {
    constructor(context: Context):super(context)
    constructor(context: Context, attributeset: AttributeSet?): super(context, attributeset)


    /**
     * Both sizes are in dp, default to zero and are read only in setSelected, so they must be set
     * before the first selection change.
     */
    var textSizeNormal = 0
    var textSizeBig = 0

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // The dp value is converted once and passed as raw pixels, so no further font scaling
            // is applied.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPx(textSizeBig).toFloat())
            typeface= Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPx(textSizeNormal).toFloat())
            typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        //强制view重绘
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
