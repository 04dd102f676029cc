/*
 * Loads a coach's bookable appointment info for a time range from the shared repository. It
 * publishes successful results through apppointmentInfo and shows a toast on any other result.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel


import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult

import io.reactivex.functions.Consumer

class AppointmentCoachPageViewModel : ViewModel() {

    val apppointmentInfo = MutableLiveData<AppointmentReadyCoachResult>()//可约信息
    var payType = "weixin"
    var data: AppointmentReadyCoachResult.AppointmentReadyCoachData? = null

    fun getAppoinmentDateInfo(coachId: String, startTime: String, endTime: String) {
        SnowApp.instance.mDataRepository
            .getAppointmentcoachInfo(coachId, startTime, endTime)
            .subscribe(Consumer {
                // Only code 200 reaches observers; any other code shows the generic error message.
                if (it.code == 200) {
                    // postValue is used so that the update is safe even when the subscription
                    // delivers off the main thread.
                    apppointmentInfo.postValue(it)
                } else {
                    niceToast(
                        niceContext(),
                        niceContext().getString(R.string.error_message)
                    )
                }
            }, Consumer {
                // This runs when the request itself fails, for example from a network error.
                niceToast(niceContext(), niceContext().getString(R.string.error_network))
            })
    }

}
