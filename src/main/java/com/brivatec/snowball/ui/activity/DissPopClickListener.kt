package com.brivatec.snowball.ui.activity

import android.view.View
import com.zyyoona7.popup.EasyPopup

/** "Got it" on the popup that says an unfinished recording was ended: closes it. */
internal class DissPopClickListener(private val pop: EasyPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        pop.dismiss()
    }
}
