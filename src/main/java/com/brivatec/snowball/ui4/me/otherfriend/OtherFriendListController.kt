/*
 * Loads pages of people for one userId and type from the repository and passes each result to
 * callListener. A refresh sets page back to 0, and a load-more moves it to the next page before
 * asking. A non-empty list goes to onSuccess, an empty or missing list to onEmpty, and a bad code
 * or a failed request to onError, each carrying isRefresh.
 */
package com.brivatec.snowball.ui4.me.otherfriend

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class OtherFriendListController(val userId: String, val type: Int) :
    ListDataController<PeopleListResult.PeopleData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        loadData(true)
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page number goes up before the request, so after a refresh at page 0 the first
        // load-more asks for page 1.
        page++
        loadData(false)
    }

    private fun loadData(isRefresh: Boolean) {
        SnowApp.instance.mDataRepository.otherFriendApi(page, userId, type)
            .subscribe(
                {
                    if (it.code == 200) {
                        // A null list counts the same as an empty one. isRefresh tells the
                        // listener whether it was the first page or a later page that came back
                        // empty.
                        if (it.data.list.isNullOrEmpty()) {
                            callListener?.onEmpty(isRefresh)
                        } else {
                            callListener?.onSuccess(isRefresh, it.data.list)
                        }
                    } else {
                        callListener?.onError(isRefresh, it.message)
                    }
                },
                {
                    // A failed request is reported the same way as a bad code; if the throwable
                    // has no message, toString gives the text "null".
                    callListener?.onError(isRefresh, it.message.toString())
                }
            )
    }
}
