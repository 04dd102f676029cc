/*
 * Binds a phone number in two steps: getCode requests an SMS code and keeps the returned session
 * id, then thidLogin sends the phone, the code and that session id. A successful bind posts the
 * returned user to liveUserData and merges it into the repository's stored user.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

class BindPhoneViewModel : ViewModel() {
    /**
     * Starts as an empty string, not null, so thidLogin still sends a request before getCode has
     * run; a successful code response without data sets it to null, after which thidLogin does
     * nothing.
     */
    var sessionId: String? = ""
    var liveUserData = MutableLiveData<UserEntity>()

    fun getCode(phone: String) {
        SnowApp.getInstance().mDataRepository.getCode(phone, "1").subscribe(
                {
                    if (it.code == 200) {
                        niceToast(
                                niceContext().getString(R.string.msg_phone_code, phone)
                        )
                        sessionId = it.data?.sessionId
                    } else {
                        niceToast(it.message)
                    }
                },
                {
                    // A failure with no message shows no toast.
                    it?.message?.let { message ->
                        niceToast(
                                message
                        )
                    }
                })
    }

    fun thidLogin(phone: String, code: String) {
        sessionId?.let { it ->
            SnowApp.getInstance().mDataRepository.bindPhone(phone, code, it)?.subscribe({
                val response = it
                if (response.code == 200) {
                    // A 200 response without data posts nothing and shows no toast.
                    response.data?.let {
                        liveUserData.postValue(it)
                        // If no user is stored, the ?. call yields null and the repository user
                        // stays null.
                        SnowApp.getInstance().mDataRepository.user =
                                SnowApp.getInstance().mDataRepository.user?.compaireAndSetData(it)
                        niceToast("修改成功")
                    }
                } else {
                    response.message?.let {
                        niceToast(
                                it
                        )
                    }
                }
            }, { run { it?.message?.let { message -> niceToast(message) } } })
        }
    }
}
