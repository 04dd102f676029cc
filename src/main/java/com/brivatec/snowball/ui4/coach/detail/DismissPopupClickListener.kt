/*
 * Dismisses the given EasyPopup whenever a view using this listener is clicked.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.view.View
import com.zyyoona7.popup.EasyPopup

class DismissPopupClickListener(private val mJubaoPop: EasyPopup) : View.OnClickListener {
    override fun onClick(it: View?) {
        mJubaoPop.dismiss()
    }
}
