/*
 * Edits the user profile and fetches the key used to upload a photo. editInfo sends the fields to
 * the repository, merges a returned user into the stored one, then posts the whole reply to
 * loginData. getKeyPhoto posts its whole reply to uploadata. Both methods post true on
 * loading_show before the request and false in each callback, and a failure shows a toast.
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
import com.brivatec.snowball.net.data.UpLoadPhotoData

class FixUserInfoViewModel : ViewModel() {

    var uploadata: MutableLiveData<UpLoadPhotoData> = MutableLiveData()

    fun editInfo(name: String, sex: String, hobby: String, headImag: String) {
        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.getInstance().mDataRepository.editUSerInfo(
            name,
            sex,
            hobby, headImag
        )
            .subscribe({
                LiveEventBus.get().with("loading_show").postValue(false)
                if (it.code == 200) {
                    var userEntity: UserEntity? = it.data
                    //判断当前对象
                    if (userEntity != null) {
                        // The stored user is replaced by what compaireAndSetData returns for the
                        // reply's entity. When no user is stored yet, the ?. call yields null and
                        // the stored user stays null.
                        SnowApp.mInstance.mDataRepository.user =
                            SnowApp.mInstance.mDataRepository.user?.compaireAndSetData(
                                userEntity
                            )
                    }

                    // Posted for every 200 reply, even when data is null, so observers get a reply
                    // that may hold no user.
                    loginData.postValue(it)

                }else{
                       niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }) {
                LiveEventBus.get().with("loading_show").postValue(false)
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            }
    }

    /**
     * Declared after editInfo but initialised when the object is built, before any method can run.
     */
    var loginData: MutableLiveData<LoginData> =
        MutableLiveData()

    //获取上传图片用的key
    fun getKeyPhoto() {
        LiveEventBus.get().with("loading_show").postValue(true)
        SnowApp.getInstance().mDataRepository.uploadPhoto()
            .subscribe({
                LiveEventBus.get().with("loading_show").postValue(false)
                if (it.code == 200) {
                    uploadata.postValue(it)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))

                }
            }) {
                LiveEventBus.get().with("loading_show").postValue(false)
                niceContext().niceToast(niceContext().getString(R.string.error_network))

            }
    }


}
