/*
 * Loads one user's details by account id from the app-wide repository and exposes them through
 * liveUserData. A 200 code posts the data; any other code, or a failed stream, shows its message
 * as a toast if it has one.
 */
package com.brivatec.snowball.ui.zteam

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.UserDetailResult

import io.reactivex.functions.Consumer

class TeamHomeViewModel : ViewModel() {
    val liveUserData = MutableLiveData<UserDetailResult.UserDetailData>()

    @SuppressLint("CheckResult")
    fun meInfoApi(userAccountId: String) {
        SnowApp.instance.mDataRepository.meInfo(userAccountId).subscribe(Consumer {
            if (it.code == 200) {
                // postValue lets the update arrive from whatever thread the stream delivers on.
                liveUserData.postValue(it.data)
            }else{
                it.message?.let { message -> niceToast(message) }
            }
        }, Consumer {
            it.message?.let { message -> niceToast(message) }
        })
    }
}
