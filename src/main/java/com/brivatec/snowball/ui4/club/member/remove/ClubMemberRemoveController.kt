/*
 * Loads a club's full member list in one request and passes it to the list screen through
 * callListener, leaving out the rankLevel 1 member and the signed-in user.
 */
package com.brivatec.snowball.ui4.club.member.remove

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class ClubMemberRemoveController(val clubId: String) :
    ListDataController<ClubMemberResult.ClubMember>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        SnowApp.instance.mDataRepository.getClubMember(clubId)
            .subscribe({
                when (it.code) {
                    200 -> {
                        // An empty reply reports empty; if filtering leaves nothing, onSuccess
                        // gets an empty list instead.
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            val list = arrayListOf<ClubMemberResult.ClubMember>()
                            it.data.forEach { member ->
                                if (member.rankLevel != 1 && member.accountId != SnowApp.instance.mDataRepository.user?.accountId) {
                                    list.add(member)
                                }
                            }
                            callListener?.onSuccess(true, list)
                            // Posts the unfiltered count: 5 members including the owner and the
                            // user show 3 rows but post 5.
                            LiveEventBus.get()
                                .with("num")
                                .postValue(it.data.size)
                        }
                    }
                    else -> callListener?.onError(true, "${it.message}")
                }
            }, {
                // Request failures go to onError like non-200 codes.
                callListener?.onError(true, "${it.message}")
            })
    }

    /**
     * Does nothing, since the fragment turns load-more off.
     */
    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {

    }
}
