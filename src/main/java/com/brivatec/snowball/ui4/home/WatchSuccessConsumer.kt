/*
 * Success handler for the view report; the returned status result is ignored.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer

/**
 *  desc   : 浏览上传成功，不做处理
 */
object WatchSuccessConsumer: Consumer<StatusResult> {
    override fun accept(it: StatusResult?) {
    }
}
