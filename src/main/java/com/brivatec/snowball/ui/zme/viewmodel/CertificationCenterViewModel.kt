/*
 * Loads two server results for the certification screen and exposes each through its own LiveData:
 * getMeUser feeds medalListResult and getToExamine feeds infoExamine. Only code 200 results are
 * posted; other codes and request failures surface as toasts.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.net.data.SBGetExamineResult

class CertificationCenterViewModel : ViewModel() {
    //勋章状态
    val medalListResult = MutableLiveData<MeDataResult>()

    fun getMeUser() {
        SnowApp.getInstance().mDataRepository.meData.subscribe(
                {
                    if (it.code == 200) {
                        medalListResult.postValue(it)
                    } else {
                        // Non-200 codes show a fixed error string rather than the server message,
                        // unlike getToExamine.
                        niceToast(
                                niceContext().getString(R.string.error_message)
                        )
                    }
                },
                {
                    niceToast(
                            niceContext().getString(R.string.error_network)
                    )
                })
    }

    //实名认证
    fun getToExamine() {
        SnowApp.getInstance().mDataRepository.snowExamineInfo.subscribe(
                {
                    if (it.code == 200) {
                        infoExamine.postValue(it)
                    } else {
                        niceToast(it.message)
                    }
                },
                {
                    niceToast(it?.message)
                })
    }

    /**
     * Declared after the methods but initialized during construction, so it exists before
     * getToExamine can post to it.
     */
    val infoExamine = MutableLiveData<SBGetExamineResult>()

}
