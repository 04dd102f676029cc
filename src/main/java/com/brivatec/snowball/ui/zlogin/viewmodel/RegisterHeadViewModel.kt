/*
 * Sends the edited name, sex, hobby and head image to the repository and publishes the outcome.
 * Loading is toggled over the "loading_show" event channel. A 200 response updates the stored user
 * and is posted whole to loginData, and failures become string-resource toasts.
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

class RegisterHeadViewModel : ViewModel() {

    var loginData: MutableLiveData<LoginData> = MutableLiveData()

    fun editInfo(name:String,sex:String,hobby:String,headImag:String){

        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.instance.mDataRepository.editUSerInfo(name,sex,hobby,headImag)
            .subscribe(
                Consumer{
                    LiveEventBus.get().with("loading_show").postValue(false)
                    // The whole response is posted even when its data is null; only saving the
                    // user depends on data being present.
                    if (it.code == 200){
                        it.data?.let {
                            SnowApp.mInstance.mDataRepository.setUser(it)
                        }
                        loginData.postValue(it)
                    }else if (it.code == 20010){
                        niceContext().niceToast(niceContext().getString(R.string.error_login))
                    } else{
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                },
                Consumer {
                    LiveEventBus.get().with("loading_show").postValue(false)
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })

    }
}
