/*
 * Fetches pages of play-page data from the repository's teachPageListApi and reports each result
 * to callListener, flagged true for a refresh and false for an appended page. refreshData restarts
 * at page 0, and loadMoreData asks for the next page. Both run the scroll view's callback first,
 * so the caller learns that the request ended whether it succeeded or failed.
 */
package com.brivatec.snowball.ui.teach.playPage

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class PlayPageListController : ListDataController<PlayPageListResult.PlayPageData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.instance.mDataRepository.teachPageListApi(page).subscribe({
            listener?.onRefresh()
            // Only code 200 counts as success. Any other code goes to onError with the server's
            // message and the refresh flag set to true.
            if (it.code == 200) {
                callListener?.onSuccess(true, it.data)
            } else {
                callListener?.onError(true, it.message)
            }
        }, {
            listener?.onRefresh()
            // The throwable's message may be null, and toString then yields the text "null".
            callListener?.onError(true, it.message.toString())
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // page advances before the request and is stepped back if the call fails.
        page += 1
        SnowApp.instance.mDataRepository.teachPageListApi(page).subscribe({
            listener?.onLoadmore()
            if (it.code == 200) {
                callListener?.onSuccess(false, it.data)
            } else {
                // A non-200 answer steps page back, for example from 3 to 2, so the next load-more
                // asks for page 3 again. No error reaches callListener on this path.
                page -= 1
            }
        }, {
            listener?.onLoadmore()
            page -= 1
        })
    }

    /**
     * Eight entries built from an empty string.
     */
    private fun tempData(): ArrayList<PlayPageListResult.PlayPageData> {
        val listData = ArrayList<PlayPageListResult.PlayPageData>()
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        listData.add(PlayPageListResult.PlayPageData(""))
        return listData
    }
}
