/*
 * Loads coach list pages for the fragment from the data repository and reports each result through
 * callListener. The site id and the type come from the arguments Bundle. refreshData starts again
 * from page 0, and each loadMoreData asks for the next page. Each outcome is reported as success,
 * empty or error, with a flag that is true for a refresh and false for a load-more.
 */
package com.brivatec.snowball.ui4.coach

import android.os.Bundle

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class SnowCoachListController(val arguments: Bundle?) :
    ListDataController<SnowDetailResult.SiteCoachList.CoachInfo>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // A refresh always starts again from the first page, so a later loadMoreData continues
        // from page 1.
        page = 0
        SnowApp.instance.mDataRepository.getCoachListApi(
            page, arguments?.getString("siteId").toString(),
            arguments?.getInt("type").toString()
        ).subscribe({
            if (it.code == 200) {
                if (it.data.isEmpty()) {
                    callListener?.onEmpty(true)
                } else {
                    callListener?.onSuccess(true, it.data)
                }
            } else if (it.code == 100002) {
                callListener?.onEmpty(true)
            } else {
                // Only the refresh path shows a toast for a failed response. Load-more failures
                // are only passed to the listener.
                niceContext().niceToast(it.message)
                callListener?.onError(true, it.message)
            }
        },{
            // Errors from the stream itself, such as a failed request, are reported here using the
            // throwable's message.
            callListener?.onError(true, it.message.toString())
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is increased before the request is made, so the request asks for the next page.
        ++page
        SnowApp.instance.mDataRepository.getCoachListApi(
            page, arguments?.getString("siteId").toString(),
            arguments?.getInt("type").toString()
        ).subscribe({
            if (it.code == 200) {
                if (it.data.isEmpty()) {
                    callListener?.onEmpty(false)
                } else {
                    callListener?.onSuccess(false, it.data)
                }
            } else if (it.code == 100002) {
                callListener?.onEmpty(false)
            } else {
                callListener?.onError(false, it.message)
            }
        },{
            callListener?.onError(false, it.message.toString())
        })
    }
}
