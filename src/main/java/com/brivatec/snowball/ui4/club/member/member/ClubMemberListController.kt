/*
 * Fetches the whole member list of one club in a single request and reports it to callListener. A
 * null or empty list is reported as empty and a non-empty one as success; a non-200 code or a
 * thrown error is reported as an error. loadMoreData does nothing.
 */
package com.brivatec.snowball.ui4.club.member.member

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import io.reactivex.functions.Consumer

class ClubMemberListController(val clubId: String) : ListDataController<ClubMemberResult.ClubMember>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {


        SnowApp.instance.mDataRepository.getClubMember(clubId).subscribe(Consumer {
            if (it.code == 200) {
                if (it.data.isNullOrEmpty()) {
                    callListener?.onEmpty(true)
                } else {
                    callListener?.onSuccess(true, it.data)
                    // Posts the member count on the "num" bus key for observers outside the list.
                    LiveEventBus.get().with("num").postValue(it.data.size)

                }
            } else {
                callListener?.onError(true, it?.message.toString())
            }
        }, Consumer {
            callListener?.onError(true, it.message.toString())
        })

    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {

    }
}
