/*
 * Receives errors from the add-watch request and ignores them, so failures stay silent.
 */
package com.brivatec.snowball.ui4.home

import io.reactivex.functions.Consumer

internal object AddWatchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
