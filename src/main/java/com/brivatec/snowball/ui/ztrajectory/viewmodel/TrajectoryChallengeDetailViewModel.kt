/*
 * Wraps three repository calls for a challenge match screen and reports the results through
 * LiveData. getDetail loads the match, postGame registers for it, and payFunction pays the order
 * that postGame returns. Results are delivered with postValue, so the subscribe callbacks may run
 * on any thread. Errors and unexpected codes only show a toast, and only when the server sent a
 * message.
 */
package com.brivatec.snowball.ui.ztrajectory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ChallengeListTopResult
import com.brivatec.snowball.net.data.ChallengeResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.MatchPostResult
import io.reactivex.functions.Consumer

class TrajectoryChallengeDetailViewModel : ViewModel() {
    /**
     * Holds the last match that getDetail loaded, for synchronous reads. A failed load leaves the
     * previous value in place.
     */
    var defaultData: ChallengeListTopResult.ChallengeData? = null
    val liveDetailData = MutableLiveData<ChallengeListTopResult.ChallengeData>()
    /**
     * Receives MATCH_FREE for code 60002 or the order id for code 60005. Observers tell the two
     * apart by comparing with MATCH_FREE, and the order id may be null.
     */
    var liveMatchData = MutableLiveData<String>()
    val livePayData = MutableLiveData<GroupJoinResult.Data>()
    val MATCH_FREE = "free"
    /**
     * Payment channel sent by payFunction; set it before calling.
     */
    var payType = "weixin"

    fun getDetail(matchId: String) {
        SnowApp.getInstance().mDataRepository.challengeDetail(matchId)
            .subscribe(Consumer<ChallengeResult> {
                if (it.code == 200) {
                    defaultData = it.data?.match
                    liveDetailData.postValue(it.data?.match)
                } else {
                    it.message?.let { niceToast(it) }
                }
            }, Consumer<Throwable> {
                it.message?.let { niceToast(it) }
            })
    }

    fun postGame(matchId: String) {
        SnowApp.getInstance().mDataRepository.postMatch(matchId, 1)
            .subscribe(Consumer<MatchPostResult> {
                if (it.code == 60002) {
                    liveMatchData.postValue(MATCH_FREE)
                } else if (it.code == 60005) {
                    liveMatchData.postValue(it.data?.orderId)
                } else {
                    it.message?.let { niceContext().niceToast(it) }
                }
            }, Consumer<Throwable> {
                it.message?.let { niceContext().niceToast(it) }
            })
    }

    fun payFunction(orderId: String) {
        SnowApp.getInstance().mDataRepository.matchPay(orderId, payType)
            .subscribe(Consumer<GroupJoinResult> {
                if (it.code == 200) {
                    livePayData.postValue(it.data)
                } else {
                    it.message?.let { niceContext().niceToast(it) }
                }
            }, Consumer<Throwable> {
                it.message?.let { niceContext().niceToast(it) }
            })
    }

}
