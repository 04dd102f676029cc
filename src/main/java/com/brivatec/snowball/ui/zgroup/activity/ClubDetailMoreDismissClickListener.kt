/*
 * Click listener whose only action is to dismiss the EasyPopup it was built with.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.zyyoona7.popup.EasyPopup

class ClubDetailMoreDismissClickListener internal constructor(
    private val jubaoPop: EasyPopup
) : View.OnClickListener {

    override fun onClick(v: View) {
        jubaoPop.dismiss()
    }


}
