/*
 * Sends purchase requests for three kinds of H5 orders through the app-wide data repository and
 * publishes the outcome. Each pay method subscribes to its repository call. A code-200 response is
 * stored in payData and posted to liveTicketData, any other code shows the server message as a
 * toast, and a stream error shows the network-error string. All three methods feed the same
 * LiveData, so an observer gets only the result data, not which method produced it.
 */
package com.brivatec.snowball.ui.base

import androidx.lifecycle.MutableLiveData
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.GroupJoinResult
import io.reactivex.functions.Consumer
import java.util.HashMap

class H5ViewModel {

    //去支付
    val liveTicketData = MutableLiveData<GroupJoinResult.Data>()

    //支付方式，默认微信支付
    var payType: String = "weixin"

    //付款成功后的暂存数据
    var payData: GroupJoinResult.Data? = null

    //暂存的参数数据
    var params: HashMap<String, String>? = null

    //    雪票
    fun payTicket(map: HashMap<String, String>) {
        // postValue may be called from any thread, and if several values are posted before the
        // main thread runs, observers get only the last one.
        SnowApp.instance.mDataRepository.h5TicktBuyApi(map)
            .subscribe(Consumer
            {
                when {
                    // Only 200 counts as success; payData is written before posting, so it is
                    // already set when observers run.
                    it.code == 200 -> {
                        payData = it.data
                        liveTicketData.postValue(it.data)
                    }
                    else -> {
                        // A null message yields an empty toast.
                        niceToast(niceContext(), it.message ?: "")
                    }
                }
            }
            , Consumer {
                niceToast(niceContext(), niceString(R.string.net_err_network))
            })
    }

    //    酒店
    fun payHotel(map: HashMap<String, String>) {
        SnowApp.instance.mDataRepository.h5HotelBuyApi(map)
            .subscribe(Consumer
            {
                when {
                    it.code == 200 -> {
                        payData = it.data
                        liveTicketData.postValue(it.data)
                    }
                    else -> {
                        niceToast(niceContext(), it.message ?: "")
                    }
                }
            }
            , Consumer {
                niceToast(niceContext(), niceString(R.string.net_err_network))
            })
    }

    //    装备
    fun payDevice(map: HashMap<String, String>) {
        SnowApp.instance.mDataRepository.h5DeviceBuyApi(map)
            .subscribe(Consumer
            {
                when {
                    it.code == 200 -> {
                        payData = it.data
                        liveTicketData.postValue(it.data)
                    }
                    else -> {
                        niceToast(niceContext(), it.message ?: "")
                    }
                }
            }
            , Consumer {
                niceToast(niceContext(), niceString(R.string.net_err_network))
            })
    }
}
