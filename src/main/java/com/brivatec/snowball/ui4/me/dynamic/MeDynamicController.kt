/*
 * Loads one account's dynamic list page by page from the data repository and reports each result
 * to callListener. refreshData sets page to 0 and reports with the flag true, while loadMoreData
 * moves to the next page and reports with false, so the listener can tell a replace from an
 * append. A reply counts as success only with code 200 and non-empty data. Empty data goes to
 * onEmpty, and any other code or stream error goes to onError with its message.
 */
package com.brivatec.snowball.ui4.me.dynamic

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class MeDynamicController(val accountId:String) : ListDataController<DynamicListResult.DynamicListData>() {


    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // Refresh always restarts at page 0, so the next loadMoreData asks for page 1.
        page = 0
        SnowApp.getInstance().mDataRepository.getMyDynamic(page,accountId)
            .subscribe({
                if (it.code == 200) {
                    if (it.data.isEmpty()) {
                        callListener?.onEmpty(true)
                    } else {
                        callListener?.onSuccess(true,it.data)
                    }
                } else {
                    callListener?.onError(true, it.message)
                }
            }, {
                // If the error has no message, toString on null passes the text "null".
                callListener?.onError(true, it.message.toString())
            })

    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is raised before the request is sent, e.g. from 0 after a refresh to 1.
        page++
        SnowApp.getInstance().mDataRepository.getMyDynamic(page,accountId)
            .subscribe({
                if (it.code == 200) {
                    if (it.data.isEmpty()) {
                        callListener?.onEmpty(false)
                    } else {
                        callListener?.onSuccess(false,it.data)
                    }
                } else {
                    callListener?.onError(false, it.message)
                }
            }, {
                callListener?.onError(false, it.message.toString())
            })

    }


}
