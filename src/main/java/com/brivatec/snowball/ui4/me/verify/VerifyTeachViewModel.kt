/*
 * Loads certificate bodies, snow site data and the coach's home info, and submits coach profile
 * edits, each through a stream from SnowApp's shared repository. Each call subscribes once. A
 * response with code 200 is posted to its MutableLiveData for the screen to observe, while any
 * other code or an error shows its message as a toast and posts nothing. editCoachInfo also
 * replaces the repository's stored user with the returned data.
 */
package com.brivatec.snowball.ui4.me.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.VerifyCoachResult

import io.reactivex.functions.Consumer

class VerifyTeachViewModel : ViewModel() {
//资质证书
    val skiOrgan: MutableLiveData<CerBodySkiResult> = MutableLiveData()

    /**
     * Posts the whole result rather than its data, so observers also receive the code and message.
     */
    fun getSkiOrgan_2() {
        SnowApp.instance.mDataRepository.skiOrgan2
                .subscribe(Consumer {
                    if (it.code != 200) {
                        niceToast(it.message)
                    } else {
                        skiOrgan.postValue(it)
                    }
                }, Consumer {
                    niceToast(it.message)
                })
    }

    //雪场数据
    val siteData: MutableLiveData<SnowRankListResult> = MutableLiveData()

    fun getSiteData_2() {
        SnowApp.instance.mDataRepository.siteData
                .subscribe(Consumer {
                    if (it.code != 200) {
                        niceToast(it.message)
                    } else {
                        siteData.postValue(it)
                    }
                }, Consumer {
                    niceToast(it.message)
                })
    }

    val editCoachInfo: MutableLiveData<AuthRzResult> = MutableLiveData()
     /**
      * Passes its seventeen strings to the repository in the same order, so any change to the
      * repository's parameter order must be matched here.
      */
     fun editCoachInfo(
            headImage: String,
            coachName: String,
            birthday: String,
            sex: String,

            nation: String,
            languages: String,
            snowAge: String,
            duration: String,

            label: String,
            hobby: String,
            siteId: String,
            siteName: String,

            experience: String,
            positive: String,
            otherSide: String,
            certificate: String,

            spareCertificate: String
    ) {
        SnowApp.instance.mDataRepository.editCoachInfo(
                headImage,
                coachName,
                birthday,
                sex,

                nation,
                languages,
                snowAge,
                duration,

                label,
                hobby,
                siteId,
                siteName,

                experience,
                positive,
                otherSide,
                certificate,

                spareCertificate
        ).subscribe(Consumer {
            if (it.code != 200) {
                niceToast(it.message)
            } else {
                editCoachInfo.postValue(it)
                // The returned data takes over the token of the previously stored user, or an
                // empty string if there is none, because it then replaces that user. When data is
                // null, the stored user becomes null.
                it.data?.token =
                        SnowApp.instance.mDataRepository.user?.token ?: ""
                SnowApp.instance.mDataRepository.user = it.data
            }
        }, Consumer {
            niceToast(it.message)
        })
    }

    /**
     * Unlike the other loaders, this posts only the response data, not the whole result.
     */
    val useHomeInfo = MutableLiveData<VerifyCoachResult.VerifyCoachData>()
    fun getCoachUserHome() {
        SnowApp.instance.mDataRepository.verifyCoachApi.subscribe(Consumer {
            if (it.code == 200) {
                useHomeInfo.postValue(it.data)
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }
}
