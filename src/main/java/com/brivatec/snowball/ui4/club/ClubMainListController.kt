package com.brivatec.snowball.ui4.club

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.ClubListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

/**
 * Works as ClubMainListFragment's data source. The fragment writes the filter fields below and
 * then calls refreshData.
 */
class ClubMainListController :
    ListDataController<ClubListResult.ClubListDetailBean.ClubDetail>() {

    /**
     * sort, location, lat and lng are read again on every request, so a new value only takes
     * effect on the next refresh or load-more.
     */
    var sort  = -1
    var location  :String?  = null
    /**
     * The coordinates are nullable but start at 0.0, so a request made before any city event sends
     * 0.0 and 0.0.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    /**
     * Paging and callbacks follow the same three-way split as ClubListController: empty, success,
     * or error. Every request passes the current sort, location and coordinates along with the
     * page.
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository
                .searchClubNew(page,sort,location,lat,lng)
                .subscribe(
                        {
                            if (it.code == 200) {
                                if (it.data.isEmpty()) {
                                    callListener?.onEmpty(true)
                                } else {
                                    callListener?.onSuccess(true, it.data)

                                }
                            } else {
                                callListener?.onError(true, it.message.toString())
                            }
                        },
                        {
                            callListener?.onError(true, it.message.toString())
                        }
                )



    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The counter is bumped before the request, so a refresh followed by one load-more asks
        // for pages 0 and then 1, using the same filters.
        page += 1

        SnowApp.getInstance().mDataRepository
                .searchClubNew(page,sort,location,lat,lng)
                .subscribe(
                        {
                            if (it.code == 200) {
                                if (it.data.isEmpty()) {
                                    callListener?.onEmpty(false)
                                } else {
                                    callListener?.onSuccess(false, it.data)

                                }
                            } else {
                                callListener?.onError(false, it.message.toString())
                            }
                        },
                        {
                            callListener?.onError(false, it.message.toString())
                        }
                )
    }
}
