/*
 * Loads one club's dynamic items page by page from the app's data repository and reports each
 * result through the base controller's callListener. refreshData resets the shared page counter to
 * 0, and loadMoreData advances it before it asks for the next page. Each response ends in exactly
 * one callback. Code 200 with an empty list calls onEmpty, code 200 with items calls onSuccess,
 * and any other code or a stream error calls onError. The boolean passed to each callback is true
 * for a refresh and false for a load-more.
 */
package com.brivatec.snowball.ui4.club

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class ClubListController(val clubId: String, val type:Int) :
    ListDataController<DynamicListResult.DynamicListData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // A refresh always asks for the first page, and later load-more calls count up from here.
        page = 0

        // The type is sent as its decimal string, so type 3 becomes "3".
        SnowApp.getInstance().mDataRepository.getDynamicXCJLB(page, clubId, type.toString())
            .subscribe(
                {
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            callListener?.onSuccess(true, it.data)
                        }
                    } else {
                        callListener?.onError(true, it.message)
                    }


                },
                {
                    // If the throwable has no message, toString() on the null message gives the
                    // text "null".
                    callListener?.onError(true, it.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The counter moves before the request, so the first load-more after a refresh asks for
        // page 1. It stays advanced whatever the response is.
        page += 1

        SnowApp.getInstance().mDataRepository.getDynamicXCJLB(page, clubId, type.toString())
            .subscribe(
                {
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false, it.data)
                        }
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
