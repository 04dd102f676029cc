package com.brivatec.snowball.ui.ztrajectory.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SosStateResult
import io.reactivex.functions.Consumer

/** The trajectory tab's server state: the user's SOS and the training start/end points. */
class TrajectoryRecordViewModel : ViewModel() {

    /** Error messages of the calls below. */
    val messageData = MutableLiveData<String>()

    /** The user's SOS; the idle pair (0, 2) when there is none. */
    val sosStateData = MutableLiveData<SosStateResult.Data>()

    /** The training start/end points; null when none is set (the training popup shows). */
    val liveStartEnd = MutableLiveData<Any?>()

    @SuppressLint("CheckResult")
    fun getSosState() {
        SnowApp.instance.mDataRepository.getUserSosState().subscribe(Consumer {
            if (it.code == 200) {
                sosStateData.postValue(it.data ?: SosStateResult.Data(0, 2))
            } else {
                messageData.postValue(it.message ?: "")
            }
        }, Consumer {
            messageData.postValue(it.message ?: "")
        })
    }

    @SuppressLint("CheckResult")
    fun getStartEndApi() {
        SnowApp.instance.mDataRepository.getStartEnd().subscribe(Consumer {
            liveStartEnd.postValue(if (it.code == 200) it.data else null)
        }, Consumer {
            messageData.postValue(it.message ?: "")
        })
    }
}
