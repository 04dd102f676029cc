/*
 * Loads pages of nearby dynamic posts from the app-wide data repository and passes each outcome to
 * callListener, which comes from ListDataController. A refresh resets page to 0, and a load-more
 * advances page by one before fetching. Both report the same three outcomes (success with data,
 * empty, or error) with a boolean that is true for a refresh and false for a load-more.
 */
package com.brivatec.snowball.ui.zgroup.controller

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class DynamicSnowListController : ListDataController<DynamicListResult.DynamicListData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance()
            .mDataRepository
            .getNearDynamic(page)
            .subscribe(
                {
                    // Only code 200 counts as success. Any other code passes the server's message
                    // straight to onError.
                    if (it.code == 200) {
                        if (it.data.isEmpty()) callListener?.onEmpty(true) else callListener?.onSuccess(
                            isRefresh = true,
                            data = it.data
                        )
                    } else {
                        callListener?.onError(true, it.message)
                    }
                },
                {
                    // Transport failures report the throwable's message, and toString turns a null
                    // message into the text "null".
                    callListener?.onError(true, it.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is incremented before the request, so the first load-more after a refresh asks
        // for page 1.
        page++
        SnowApp.getInstance()
            .mDataRepository
            .getNearDynamic(page)
            .subscribe(
                {
                    if (it.code == 200) {
                        if (it.data.isEmpty()) callListener?.onEmpty(false) else callListener?.onSuccess(
                            isRefresh = false,
                            data = it.data
                        )
                    } else {
                        callListener?.onError(false, it.message)
                    }
                },
                {
                    callListener?.onError(false, it.message.toString())
                }
            )
    }
}
