/*
 * Fetches system messages page by page and reports each result through callListener. The shared
 * page counter ties the two calls together. refreshData resets it to 0, and each loadMoreData
 * moves it forward before asking for the next page. A refresh followed by two load-mores therefore
 * requests pages 0, 1 and 2.
 */
package com.brivatec.snowball.ui4.me.msg.system

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class SystemMsgController : ListDataController<SystemListResult.SystemListData>() {
    /**
     * A 200 code with no items goes to onEmpty and one with items goes to onSuccess. Any other
     * code, or a thrown error, goes to onError. True is passed as the first argument on every
     * refresh path.
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository.getSystemMsgApi(page)
            .subscribe(
                {
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            callListener?.onSuccess(true, it.data)
                        }
                    } else {
                        callListener?.onError(true, it.message)
                    }
                },
                {
                    callListener?.onError(true, it.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // Because the counter is incremented before the request, the first load-more after a
        // refresh asks for page 1.
        page++
        SnowApp.getInstance().mDataRepository.getSystemMsgApi(page)
            .subscribe(
                {
                    // These branches mirror refreshData, except that each one passes false as the
                    // first argument.
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false, it.data)
                        }
                    } else {
                        callListener?.onError(false, it.message)
                    }
                },
                {
                    // A throwable with no message yields the text "null" here.
                    callListener?.onError(false, it.message.toString())
                }
            )
    }
}
