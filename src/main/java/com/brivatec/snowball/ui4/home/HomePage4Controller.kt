/*
 * Loads the home feed page by page from the repository, using topicId, parentId and type from the
 * optional arguments bundle. refreshData resets page to 0 and reports with the first flag true.
 * loadMoreData advances page and reports with false, so listeners can tell a replaced list from an
 * appended one. Each response first notifies the scroll view's callback, then reports empty,
 * success or error to callListener.
 */
package com.brivatec.snowball.ui4.home

import android.os.Bundle

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class HomePage4Controller(var argument: Bundle?) :
    ListDataController<DynamicListResult.DynamicListData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // Starting again at page 0 means the next loadMoreData requests page 1.
        page = 0

        // When the bundle or the key is missing, -1 is sent as the string "-1".
        val topicId = argument?.getInt("topicId", -1) ?: -1
        val parentId = argument?.getInt("parentId", -1) ?: -1
        // type falls back to 0 both through getInt's default and when the bundle is null.
        SnowApp.instance.mDataRepository.getHome4Api(
            page,
            argument?.getInt("type") ?: 0,
            parentId.toString(),
            topicId.toString()
        )
            .subscribe({
                // The refresh callback runs before the result is inspected, so it fires on every
                // outcome, including a non-200 code.
                listener?.onRefresh()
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
                listener?.onRefresh()
                // Transport failures report a fixed message instead of the throwable's own
                // message.
                callListener?.onError(true, "网络异常")
            })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // page advances before the request and stays advanced whether or not the request succeeds.
        page++

        val topicId = argument?.getInt("topicId", -1) ?: -1
        val parentId = argument?.getInt("parentId", -1) ?: -1
        SnowApp.instance.mDataRepository.getHome4Api(
            page,
            argument?.getInt("type") ?: 0,
            parentId.toString(),
            topicId.toString()
        )
            .subscribe({
                listener?.onLoadmore()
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
                listener?.onLoadmore()
                callListener?.onError(false, "网络异常")
            })
    }
}
