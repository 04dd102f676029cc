/*
 * Runs a password login through the app-wide data repository. A loading flag goes out on the
 * "loading_show" event channel. A successful user is saved and posted to loginData, and other
 * outcomes become toasts.
 */
package com.brivatec.snowball.ui.zlogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.niceToast

import io.reactivex.functions.Consumer

class PwdLoginViewModel : ViewModel() {

    fun pwdLogin(phoneNumber: String,pwd:String){
        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.instance.mDataRepository.getLoginPwd(phoneNumber,pwd)
            .subscribe(Consumer {
                // Cleared first in both callbacks, so the indicator hides whether the response is
                // good, bad or an error.
                LiveEventBus.get().with("loading_show").postValue(false)
                 // Only code 200 with non-null data reaches observers; a 200 with null data posts
                 // nothing and shows no toast.
                 if (it.code == 200){
                    it.data?.let {
                        SnowApp.instance.mDataRepository.setUser(it)
                        loginData.postValue(it)
                    }
                }else{
                    niceToast(it.message)
                }
            },
                Consumer {

                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceToast(it.message)

                })

    }

    var loginData: MutableLiveData<UserEntity> = MutableLiveData()

}
