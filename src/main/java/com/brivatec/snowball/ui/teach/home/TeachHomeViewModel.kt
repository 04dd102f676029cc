/*
 * Requests teaching home data from the app repository for the given coordinate strings and
 * publishes the outcome on liveData. A response's data is posted for any code, and null on error.
 */
package com.brivatec.snowball.ui.teach.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.TeachHomeResule
import io.reactivex.functions.Consumer

class TeachHomeViewModel : ViewModel() {
    val liveData: MutableLiveData<TeachHomeResule.TeachHomeData?> =
        MutableLiveData()

    /**
     * postValue lets the subscription callbacks run on any thread.
     */
    fun getHome(long: String,lat: String) {
        SnowApp.instance.mDataRepository.teachHomeApi(long,lat)
            .subscribe(Consumer<TeachHomeResule> {
                if (it.code == 200) {
                    liveData.postValue(it.data)
                } else {
                    liveData.postValue(it.data)
                }
            }, Consumer<Throwable> {
                liveData.postValue(null)
            })
    }

}
