/*
 * Resets the password by SMS code: getCode requests a code and keeps the sessionId from the reply,
 * and getRegister sends phone, code, new password and that id. A 200 reply is posted to loginData,
 * and its user, when present, becomes the repository's current user. Other replies toast the
 * server message.
 */
package com.brivatec.snowball.ui.zlogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.LoginData

class ForgetPassViewModel : ViewModel() {
    /**
     * Holds the id from the last successful getCode. A reply without data sets it to null, and
     * getRegister then returns without a request or any toast.
     */
    var sessionId: String? = ""//验证码 requestid
    var loginData: MutableLiveData<LoginData> =
        MutableLiveData()

    //获取验证码
    fun getCode(phone: String) {
        SnowApp.getInstance().mDataRepository
            .getCode(phone, "2")
            .subscribe({
                if (it.code == 200) {
                    niceToast(niceContext().getString(R.string.msg_phone_code, phone))
                    sessionId = it.data?.sessionId
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }) {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            }
    }

    //提交修改密码
    fun getRegister(phone: String, code: String, pwd: String) {
        val id = sessionId
        if (id != null) {
            LiveEventBus.get().with("loading_show").postValue(true)
            SnowApp.getInstance().mDataRepository.changePwdLogin(
                phone, code, pwd, id
            )
                ?.subscribe({
                    LiveEventBus.get().with("loading_show").postValue(false)

                    if (it.code == 200) {
                        loginData.postValue(it)

                        //保存user
                        var userEntity: UserEntity? = it.data
                        //判断当前对象
                        if (userEntity != null) {
                            // Unlike the password login calls, a null data leaves the stored user
                            // untouched.
                            SnowApp.getInstance().mDataRepository.user = userEntity
                        }
                    } else {
                        // Unlike getCodeLogin in CodeLoginViewModel, the server message goes to
                        // niceToast without a null check.
                        niceToast(it.message)
                    }
                }) {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceContext().niceToast(niceContext().getString(R.string.error_network))

                }
        }
    }

}
