/*
 * Closes the given EasyPopup when the view it is attached to is clicked, whichever view fired.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.zyyoona7.popup.EasyPopup

class ShareDismissListener(private val popup: EasyPopup) : View.OnClickListener {


    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
