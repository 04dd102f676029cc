/*
 * Drives a match from detail to join to payment. gameDetail stores the match in matchDetail and
 * posts it. postGame posts either MATCH_FREE or an order id to liveMatchData. When the value is an
 * order id, the caller passes it to payFunction, which pays with the current payType and posts the
 * result to livePayData. payType should be set before payFunction runs, and it defaults to
 * "weixin".
 */
package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.MatchData

class MatchDetailViewModel : ViewModel() {

    val liveDetailData = MutableLiveData<MatchData>()

    /**
     * Carries either the MATCH_FREE sentinel or a real order id, so observers must compare against
     * MATCH_FREE before treating the value as an order.
     */
    var liveMatchData:MutableLiveData<String> = MutableLiveData()

    var matchDetail: MatchData? = null
    val MATCH_FREE = "free"
    var payType = "weixin"
    val livePayData = MutableLiveData<GroupJoinResult.Data>()

    fun gameDetail(matchId: String) {
        SnowApp.getInstance().mDataRepository.matchDetail(matchId)
            .subscribe({
                when (it.code) {
                    200 -> {
                        matchDetail = it.data
                        liveDetailData.postValue(it.data)
                    }
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun postGame(matchId: String) {
        SnowApp.getInstance().mDataRepository.postMatch(matchId, 1).subscribe({
            when (it.code) {
                200 -> {
                    // No order id means the match is free to join
                    if (it.data?.orderId.isNullOrEmpty()) {
                        liveMatchData.postValue(MATCH_FREE)
                    } else {
                        // Reached only when orderId is non-empty, so a reply with null data also
                        // counts as free.
                        liveMatchData.postValue(it.data?.orderId)
                    }
                }
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
        }, {
            niceToast(niceContext().getString(R.string.error_network))
        })
    }

    fun payFunction(orderId: String) {
        // payType is read when the call is made, so changes after this point do not affect the
        // request.
        SnowApp.getInstance().mDataRepository.matchPay(orderId, payType).subscribe({
            when (it.code) {
                200 -> {
                    livePayData.postValue(it.data)
                }
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
        }, {
            niceToast(niceContext().getString(R.string.error_network))
        })
    }

}
