/*
 * Loads official messages page by page and reports each outcome through the callListener inherited
 * from ListDataController. Refresh resets the shared page counter to 0, and load-more adds one
 * before each request. After a refresh, two load-mores fetch pages 1 and 2.
 */
package com.brivatec.snowball.ui4.me.msg.offic

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class OfficMsgController : ListDataController<SystemListResult.SystemListData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository
            .getOfficMsgApi(page)
            .subscribe({
                // A 200 response with no rows is reported as onEmpty rather than onSuccess. The
                // boolean tells the listener whether the result belongs to a refresh (true) or a
                // load-more (false).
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
        page += 1
        SnowApp.getInstance().mDataRepository
            .getOfficMsgApi(page)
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
