/*
 * Password login that shows loading through the loading_show event, signals keyLandLogin with true
 * on success, posts the reply to loginData and stores its user in the repository.
 */
package com.brivatec.snowball.ui.zlogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.LoginData

/** 登录模块
 */
class LoginViewModel : ViewModel() {
    //存储登录成功后的数据
    var loginData: MutableLiveData<LoginData> =
        MutableLiveData()


    //密码登陆
    fun pwdLogin(phoneNumber: String) {

        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.getInstance().mDataRepository.keyLandLogin(
            phoneNumber
        )
            ?.subscribe({
                LiveEventBus.get().with("loading_show").postValue(false)

                if (it.code == 200) {
                    //密码登录
                    LiveEventBus.get().with("keyLandLogin")
                        .postValue(true)
                    loginData.postValue(it)
                    //保存user
                    // Assigned even when data is null, which clears the stored user.
                    SnowApp.getInstance().mDataRepository.user = it.data


                } else {

                    // Other codes show the server message directly.
                    niceToast(it.message)
                }


            }) {
                LiveEventBus.get().with("loading_show").postValue(false)
                // The Throwable's own message is shown here, where the other view models show the
                // fixed error_network string.
                niceToast(it.message)
            }
    }

}
