/*
 * Fetches a user's details by account id through the shared repository and publishes them on
 * liveUserData for observers. Only a 200 code posts data; other codes and stream errors just toast
 * their message when it is not null.
 */
package com.brivatec.snowball.ui.zteam

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.UserDetailResult

import io.reactivex.functions.Consumer

class VoiceTrajectoryViewModel : ViewModel() {
    val liveUserData = MutableLiveData<UserDetailResult.UserDetailData>()
    /**
     * The Disposable returned by subscribe is not kept, so nothing here cancels the request.
     */
    @SuppressLint("CheckResult")
    fun meInfoApi(userAccountId: String) {
        SnowApp.instance.mDataRepository.meInfo(userAccountId).subscribe(Consumer {
            if (it.code == 200) {
                liveUserData.postValue(it.data)
            } else {
                it.message?.let { message -> niceToast(message) }
            }
        }, Consumer {
            it.message?.let { message -> niceToast(message) }
        })
    }
}
