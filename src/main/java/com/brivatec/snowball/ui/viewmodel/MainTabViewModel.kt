/*
 * Wraps the main tab's server calls: uploading club photos, fetching order tips, saving a training
 * path, and two calls whose results are dropped. Results reach the UI through liveOrderTipData and
 * liveTrainUpload, or, for photo uploads, through the LiveEventBus key
 * "key_background_finish_pic", which any screen can observe. uploadTrainPath resets the shared
 * multi-process MMKV entry "file_train_name" on every outcome.
 */
package com.brivatec.snowball.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.OrderTipResult
import com.tencent.mmkv.MMKV
import java.util.ArrayList

class MainTabViewModel : ViewModel() {

    val liveOrderTipData = MutableLiveData<OrderTipResult.Data>()
    val liveTrainUpload = MutableLiveData<Boolean>()

    /**
     * 上传俱乐部的照片
     */

    fun uploadImg(
        clubId: String,
        imgs: ArrayList<String>,
        times: ArrayList<Long>,
        msgResult: String
    ) {
        SnowApp.getInstance().mDataRepository.clubUploadImageApi(
            clubId,
            imgs,
            times
        ).subscribe({
            // On success the caller supplies the toast text in msgResult. On failure the server's
            // own message is shown instead of the generic one.
            if (it.code == 200) {
                niceToast(msgResult)
                LiveEventBus.get().with("key_background_finish_pic").postValue(true)
            } else niceToast(it.message)
        }, {
            // If the throwable has no message, toString() shows the text "null".
            niceToast(it.message.toString())

        })
    }

    fun orderTipApi() {
        SnowApp.getInstance().mDataRepository.orderTip().subscribe({
            when (it.code) {
                200 -> liveOrderTipData.postValue(it.data)
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
        }, {
            // Unlike the other methods, a network error here is only logged and shows no toast.
            Log.e("error", niceContext().getString(R.string.error_network))
        })
    }

    fun uploadTrainPath(trainId: String, mNum: String) {
        SnowApp.getInstance().mDataRepository.uploadTrainPath(
            trainId, mNum
        ).subscribe({
            when (it.code) {
                200 -> {
                    niceToast("本次训练记录保存完成")
                    liveTrainUpload.postValue(true)
                }
                else -> niceToast(niceContext().getString(R.string.error_message))
            }
            // Setting "" in both callbacks resets the stored name after success, a non-200 code or
            // a stream error alike. MULTI_PROCESS_MODE lets other processes read the same value.
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_train_name", "")
        }, {
            Log.e("error", niceContext().getString(R.string.error_network))
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_train_name", "")
        })
    }

    fun loadPreAdPic() {

    }

    fun updateTrajectory() {
        SnowApp.getInstance().mDataRepository.getVoiceSet()
            .subscribe({ }, {
                Log.e("error", niceContext().getString(R.string.error_network))
            })
    }

    fun postTrajectoryRecord() {
        // Passing an empty error handler stops RxJava from treating a failed request as unhandled,
        // so failures are silently dropped.
        SnowApp.getInstance().mDataRepository.postTrajectoryNewPath()
            .subscribe({ }, { })
    }

}
