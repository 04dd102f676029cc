/*
 * pubApi only logs the title and content, then posts true to livePubData for observers.
 */
package com.brivatec.snowball.ui4.pub

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class Pub4ArticleViewModel : ViewModel() {
    val livePubData = MutableLiveData<Boolean>()

    fun pubApi(title: String, content: String) {
        Log.e("public", "title=$title;content=$content")
        livePubData.postValue(true)
    }

}
