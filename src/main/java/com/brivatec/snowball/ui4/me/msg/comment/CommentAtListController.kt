/*
 * Pages through getCommentAtApi and reports each result to callListener, with true as the first
 * argument for a refresh and false for a load-more. refreshData restarts at page 0, and
 * loadMoreData advances page before requesting. Both map a 200 result to onEmpty or onSuccess, and
 * map any other code or a thrown error to onError.
 */
package com.brivatec.snowball.ui4.me.msg.comment

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.CommentAtResult
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

import io.reactivex.functions.Consumer

class CommentAtListController : ListDataController<LikeCollectResult.LikeCollectData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.instance.mDataRepository
            .getCommentAtApi(page)
            .subscribe(
                Consumer<CommentAtResult> {
                    if (it.code == 200) {
                        // A 200 result with null or empty data reports onEmpty instead of
                        // onSuccess, which is what keeps the !! below from throwing.
                        if (it.data.isNullOrEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            callListener?.onSuccess(true, it.data!!)
                        }
                    } else {
                        callListener?.onError(true, it.message)
                    }
                },
                Consumer<Throwable> {
                    // toString() turns a missing message into the text "null" instead of passing
                    // null on.
                    callListener?.onError(true, it.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // For example, after a refresh at page 0 the first load-more requests page 1 and the next
        // requests page 2.
        page++
        SnowApp.instance.mDataRepository
            .getCommentAtApi(page)
            .subscribe(
                Consumer<CommentAtResult> {
                    if (it.code == 200) {
                        if (it.data.isNullOrEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false, it.data!!)
                        }
                    } else {
                        callListener?.onError(false, it.message)
                    }
                },
                Consumer<Throwable> {
                    callListener?.onError(false, it.message.toString())
                }
            )
    }
}
