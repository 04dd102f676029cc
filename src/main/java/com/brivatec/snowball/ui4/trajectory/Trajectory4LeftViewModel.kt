/*
 * Requests the trajectory totals for the current user's accountId and publishes a successful
 * payload through liveTotalData, which the left fragment observes. Failures only raise a toast.
 * The subscription is kept in a CompositeDisposable that is cleared in onCleared, so a response
 * that is still pending is dropped once the view model is gone.
 */
package com.brivatec.snowball.ui4.trajectory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TrajTotalResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class Trajectory4LeftViewModel : ViewModel() {

    val liveTotalData = MutableLiveData<TrajTotalResult.TrajTotalData>()

    private val compositeDisposable = CompositeDisposable()

    fun getTotalApi() {
        // When user is null, calling toString on the nullable accountId sends the text "null" as
        // the id.
        compositeDisposable.add(SnowApp.getInstance().mDataRepository.getTrajTotalApi(SnowApp.getInstance().mDataRepository.user?.accountId.toString()).subscribe(
                Consumer {
                    if (it.code == 200) {
                        // postValue can be called from any thread. A response with a null data
                        // field publishes nothing, so the screen keeps its previous numbers.
                        it.data?.let { totalData -> liveTotalData.postValue(totalData) }
                    } else {
                        // Any code other than 200 is treated as a server error. A failed stream
                        // goes to the second consumer and shows the network message instead.
                        niceToast(this, niceString(this, R.string.error_message))
                    }
                },
                Consumer {
                    niceToast(this, niceString(this, R.string.error_network))
                }
        ))
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
