/*
 * Shows a failed delete request's throwable message as a toast in the adapter's context. A null
 * message appears as the text "null", because toString is called on it.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

import io.reactivex.functions.Consumer

class DeletePopErrorConsumer(private val action: DeletePopConfirmAction) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        action.adapter.niceContext().niceToast(it.message.toString())
    }
}
