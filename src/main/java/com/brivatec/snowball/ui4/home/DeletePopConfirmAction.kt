/*
 * Handles the delete popup's confirm click. It dismisses the popup, asks the repository to delete
 * the feed at index, and sends the result to the success or error consumer.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.SnowApp
import com.zyyoona7.popup.EasyPopup

class DeletePopConfirmAction(val adapter: HomePage4Adapter, private val popup: EasyPopup, val index: Int) :
    (View) -> Unit {
    override fun invoke(it: View) {
        popup.dismiss()
        // The consumers are built before the request is sent, so the success consumer captures the
        // row at index before any response arrives.
        SnowApp.instance.mDataRepository.deleteDynamic(adapter.mData[index].feedId.toString())
            .subscribe(DeletePopSuccessConsumer(this), DeletePopErrorConsumer(this))
    }
}
