/*
 * Drives phone registration in two calls. getCode requests a verification code and keeps the
 * returned sessionId. getRegister then sends the phone, code, password, that sessionId and
 * optional profile fields. Results reach the screen through loginData on success and
 * loginErrorData on any failure, and the "loading_show" channel brackets the registration request.
 */
package com.brivatec.snowball.ui.zlogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.LoginData

import io.reactivex.functions.Consumer

class RegisterViewModel : ViewModel() {

    /**
     * Starts non-null, so getRegister proceeds even if getCode never ran; it becomes null when a
     * 200 code response lacks data or a sessionId.
     */
    var sessionId: String? = ""

    var loginData: MutableLiveData<LoginData> = MutableLiveData()
    var loginErrorData: MutableLiveData<Boolean> = MutableLiveData()

    fun getCode(phone:String){

        // The second argument is passed through unchanged; a non-200 response or an error leaves
        // sessionId as it was.
        SnowApp.instance.mDataRepository.getCode(phone,"1").subscribe(
            Consumer {
                if (it.code == 200){
                    niceToast(
                        niceContext().getString(R.string.msg_phone_code, phone)
                    )
                    sessionId = it.data?.sessionId
                }else{
                    niceContext().niceToast(
                        niceContext().getString(R.string.error_message)
                    )
                }
            },
            Consumer {
                niceContext().niceToast(
                    niceContext().getString(R.string.error_network)
                )
            }
        )
    }

    fun getRegister(phone: String,code: String,pwd:String,nickName:String?,headImage:String?,sex:String?,hobby:String?){
        // While sessionId is null the method does nothing, not even show the loading indicator.
        sessionId?.let { id ->
            LiveEventBus.get().with("loading_show").postValue(true)
            SnowApp.instance.mDataRepository.getRegister(phone,code,pwd,id,nickName,headImage,sex,hobby)?.subscribe(
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    if (it.code == 200) {
                        loginData.postValue(it)
                        it.data?.let {
                            SnowApp.mInstance.mDataRepository.setUser(it)
                        }
                    }else{
                        // A non-200 response and a thrown error both post true here; nothing in
                        // this class posts false.
                        loginErrorData.postValue(true)
                        niceToast(it.message)
                    }
                },
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    loginErrorData.postValue(true)
                    niceContext().niceToast(
                        niceContext().getString(R.string.error_network)
                    )
                }
            )

        }

    }


}
