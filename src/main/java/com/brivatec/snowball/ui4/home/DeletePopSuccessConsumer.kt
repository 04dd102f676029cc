package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

class DeletePopSuccessConsumer(private val action: DeletePopConfirmAction) : Consumer<StatusResult> {
    override fun accept(it: StatusResult) {
        // Only code 200 removes the row locally; otherwise the server message is shown and the
        // list stays.
        if (it.code == 200) {
            action.adapter.mData.removeAt(action.index)
            action.adapter.notifyItemRemoved(action.index)
        } else
            action.adapter.niceContext().niceToast(it.message)
    }
}
