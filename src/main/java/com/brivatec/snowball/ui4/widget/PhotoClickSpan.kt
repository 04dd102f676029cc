/*
 * A clickable text span that hands each click to listener.onUpClick.
 */
package com.brivatec.snowball.ui4.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PhotoClickSpan(val listener: IUpListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener.onUpClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#528BFF")
        super.updateDrawState(ds)
        // Runs after super because the base call turns underlining on.
        ds.setUnderlineText(false)
    }
}
