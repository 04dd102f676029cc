/*
 * Wraps each club call of the data repository in a method that posts its result to a LiveData the
 * screen observes, while failures only show a toast. editClub depends on an earlier successful
 * getClubDetail, because it takes the club id from clubInfo, which only a 200 detail answer sets.
 * Values are set with postValue, so the consumers may run on any thread and observers still get
 * them on the main thread.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubApplyCountResult
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.functions.Consumer

/**
 * The club detail screen's data: the club (kept in [clubInfo] once loaded) and the results of
 * joining, leaving, dissolving and editing it.
 */
class ClubDetailViewModel : ViewModel() {
    //    俱乐部详情
    var clubInfo: ClubDetailResult.ClubDetailBean? = null

    /**
     * null is posted on any failure, so observers must treat a null detail as a failed load.
     */
    val clubDetail = MutableLiveData<ClubDetailResult>()
    //    true: 加入成功; false: 创建人不能加入其他俱乐部
    val joinClub = MutableLiveData<Boolean>()
    /**
     * Gets only true on success; a failure toasts and posts nothing.
     */
    val liveExitData = MutableLiveData<Boolean>()
    val liveEditData = MutableLiveData<Boolean>()
    val liveFinishData = MutableLiveData<Boolean>()
    /**
     * Gets the whole StatusResult, and only on success.
     */
    val destoryClub = MutableLiveData<StatusResult>()
    /**
     * Only a 200 answer is posted; errors are just printed, so observers keep the last count.
     */
    val inviteMemCount = MutableLiveData<ClubApplyCountResult>()

    fun getClubDetail(clubId: String) {
        SnowApp.instance.mDataRepository.getClubDetail(clubId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    clubInfo = it.data
                    clubDetail.postValue(it)
                } else {
                    niceToast(niceContext(this), it.message)
                    clubDetail.postValue(null)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
                clubDetail.postValue(null)
            })
    }

    fun joinClub(clubId: String) {
        SnowApp.instance.mDataRepository.joinClub(clubId)
            .subscribe(Consumer {
                // Only 200 and CODE_CREATOR_OF_OTHER reach the LiveData; any other code, such as a
                // 500, only shows the server's message.
                when (it.code) {
                    200 -> joinClub.postValue(true)
                    // 已创建其他俱乐部
                    CODE_CREATOR_OF_OTHER -> joinClub.postValue(false)
                    else -> niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    fun exitCluc(clubId: String) {
        SnowApp.instance.mDataRepository.exitClub(clubId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    liveExitData.postValue(true)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    fun destoryClub(clubId: String) {
        SnowApp.instance.mDataRepository.destoryClub(clubId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    destoryClub.postValue(it)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    /**
     * Sends only the fields given (null ones are left out) for the loaded club.
     */
    fun editClub(
        detail: String? = null,
        notice: String? = null,
        photoHead: String? = null,
        background: String? = null
    ) {
        // Returns without sending or posting anything when clubInfo or its id is null.
        val id = clubInfo?.clubId ?: return
        // Named arguments tie each optional field to its parameter; e.g. editClub(notice = n)
        // passes null for detail, photoHead and background.
        SnowApp.instance.mDataRepository.editClub(
            id, detail = detail, notice = notice, photoHead = photoHead, background = background
        ).subscribe(Consumer {
            if (it.code == 200) {
                liveEditData.postValue(true)
            } else {
                niceToast(niceContext(this), it.message)
            }
        }, Consumer {
            niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
        })
    }

    /**
     * Only a 200 answer is posted; a failure is printed and nothing reaches the screen.
     */
    fun inviteMemCount(clubId: String) {
        SnowApp.instance.mDataRepository.inviteMemCount(clubId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    inviteMemCount.postValue(it)
                }
            }, Consumer {
                it.printStackTrace()
            })
    }

    companion object {
        /** joinClub answer when the user created another club and must dissolve it first. */
        const val CODE_CREATOR_OF_OTHER = 201
    }
}
