/*
 * Fetches the user's collected ski resorts one page at a time and reports each answer through the
 * inherited callListener. refreshData restarts from page 0 and loadMoreData moves to the next
 * page; both go through load. The isRefresh flag passed to load tells the listener which kind of
 * request the answer belongs to.
 */
package com.brivatec.snowball.ui.zme.controller

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

/**
 * The ski resorts the logged-in user has collected, page by page (snowSite/mySnowSite).
 */
class CollectListController : ListDataController<SnowData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        load(true)
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        page++
        load(false)
    }

    private fun load(isRefresh: Boolean) {
        SnowApp.instance.mDataRepository.getSnowCollectList(page)
            .subscribe({
                if (it.code == 200) {
                    // A successful answer with no items goes to onEmpty, not onSuccess.
                    if (it.data.isEmpty()) {
                        callListener?.onEmpty(isRefresh)
                    } else {
                        callListener?.onSuccess(isRefresh, it.data)
                    }
                } else {
                    callListener?.onError(isRefresh, it.message ?: "")
                }
            }, {
                // A request failure passes on the throwable's message, and a null message becomes
                // the text "null".
                callListener?.onError(isRefresh, it.message.toString())
            })
    }
}
