package com.brivatec.snowball.ui.zteam

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import io.reactivex.functions.Consumer

/** Handing the team's captaincy to another member. */
class TeamChangeViewModel : ViewModel() {

    /** The new captain's account id, once the server has made the change. */
    val changeLiveData = MutableLiveData<String>()

    @SuppressLint("CheckResult")
    fun changeTeamApi(teamId: String, leaderUid: String) {
        SnowApp.instance.mDataRepository.teamTransfer(teamId, leaderUid).subscribe(Consumer {
            if (it.code == 200) {
                changeLiveData.postValue(leaderUid)
            } else {
                niceToast(it.message ?: "移交失败")
            }
        }, Consumer {
            niceToast(it.message ?: "移交失败")
        })
    }
}
