package com.brivatec.snowball.ui.widget

import android.view.View

/**
 * A click listener that ignores repeat taps: a tap within timeInterval ms of the last accepted one
 * goes to onFastClick() instead of onSingleClick().
 */
abstract class CustomClickListener(private val timeInterval: Long = 1000L) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > timeInterval) {
            lastClickTime = now
            onSingleClick()
        } else {
            onFastClick()
        }
    }

    abstract fun onSingleClick()

    abstract fun onFastClick()
}
