/*
 * Pages through posts matching SEARCH_CONTENT for a result list. refreshData restarts at page 0
 * and loadMoreData moves to the next page. Both go through load, which reports empty, success or
 * error to callListener with a flag saying whether the batch replaces or extends the list.
 */
package com.brivatec.snowball.ui.zsearch.controller

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

/**
 * Pages through posts matching the search text (SearchActivity.SEARCH_CONTENT) via
 * DataRepository.searchDynamic, and reports them through callListener. Nothing is asked while the
 * search text is empty.
 */
class SearchDynamicController : ListDataController<DynamicListResult.DynamicListData>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // Page 0 is the first page, and loadMoreData counts on from here, so page 1 follows a
        // refresh.
        page = 0
        load(true)
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        page++
        load(false)
    }

    private fun load(isRefresh: Boolean) {
        val content = SearchActivity.SEARCH_CONTENT
        // Empty text reports an empty list without sending a request, so tabs built before any
        // search show no results.
        if (content.isNullOrEmpty()) {
            callListener?.onEmpty(isRefresh)
            return
        }
        SnowApp.getInstance().mDataRepository.searchDynamic(page, content)
            .subscribe({
                if (it.code == 200) {
                    if (it.data.isEmpty()) {
                        callListener?.onEmpty(isRefresh)
                    } else {
                        callListener?.onSuccess(isRefresh, it.data)
                    }
                } else {
                    callListener?.onError(isRefresh, it.message ?: "")
                }
            }, {
                callListener?.onError(isRefresh, it.message.toString())
            })
    }
}
