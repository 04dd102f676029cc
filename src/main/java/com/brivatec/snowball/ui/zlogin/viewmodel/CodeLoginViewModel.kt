/*
 * Drives the SMS-code login: getCode asks the repository for a code and keeps the sessionId from
 * the reply, and getCodeLogin sends phone, code and that id. On success the user is posted to
 * liveUserData and also stored as the repository's current user. This means getCode has to succeed
 * before getCodeLogin can log in. Failures end in a toast.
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

//短信验证码登陆
class CodeLoginViewModel : ViewModel() {
    /**
     * Set only by a successful getCode. It becomes null when that reply carries no data, and
     * getCodeLogin then does nothing, with no request and no toast.
     */
    var sessionId: String? = ""//验证码 requestid

    //监听登录成功后的UserEnity
    var liveUserData: MutableLiveData<UserEntity> = MutableLiveData()


    //获取验证码
    fun getCode(phone: String) {
        SnowApp.getInstance().mDataRepository
            .getCode(phone, "1")
            .subscribe({
                // Only code 200 counts as success. Any other code shows the generic error toast
                // and leaves sessionId unchanged.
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


    //验证码登录
    fun getCodeLogin(phone: String, code: String) {
        val id = sessionId
        if (id != null) {
            // Loading is shown only after the id check passes. Both callbacks below post false, so
            // it is hidden on every outcome.
            LiveEventBus.get().with("loading_show").postValue(true)
            SnowApp.getInstance().mDataRepository.getCodeLogin(phone, code, id)
                ?.subscribe({
                    LiveEventBus.get().with("loading_show").postValue(false)
                    if (it.code == 200) {
                        it.data?.let {
                            //发送登录广播 用于不同控件状态刷新
                            liveUserData.postValue(it)
                            SnowApp.getInstance().mDataRepository.user = it
                        }
                    } else {
                        val msg: String? = it.message
                        if (msg != null) {
                            niceToast(msg)
                        }
                    }
                }) {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }
        }
    }
}
