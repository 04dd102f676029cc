/*
 * Loads club search results page by page for the shared search text in
 * SearchActivity.SEARCH_CONTENT. refreshData restarts at page 0 and loadMoreData requests the next
 * page. Each response reaches callListener with a flag that is true for a refresh and false for
 * load-more. Code 200 with data becomes onSuccess, code 200 with an empty list becomes onEmpty,
 * and a non-200 code or a stream error becomes onError. The listener parameters are not used.
 */
package com.brivatec.snowball.ui4.club

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.ClubListResult.ClubListDetailBean
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class ClubSearchListController : ListDataController<ClubListDetailBean.ClubDetail>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // The page is reset before the request, so a refresh always fetches the first page, even
        // after earlier load-mores.
        page = 0
        SnowApp.getInstance().mDataRepository.searchClub(SearchActivity.SEARCH_CONTENT, page)
            .subscribe({
                if (it.code == 200) {
                    if (it.data.isEmpty()) {
                        callListener?.onEmpty(true)
                    } else {
                        callListener?.onSuccess(true, it.data)
                    }
                } else {
                    callListener?.onError(true, it.message)
                }
            }, {
                callListener?.onError(true, it.message.toString())
            })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is incremented before the request, so after a refresh at page 0 the first
        // load-more asks for page 1.
        page++
        SnowApp.getInstance().mDataRepository.searchClub(SearchActivity.SEARCH_CONTENT, page)
            .subscribe({
                if (it.code == 200) {
                    if (it.data.isEmpty()) {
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
