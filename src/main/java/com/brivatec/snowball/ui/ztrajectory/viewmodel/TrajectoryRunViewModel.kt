package com.brivatec.snowball.ui.ztrajectory.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.location.data.BroadData
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import io.reactivex.functions.Consumer

/** The run being recorded on the run screen, and its upload when it ends. */
class TrajectoryRunViewModel : ViewModel() {

    /** The latest figures from the recording service. */
    var broadData: BroadData? = null

    /** A run is being recorded. */
    var trajectioning: Boolean = false

    /** Recorded seconds. */
    var mTotalTime: Long = 0

    /** True once the run's track is uploaded. */
    val liveUpdateData = MutableLiveData<Boolean>()

    /** The run as a local record, when its upload failed (kept for re-upload). */
    val liveErrorData = MutableLiveData<TrajectoryRecordListResult.RecordData>()

    /** Uploads the run's track file (the one under `file_name`); on failure hands it back as a local record. */
    @SuppressLint("CheckResult")
    fun postTrajectoryRecord(
        timesNum: Int,
        totalTime: Double,
        fileName: String?,
        distance: String,
        maxHeight: String,
        maxSpeed: String,
        drop: String
    ) {
        val local = TrajectoryRecordListResult.RecordData(
            localState = true,
            filePath = fileName,
            recordDistance = Math.round((distance.toDoubleOrNull() ?: 0.0) / 10) / 100.0,
            altitude = maxHeight.toDoubleOrNull() ?: 0.0,
            speedMax = Math.round((maxSpeed.toDoubleOrNull() ?: 0.0) * 360) / 100.0,
            siteDrop = drop.toDoubleOrNull() ?: 0.0,
            cableCarCount = timesNum,
            timeLength = totalTime,
            createTime = System.currentTimeMillis()
        )
        SnowApp.instance.mDataRepository.postTrajectoryNewPath().subscribe(Consumer {
            if (it.code == 200) {
                liveUpdateData.postValue(true)
            } else {
                liveErrorData.postValue(local)
            }
        }, Consumer {
            liveErrorData.postValue(local)
        })
    }
}
