/*
 * Each method sends one request to the app's data repository and routes the reply: code 200 posts
 * the payload or a flag to a LiveData field, any other code shows the generic error toast, and a
 * stream error shows the network-error toast. Screens observe these fields rather than taking
 * return values, and no method depends on another having run first. loadData also reads the stored
 * user and the MMKV entry "key_ad_pic" to decide whether to preload the ad picture.
 */
package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPrePic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.net.data.NavigationData
import com.tencent.mmkv.MMKV

class HomeViewModel : ViewModel() {

    var unReadCount = 0
    /**
     * Kept private so that only this class can post the top list, while observers get the
     * read-only dataSource view.
     */
    private val mutableDataSource = MutableLiveData<List<NavigationData>>()
    val dataSource: LiveData<List<NavigationData>>
        get() = mutableDataSource

    /**
     * The two overloads of postLaHei report success on different fields: the feed-item overload
     * posts here and the accountId overload posts to liveLaheiDataVideo, so each screen reacts
     * only to its own call.
     */
    val liveLaheiData = MutableLiveData<Boolean>()
    val liveLaheiDataVideo = MutableLiveData<Boolean>()
    val liveDeleteData = MutableLiveData<Boolean>()
    /**
     * Both fields carry the same payload type; loadData posts to liveHomeGroupData only when
     * onlyRefreshGroup is true and to liveHomeData otherwise.
     */
    val liveHomeData = MutableLiveData<HomeNewResult.Data>()
    val liveHomeGroupData = MutableLiveData<HomeNewResult.Data>()

    fun getTopList() {
        SnowApp.getInstance().mDataRepository.getHomeTop()
            .subscribe({
                when (it.code) {
                    // postValue can be called from any thread; if several values are posted before
                    // the main thread runs, observers get only the last one.
                    200 -> mutableDataSource.postValue(it.data)
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun postLaHei(data: DynamicListResult.DynamicListData) {
        SnowApp.getInstance().mDataRepository.postLaHei(data.accountId.toString()).subscribe({
            when (it.code) {
                200 -> {
                    // The flag is posted even when message is null; only the toast depends on the
                    // message.
                    liveLaheiData.postValue(true)
                    if (it.message != null) niceToast("拉黑成功")
                }
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
        }, {
            niceToast(niceContext().getString(R.string.error_network))
        })
    }

    fun postLaHei(accountId: String) {
        SnowApp.getInstance().mDataRepository.postLaHei(accountId).subscribe({
            when (it.code) {
                200 -> {
                    liveLaheiDataVideo.postValue(true)
                    if (it.message != null) niceToast("拉黑成功")
                }
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
        }, {
            niceToast(niceContext().getString(R.string.error_network))
        })
    }

    /**
     * feedId defaults to null and is passed to the repository unchanged.
     */
    fun postJubao(uid: String, des: String, feedId: String? = null) {
        SnowApp.getInstance().mDataRepository.postJubao(uid, des, feedId)
            .subscribe({
                // Only code 200 with a non-null message shows the success toast. Any other code
                // shows the error message.
                when (it.code) {
                    200 -> if (it.message != null) niceToast("举报成功")
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun dynamicDelete(feedId: String) {
        SnowApp.getInstance().mDataRepository.dynamicDelete(feedId.toString())
            .subscribe({
                when (it.code) {
                    // No toast on success; the observer of liveDeleteData handles the feedback.
                    200 -> liveDeleteData.postValue(true)
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }

            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun loadData(long: String, lat: String, onlyRefreshGroup: Boolean = false) {
        SnowApp.getInstance().mDataRepository.getNewHome(
            SnowApp.getInstance().mDataRepository.getUser()?.accountId.toString(),
            long,
            lat
        )
            .subscribe({
                when (it.code) {
                    200 -> {
                        // Preload the ad picture only when it differs from the cached one
                        if (MMKV.defaultMMKV().decodeString("key_ad_pic") != it.data.adUrl) {
                            // The check compares against the cached value, but this method never
                            // writes "key_ad_pic". Example: cached "a", server "b" gives a preload
                            // of "b". If adUrl is null, let skips the preload.
                            it.data.adUrl?.let { adUrl ->
                                adUrl.niceContext().loadPrePic(adUrl)
                            }
                        }
                        if (onlyRefreshGroup)
                            liveHomeGroupData.postValue(it.data)
                        else
                            liveHomeData.postValue(it.data)
                    }
                    else -> niceToast(niceContext().getString(R.string.error_message))
                }

            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

}
