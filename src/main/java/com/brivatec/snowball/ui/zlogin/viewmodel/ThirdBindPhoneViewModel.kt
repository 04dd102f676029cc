/*
 * Verifies a phone number by code, then completes sign-in in one of two ways. getCode stores a
 * sessionId. After that, thidLogin binds the phone through bindPhone, or thirdRegister registers
 * through loginReigster with an extra authkey and unionId. Both finishing calls show the loading
 * indicator over the "loading_show" channel, post the returned user to liveUserData and save it
 * through the repository. On a non-200 response they toast the generic message, and on a thrown
 * error the network message.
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

import io.reactivex.functions.Consumer

class ThirdBindPhoneViewModel : ViewModel() {

    var liveUserData: MutableLiveData<UserEntity> = MutableLiveData()
    /**
     * Initialised non-null, so both finishing calls run even before getCode; a 200 code response
     * without data or a sessionId sets it to null, and they then do nothing.
     */
    var sessionId: String? = ""

    fun getCode(phone:String){

        // The second argument is passed through unchanged; only a 200 response replaces sessionId.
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

    fun thidLogin(phone: String,code: String){
        // Nothing is sent, and no indicator is shown, while sessionId is null.
        sessionId?.let {
            LiveEventBus.get().with("loading_show").postValue(true)
            SnowApp.instance.mDataRepository.bindPhone(phone,code,it)?.subscribe(
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    if (it.code == 200) {
                        // The user is posted and then saved; a 200 with null data hides the
                        // indicator but neither posts nor toasts.
                        it.data?.let {
                            liveUserData.postValue(it)
                            SnowApp.instance.mDataRepository.setUser(it)
                        }
                    }else{
                        niceContext().niceToast(
                            niceContext().getString(R.string.error_message)
                        )
                    }
                },
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceContext().niceToast(
                        niceContext().getString(R.string.error_network)
                    )
                }
            )
        }
    }

    fun thirdRegister(authkey: String,unionId: String,phone: String,code: String){
        sessionId?.let {
            LiveEventBus.get().with("loading_show").postValue(true)
            // Same callbacks as thidLogin; only the repository call and its extra authkey and
            // unionId arguments differ.
            SnowApp.instance.mDataRepository.loginReigster(authkey,unionId,phone,code,it)?.subscribe(
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    if (it.code == 200) {
                        it.data?.let {
                            liveUserData.postValue(it)
                            SnowApp.instance.mDataRepository.setUser(it)
                        }
                    }else{
                        niceContext().niceToast(
                            niceContext().getString(R.string.error_message)
                        )
                    }
                },
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceContext().niceToast(
                        niceContext().getString(R.string.error_network)
                    )
                }
            )
        }
    }
}
