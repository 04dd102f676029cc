/*
 * Closes the delete confirmation popup when used as a click handler, and does nothing else.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.zyyoona7.popup.EasyPopup

class DeletePopCancelAction(private val popup: EasyPopup) : (View) -> Unit {
    override fun invoke(it: View) {
        popup.dismiss()
    }
}
