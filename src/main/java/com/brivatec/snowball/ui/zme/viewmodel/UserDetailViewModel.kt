/*
 * Backs a user-detail screen: each public method sends one request through the app-wide data
 * repository reached via SnowApp and subscribes to the result. On code 200 it pushes a value into
 * one of the LiveData fields the screen observes. Any other code ends in a toast of the response
 * message, and stream errors are toasted too, except in newFocusPeople, which prints the stack
 * trace. The methods need no order between them; meInfoApi is the only one that also keeps state,
 * caching the loaded user in userInfo.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.UserDetailResult
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

class UserDetailViewModel : ViewModel() {

    /**
     * The follow, Lahei, delete and remark flags are only ever posted true, after a 200 response,
     * so each emission means success rather than carrying a state.
     */
    val liveFollowData = MutableLiveData<Boolean>()
    val liveLaheiData = MutableLiveData<Boolean>()
    val liveDeleteData = MutableLiveData<Boolean>()
    val liveUserData = MutableLiveData<UserDetailResult.UserDetailData>()
    val liveRemarkData = MutableLiveData<Boolean>()
    /**
     * Holds the whole StatusResult of a 200 focus call, so observers can read its fields rather
     * than a bare flag.
     */
    val focusResult = MutableLiveData<StatusResult>()
    /**
     * Last user loaded by meInfoApi; it stays null until a 200 response arrives. It is set before
     * liveUserData is posted, so an observer reading it sees the new value.
     */
    var userInfo: UserDetailResult.UserDetailData? = null


    fun dynamicDelete(feedId:String) {
        SnowApp.getInstance().mDataRepository.dynamicDelete(feedId)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        // postValue can be called from any thread, so this works whichever
                        // scheduler the repository stream emits on.
                        liveDeleteData.postValue(true)
                    } else {
                        // A null message gives no toast, so such a failure passes silently.
                        it.message?.let { message -> niceToast(message) }
                    }
                },
                Consumer {
                    // Here it is the Throwable, so the toast shows the exception's message.
                    it.message?.let { message -> niceToast(message) }
                })
    }

    fun followApi(fansId: String) {
        // The first argument 1 is the only value this class passes to followOrDelete.
        SnowApp.getInstance().mDataRepository.followOrDelete(1, fansId)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        liveFollowData.postValue(true)
                    } else {
                        it.message?.let { message -> niceToast(message) }
                    }
                },
                Consumer {
                    it.message?.let { message -> niceToast(message) }
                })

    }

    fun postLaHei(uid: String) {
        SnowApp.getInstance().mDataRepository.postLaHei(uid)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        liveLaheiData.postValue(true)
                        // Besides the local flag, screens listening on these two LiveEventBus keys
                        // are told to reload.
                        LiveEventBus.get().with("refresh_people").postValue(true)
                        LiveEventBus.get().with("refresh_dynamic").postValue(true)

                        // The fixed success toast appears only when the response also carries a
                        // message, and that message itself is not shown.
                        if (it.message != null) {
                            niceToast("拉黑成功")
                        }
                    } else {
                        it.message?.let { message -> niceToast(message) }
                    }
                },
                Consumer {
                    it.message?.let { message -> niceToast(message) }
                })

    }

    /**
     * feedId defaults to null, so callers can leave it out when no feed item is involved.
     */
    fun postJubao(uid: String, des: String,feedId:String?=null) {
        SnowApp.getInstance().mDataRepository.postJubao(uid, des,feedId)
                .subscribe(
                        Consumer {
                            // Success needs both code 200 and a non-null message. A 200 with no
                            // message falls to the else branch, which then shows nothing.
                            if (it.code == 200 && it.message != null) {
                                niceToast("举报成功")
                            } else {
                                it.message?.let { message -> niceToast(message) }
                            }
                        },
                        Consumer {
                            it.message?.let { message -> niceToast(message) }
                        })

    }


    fun meInfoApi(userAccountId: String) {
        SnowApp.getInstance().mDataRepository.meInfo(userAccountId)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        userInfo = it.data
                        liveUserData.postValue(it.data)
                    } else {
                        it.message?.let { message -> niceToast(message) }
                    }

                },
                Consumer {
                    it.message?.let { message -> niceToast(message) }
                })


    }

    fun setRemark(userAccountId: String, userName: String) {
        SnowApp.getInstance().mDataRepository.setRemark(userAccountId, userName)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        liveRemarkData.postValue(true)
                    } else {
                        it.message?.let { message -> niceToast(message) }
                    }
                },
                Consumer {
                    it.message?.let { message -> niceToast(message) }
                })

    }

    /**
     * 关注与取消关注
     * @param userId 用户id
     */
    fun newFocusPeople(userId: String, type: String) {
        SnowApp.mInstance.mDataRepository.newFocusPeople(userId, type)
            .subscribe(
                Consumer {
                    if (it.code == 200) {
                        // The whole result is posted, and type is passed to the repository
                        // unchanged.
                        focusResult.postValue(it)
                    } else
                        niceToast(it.message)
                }, Consumer { it.printStackTrace() }
            )
    }
}
