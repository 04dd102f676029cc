/*
 * Fetches the profile data and posts it to medalListResult only when it differs from mData, which
 * saves observers from redundant updates. This class only reads mData, so the comparison applies
 * once a caller has stored a value there.
 */
package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.MeDataResult

class MeViewModel : ViewModel() {
    var unReadCount = 0
    val medalListResult = MutableLiveData<MeDataResult.MeData>()
    var mData: MeDataResult.MeData? = null
    fun getMeUser() {
        SnowApp.getInstance().mDataRepository.getMeData()
            .subscribe({
                when (it.code) {
                    200 -> {
                        // Post only when there is no cached data or it has changed
                        if (mData == null || mData?.compareSameFun(it.data) == false)
                            medalListResult.postValue(it.data)
                    }
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }

            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

}
