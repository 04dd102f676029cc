/*
 * Loads SOS messages for the list in a single request that takes no page argument, and reports the
 * outcome through callListener.
 */
package com.brivatec.snowball.ui4.me.msg.sos

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SosListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class SosMsgController : ListDataController<SosListResult.SosListData>() {
    /**
     * A 200 code with no items goes to onEmpty and one with items goes to onSuccess. Any other
     * code, or a thrown error, goes to onError. Every path passes true as the first argument. A
     * throwable with no message is reported as the text "null".
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository.getSosMsgApi()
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
                    callListener?.onError(true, it.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {

    }
}
