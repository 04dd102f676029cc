/*
 * Requests coach teaching labels from the repository. A response with code 200 is published to
 * coachTeachLabel, while any other code or a stream error shows its message as a toast.
 */
package com.brivatec.snowball.ui4.me.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CoachLabelResult

class TeachTagsViewModel :ViewModel() {

    val coachTeachLabel = MutableLiveData<CoachLabelResult>()

     fun getCoachTeachLabel_2() {
        SnowApp.instance.mDataRepository.coachTeachLabel2
            .subscribe({
                if (it.code == 200) {
                    // postValue can be called from any thread and delivers the value to observers
                    // on the main thread.
                    coachTeachLabel.postValue(it)
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(it.message)
            })
    }
}
