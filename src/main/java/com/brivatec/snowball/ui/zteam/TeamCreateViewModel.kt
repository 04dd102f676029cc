package com.brivatec.snowball.ui.zteam

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.UserDetailResult
import io.reactivex.functions.Consumer

/**
 * Creating or joining a ski team. On success the team's id (its code, digits) becomes
 * `SnowApp.roomId`, which the team screen and the socket's team messages use.
 */
class TeamCreateViewModel : ViewModel() {

    /** The team joined (its id). */
    val addLiveData = MutableLiveData<String>()

    /** The team created (its id). */
    val createLiveData = MutableLiveData<String>()

    val liveUserData = MutableLiveData<UserDetailResult.UserDetailData>()

    /** Joins the team whose code was typed. */
    @SuppressLint("CheckResult")
    fun addTeamApi(code: String) {
        val teamId = code.trim()
        SnowApp.instance.mDataRepository.teamAdd(teamId).subscribe(Consumer {
            if (it.code == 200) {
                SnowApp.instance.roomId = teamId
                addLiveData.postValue(teamId)
            } else {
                niceToast(it.message ?: "加入队伍失败")
            }
        }, Consumer {
            niceToast(it.message ?: "加入队伍失败")
        })
    }

    /** Creates a team led by the user. */
    @SuppressLint("CheckResult")
    fun createTeamApi() {
        SnowApp.instance.mDataRepository.teamCreate().subscribe(Consumer {
            val teamId = teamIdOf(it.data)
            if (it.code == 200 && teamId != null) {
                SnowApp.instance.roomId = teamId
                createLiveData.postValue(teamId)
            } else {
                niceToast(it.message ?: "创建队伍失败")
            }
        }, Consumer {
            niceToast(it.message ?: "创建队伍失败")
        })
    }

    /** The profile of a member who came into the team's voice room. */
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

    /** The team id in the answer's data: digits, or an object with `teamId`. */
    private fun teamIdOf(data: Any?): String? {
        val value = if (data is Map<*, *>) data["teamId"] else data
        return when (value) {
            null -> null
            is Number -> value.toLong().toString()
            else -> value.toString().takeIf { it.isNotBlank() }
        }
    }
}
