/*
 * Receives the StatusResult of the add-watch request and discards it without touching any UI.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

internal object AddWatchSuccessConsumer : Consumer<StatusResult> {
    override fun accept(t: StatusResult) {
    }
}
