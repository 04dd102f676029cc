/*
 * Wraps a click listener so that its action runs first and the EasyPopup is dismissed afterwards.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.zyyoona7.popup.EasyPopup

/**
 * 投诉&举报
 */
class UpPopClickListener(private val listener: View.OnClickListener, private val popup: EasyPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(v)
        popup.dismiss()
    }

}
