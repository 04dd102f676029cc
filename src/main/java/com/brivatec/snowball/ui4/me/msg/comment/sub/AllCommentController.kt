/*
 * Pages through the comments of one feed for one creator and reports each result to the
 * callListener inherited from ListDataController. Refresh and load-more both do nothing unless
 * feedId and creator are non-empty, so both must be set before either is called. Refresh seeds the
 * shared page counter from mPage, and each load-more then advances that counter by one.
 */
package com.brivatec.snowball.ui4.me.msg.comment.sub

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class AllCommentController(var mPage: Int = 0, var feedId: String = "", var creator: String = "") :
    ListDataController<CommentResult.CommentData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        if (feedId.isNotEmpty() && creator.isNotEmpty()){
            // A negative mPage is clamped, so mPage = -3 starts the list at page 0.
            page = if (mPage >= 0) mPage else 0
            SnowApp.getInstance().mDataRepository
                .getCommentByPage(feedId, creator, page)
                .subscribe({
                    // Only code 200 counts as success. Any other code goes to onError with the
                    // server message, and a failed stream goes to onError with the exception
                    // message.
                    if (it.code == 200) {
                        mPage --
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
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        if (feedId.isNotEmpty() && creator.isNotEmpty()){
            // The counter moves forward before the request, so after a refresh from page 0 the
            // next two calls fetch pages 1 and 2.
            page += 1
            SnowApp.getInstance().mDataRepository
                .getCommentByPage(feedId, creator, page)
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
}
