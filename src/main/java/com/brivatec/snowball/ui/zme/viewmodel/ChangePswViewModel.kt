/*
 * Changes a password in two steps: getCode requests an SMS code and keeps the session id, then
 * getRegister sends the phone, the code, the new password and that id. A 200 reply is posted whole
 * to loginData, and its data is merged into the repository user.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.LoginData

class ChangePswViewModel : ViewModel() {
    /**
     * A null session id, set when a code reply carries no data, makes getRegister send nothing.
     */
    var sessionId: String? = ""
    var loginData = MutableLiveData<LoginData>()

    fun getCode(phone: String) {
        SnowApp.getInstance().mDataRepository.getCode(phone, "3").subscribe(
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
                    it.printStackTrace()
                    niceToast("获取验证码失败")
                })
    }

    fun getRegister(phone: String, code: String, pwd: String) {
        sessionId?.let {
            // Request failures are only printed, with no toast, and a null return from
            // changePwdLogin means nothing is subscribed.
            SnowApp.getInstance().mDataRepository.changePwdLogin(phone, code, pwd, it)?.subscribe(
                    {
                        val response = it

                        if (response.code == 200) {
                            loginData.postValue(response)
                            response.data?.let {
                                SnowApp.getInstance().mDataRepository.user =
                                        SnowApp.getInstance().mDataRepository.user?.compaireAndSetData(it)
                            }
                            // The toast shows on 200 even when data is null, in which case only
                            // loginData is updated.
                            niceToast("修改成功")
                        } else {
                            niceToast(response.message)
                        }
                    },
                    { it.printStackTrace() }
            )
        }
    }
}
