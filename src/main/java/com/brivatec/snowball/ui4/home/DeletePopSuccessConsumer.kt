/*
 * Applies a delete response to the list. On code 200 it removes the captured row from the
 * adapter's data and notifies the adapter. On any other code it toasts the server's message.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

class DeletePopSuccessConsumer(private val action: DeletePopConfirmAction) : Consumer<StatusResult> {
    /**
     * The row is captured at construction, before the request returns. getOrNull gives null if
     * index was already out of range.
     */
    private val item = action.adapter.mData.getOrNull(action.index)
    override fun accept(it: StatusResult) {
        if (it.code == 200) {
            // The row is found again by identity, because other removals may have shifted it. For
            // example, if it was captured at 3 and another delete happened first, it is now found
            // at 2, and 2 is removed.
            val pos = action.adapter.mData.indexOfFirst { row -> row === item }
            if (pos >= 0) {
                action.adapter.mData.removeAt(pos)
                action.adapter.notifyItemRemoved(pos)
            }
        } else
            action.adapter.niceContext().niceToast(it.message)
    }
}
