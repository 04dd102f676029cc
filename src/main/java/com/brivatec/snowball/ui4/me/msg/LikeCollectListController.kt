/*
 * Loads like/collect notifications page by page from the repository and reports each outcome
 * through callListener. The boolean passed is true for a refresh and false for a load-more. The
 * shared page counter is reset to 0 by refreshData and raised by loadMoreData before each request.
 * A code of 200 with no data gives onEmpty, 200 with data gives onSuccess, and any other code or
 * stream error gives onError.
 */
package com.brivatec.snowball.ui4.me.msg

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class LikeCollectListController : ListDataController<LikeCollectResult.LikeCollectData>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository.getLikeCollectApi(page).subscribe({
            if (it.code == 200) {
                if (it.data.isNullOrEmpty()) {
                    callListener?.onEmpty(true)
                } else {
                    callListener?.onSuccess(true, it.data)
                }
            } else {
                callListener?.onError(true, it.message)
            }
        }, {
            // A throwable with a null message still produces the text "null" here, because of
            // toString.
            callListener?.onError(true, it.message.toString())
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The counter is raised before the request, so the first load-more after a refresh asks
        // for page 1.
        page++
        SnowApp.getInstance().mDataRepository.getLikeCollectApi(page).subscribe({
            if (it.code == 200) {
                if (it.data.isNullOrEmpty()) {
                    callListener?.onEmpty(false)
                } else {
                    callListener?.onSuccess(false, it.data)
                }
            } else {
                callListener?.onError(false, it.message)
            }
        }, {
            callListener?.onError(false, it.message.toString())
        })
    }
}
