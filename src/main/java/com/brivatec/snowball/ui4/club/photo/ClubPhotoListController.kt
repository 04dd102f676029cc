/*
 * Fetches the club's photo months page by page and hands each result to the shared callListener.
 * Both requests use the club id from ClubPhotoListActivity.clubInfo. The first argument of every
 * callback is true for a refresh and false for a load-more, so the receiver knows whether to
 * replace or append.
 */
package com.brivatec.snowball.ui4.club.photo

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.ClubPhotoListResult.ClubPhotoListData
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

import io.reactivex.functions.Consumer

class ClubPhotoListController : ListDataController<ClubPhotoListData>() {

    /**
     * The listener parameter is not used; results go only to callListener. Resetting page to 0
     * makes a refresh always start from the first page.
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.instance.mDataRepository
            .clubPhotoApi(ClubPhotoListActivity.clubInfo?.clubId.toString(), page)
            .subscribe(Consumer {
                // A 200 reply with an empty list reports the empty state. Any other code reports
                // the server's message as an error.
                if (it.code == 200) {
                    if (it.data.isEmpty())
                        callListener?.onEmpty(true)
                    else
                        callListener?.onSuccess(true, it.data)
                } else {
                    callListener?.onError(true, it.message)
                }
            }, Consumer {
                // A stream failure is reported through the same error path, using the throwable's
                // message.
                callListener?.onError(true, it.message.toString())
            })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is advanced before the request, so after page 0 the next call asks for page 1.
        page += 1
        SnowApp.instance.mDataRepository
            .clubPhotoApi(ClubPhotoListActivity.clubInfo?.clubId.toString(), page)
            .subscribe(Consumer {
                if (it.code == 200) {
                    if (it.data.isEmpty())
                        callListener?.onEmpty(false)
                    else
                        callListener?.onSuccess(false, it.data)
                } else {
                    callListener?.onError(false, it.message)
                }
            }, Consumer {
                callListener?.onError(false, it.message.toString())
            })
    }

}
