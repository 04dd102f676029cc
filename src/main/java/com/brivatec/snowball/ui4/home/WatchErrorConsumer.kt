/*
 * Error handler for the view report; it discards every failure silently.
 */
package com.brivatec.snowball.ui4.home

import io.reactivex.functions.Consumer

/**
 *  desc   : 浏览上传失败错误处理，进行忽略处理
 */
object WatchErrorConsumer: Consumer<Throwable> {
    override fun accept(it: Throwable?) {
    }
}
