package com.brivatec.snowball.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.MessageDataCenterResult

/**
 * Message centre counts for the message list: getMessageApi asks the server and hands a 200
 * answer to liveDataMessage. Failures leave the last value in place.
 */
class HomeMessageViewModel : ViewModel() {
    val liveDataMessage = MutableLiveData<MessageDataCenterResult>()

    fun getMessageApi() {
        SnowApp.getInstance().mDataRepository.getCenterMessage()
            .subscribe({
                if (it.code == 200) {
                    liveDataMessage.value = it
                }
            }, {
            })
    }
}
