/*
 * Loads one ski record's detail and track points once, then serves either the whole record or a
 * single segment from that cache. The first getDetail call fetches from the repository and
 * flattens the nested point arrays into SnowPoint objects numbered by segment. It keeps both the
 * data and the points, so later calls need no request. Results go to liveDetailData and
 * livePathData, and liveFinishData is posted true when the record has no segments.
 */
package com.brivatec.snowball.ui.ztrajectory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TrajectoryDetailNewResult
import io.reactivex.functions.Consumer

class TrajectoryDetailNew2ViewModel : ViewModel() {

    var detailData: TrajectoryDetailNewResult.Data? = null
    val detailPoint = ArrayList<TrajectoryDetailNewResult.SnowPoint>()

    /**
     * Holds -1 when the whole record is shown, otherwise the 1-based segment number last
     * requested.
     */
    var mCount = -1

    fun getDetail(recordId: String, type: Int, count: Int) {
        if (detailData != null) {
            if (detailData?.numList?.isNullOrEmpty() == true) {
                liveFinishData.postValue(true)
                return
            }
            // count -2 selects the whole record. Any other count is a 1-based index into numList,
            // so it must lie between 1 and numList.size.
            if (count == -2) {      //总计
                mCount = -1
                liveDetailData.postValue(detailData)

                livePathData.postValue(detailPoint)
            } else {                // 某一个或多个区间
                mCount = count
                // Builds a one-segment Data whose info is copied from the segment entry, with
                // cableCarCount set to the segment number.
                val data = TrajectoryDetailNewResult.Data()
                detailData?.numList?.let {
                    val info = it.get(count - 1)
                    info?.let {
                        // 构建新的TopInfo
                        data.info = TrajectoryDetailNewResult.SnowTopInfo()
                        data.info.run {
                            avgSlope = it.slopemax.toString()
                            altitude = it.altitude
                            cableCarCount = count
                            heartRate = it.heartrate
                            recordDistance = it.recorddistance
                            this.recordId = it.recordId
                            siteDrop = it.sitedrop
                            skiddingTime = it.skiddingtime
                            it.spare2?.let {
                                spare2 = it
                            }
                            speedMax = it.speedmax
                            startTime = it.starttime
                        }
                        data.numList.add(info)
                    }
                }

                liveDetailData.postValue(data)

                val listData = ArrayList<TrajectoryDetailNewResult.SnowPoint>()
                // Keeps only the points tagged with this segment, using the num values assigned
                // during the fetch.
                detailPoint.forEach {
                    if (it.num == count) {
                        listData.add(it)
                    }
                }
                livePathData.postValue(listData)
            }
        } else {
            SnowApp.getInstance().mDataRepository.getTrajectoryDetailNew(
                type,
                recordId,
                SnowApp.getInstance().mDataRepository.user?.accountId.toString()
            ).subscribe(Consumer<TrajectoryDetailNewResult> {
                if (it.code == 200) {
                    val isEmpty = it.data?.numList?.isNullOrEmpty()
                    // Returns before detailData is set, so the next call sends a new request.
                    if (isEmpty == true) {
                        liveFinishData.postValue(true)
                        return@Consumer
                    }

                    // A single segment numbered 0 means the record is not split, so every point
                    // gets num 0.
                    val isZero: Boolean = (it.data.numList.size == 1 &&
                            it.data.numList[0].num == 0)
                    // 区间序号，按第二层分组递增
                    var numIndex = 1
                    detailData = it.data
                    liveDetailData.postValue(it.data)

                    val listData = ArrayList<TrajectoryDetailNewResult.SnowPoint>()
                    // points nests three list levels around each point array of at least five
                    // entries. numIndex rises after each second-level list and does not reset
                    // between top-level lists, so [[[p,p],[p]],[[p]]] numbers the points 1, 1, 2,
                    // 3.
                    it.data!!.points.forEach { any ->
                        (any as ArrayList<*>).forEach { any ->
                            (any as ArrayList<*>).forEach { any ->
                                (any as ArrayList<*>).run {
                                    // The state is parsed through Double so text like "1.0" works,
                                    // while the time must already be integer text.
                                    listData.add(
                                        TrajectoryDetailNewResult.SnowPoint(
                                            this[0].toString().toDouble(),//lat
                                            this[1].toString().toDouble(), //lon
                                            this[2].toString().toDouble(), //alt
                                            this[3].toString().toDouble().toInt(),//状态
                                            this[4].toString().toInt(),   //时间
                                            if (isZero) 0 else numIndex //num
                                        )
                                    )
                                }
                            }
                            numIndex++
                        }
                    }

                    // Each point takes state and num from the point 25 places later. The entries
                    // ahead have not yet been changed when they are read, so with 100 points,
                    // indices 0 to 74 copy from 25 to 99 and the last 25 keep their own values.
                    // This moves every segment boundary 25 points earlier.
                    listData.forEachIndexed { index, snowPoint ->
                        if (listData.size > index + 25) {
                            snowPoint.run {
                                this.state = listData[index + 25].state
                                this.num = listData[index + 25].num
                            }
                        }
                    }
                    livePathData.postValue(listData)
                    // Cached after posting; later segment requests filter this list.
                    detailPoint.addAll(listData)
                } else {
                    it.message?.let { niceToast(it) }
                }
            }, Consumer<Throwable> {
                it.message?.let { niceToast(it) }
            })
        }
    }

    /**
     * These are declared after getDetail but initialised with the instance, before any call can
     * post to them.
     */
    val liveDetailData = MutableLiveData<TrajectoryDetailNewResult.Data>()
    val livePathData = MutableLiveData<ArrayList<TrajectoryDetailNewResult.SnowPoint>>()
    val liveFinishData = MutableLiveData<Boolean>()
}
