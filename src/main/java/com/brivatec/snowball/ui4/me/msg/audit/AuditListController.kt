/*
 * Loads audit records page by page from the data repository and reports each outcome to
 * callListener, flagging whether it came from a refresh or a next-page load. A refresh resets page
 * to 0; a load-more increments page before requesting it.
 */
package com.brivatec.snowball.ui4.me.msg.audit

import android.annotation.SuppressLint

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.AuditListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

import io.reactivex.functions.Consumer

class AuditListController : ListDataController<AuditListResult.AuditData>() {


    @SuppressLint("CheckResult")
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        // A 200 code with a null or empty list is reported as empty and a 200 with items as
        // success. Any other code is an error carrying the server message. A thrown error passes
        // its message text, which becomes "null" when the throwable has none.
        SnowApp.getInstance().mDataRepository.getAuditListApi(page).subscribe(Consumer<AuditListResult> {
            if (it.code == 200) {
                if (it.data.isNullOrEmpty()) {
                    callListener?.onEmpty(isRefresh = true)
                } else {
                    callListener?.onSuccess(isRefresh = true, data = it.data)
                }
            } else {
                callListener?.onError(isRefresh = true, it.message)
            }
        }, Consumer<Throwable> {
            callListener?.onError(isRefresh = true, it.message.toString())
        })
    }


    @SuppressLint("CheckResult")
    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        page++
        SnowApp.getInstance().mDataRepository.getAuditListApi(page).subscribe(Consumer<AuditListResult> {
            if (it.code == 200) {
                if (it.data.isNullOrEmpty()) {
                    callListener?.onEmpty(isRefresh = false)
                } else {
                    callListener?.onSuccess(isRefresh = false, data = it.data)
                }
            } else {
                callListener?.onError(isRefresh = false, it.message)
            }
        }, Consumer<Throwable> {
            callListener?.onError(isRefresh = false, it.message.toString())
        })
    }

}
