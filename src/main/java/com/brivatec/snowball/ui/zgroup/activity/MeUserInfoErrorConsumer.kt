/*
 * An Rx error consumer that ignores every throwable it receives.
 */
package com.brivatec.snowball.ui.zgroup.activity

import io.reactivex.functions.Consumer

object MeUserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
