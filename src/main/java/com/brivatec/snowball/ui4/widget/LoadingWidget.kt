/*
 * A full-size overlay that shows a centred progress spinner. It consumes every touch so that views
 * beneath it cannot be tapped while loading.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

class LoadingWidget : ConstraintLayout {
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        // Fills its parent unless the caller adds it with other layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // 拦截触摸事件，加载时下层不可点击
        setOnTouchListener { _, _ -> true }
        ProgressBar(context).run {
            // Tying all four sides to the parent centres the spinner both horizontally and
            // vertically.
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            addView(this,params)
        }
    }
}
