/*
 * Each followApi call sends one follow request whose answer becomes a true on liveFollowData or a
 * toast, and onCleared drops every request still pending.
 */
package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import io.reactivex.disposables.CompositeDisposable

/** Follows the user whose id was scanned; liveFollowData gets true once the server agrees. */
class QrCodeViewModel : ViewModel() {
    val liveFollowData = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    fun followApi(fansId: String) {
        // A non-200 code only shows a toast, so liveFollowData never gets false and observers hear
        // only of success.
        disposables.add(SnowApp.getInstance().mDataRepository.followOrDelete(1, fansId).subscribe({
            if (it.code == 200) {
                liveFollowData.postValue(true)
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(it.message)
        }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
