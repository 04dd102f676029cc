/*
 * Backs the login screen with third-party and password login. thirdLogin reports loading through
 * its own liveLoadingData and splits a 200 reply by regFlag between loginNullData and loginData.
 * pwdLogin uses the shared loading_show event, sends the reply on keyLandLogin, posts it to
 * loginData1 and stores its user. A network error shows a fixed toast in both.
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

class LoginActivityViewModel : ViewModel() {
    /**
     * Gets true when a third-party login reply has regFlag 1. In that case no user is stored or
     * posted.
     */
    val loginNullData: MutableLiveData<Boolean> = MutableLiveData()

    //密码登录/验证码登录
    var loginData1: MutableLiveData<LoginData> =
        MutableLiveData()
    //监听登录成功后的UserEnity
    var loginData: MutableLiveData<UserEntity> = MutableLiveData()

    val liveLoadingData: MutableLiveData<Boolean> = MutableLiveData()



    //第三方登录
    fun thirdLogin(
        authkey: String,
        unionId: String,
        thirdType: Int

    ) {

        // Loading here goes only to liveLoadingData, not to the loading_show event, so only
        // observers of this view model see it.
        liveLoadingData.postValue(true)


        SnowApp.getInstance().mDataRepository.thirdLogin(
            authkey,
            unionId,thirdType
        )
            .subscribe({
                this.liveLoadingData.postValue(false)
                if (it.code == 200) {
                    if (it.data?.regFlag==1){
                        loginNullData.postValue(true)

                    }else{
                        // Posted without being stored in the repository, unlike pwdLogin. A 200
                        // reply with no data also lands here and posts null.
                        loginData.postValue(it.data)

                    }
                } else {
                    niceToast(it.message)
                }
            }) {
                this.liveLoadingData.postValue(false)
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            }


    }


    //密码登录
    fun pwdLogin(phoneNumber: String) {

        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.getInstance().mDataRepository.keyLandLogin(
            phoneNumber
        )
            ?.subscribe({
                LiveEventBus.get().with("loading_show").postValue(false)

                if (it.code == 200) {
                    //密码登录
                    LiveEventBus.get().with("keyLandLogin").postValue(it)
                    loginData1.postValue(it)

                    //保存user
                    // Assigned even when data is null, which clears the stored user.
                    SnowApp.getInstance().mDataRepository.user = it.data

                } else {

                    niceContext().niceToast(niceContext().getString(R.string.error_message))

                }


            }) {
                LiveEventBus.get().with("loading_show").postValue(false)

                niceContext().niceToast(niceContext().getString(R.string.error_network))

            }
    }


}
