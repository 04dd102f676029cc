/*
 * Loads pages of trajectory records from the data repository and reports them through the
 * inherited callListener. Refresh resets the page counter to 0 and load-more advances it. Position
 * 0 sends only type and page, while any other position also sends monthData's date and dateType,
 * which the owning fragment sets before refreshing. A refresh of type 0 puts runs whose upload
 * failed and were saved locally ahead of the server rows.
 */
package com.brivatec.snowball.ui4.trajectory

import android.os.Bundle
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

/**
 * position picks the request form (0 unfiltered, otherwise filtered by monthData) and is
 * reassigned by the fragment's event observers.
 */
class Trajectory4RecordListController(var position: Int, val arguments: Bundle?): ListDataController<TrajectoryRecordListResult.RecordData>() {

    var monthData = MonthData()

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // A missing Bundle or key both give type 0.
        var type = arguments?.getInt("type", 0) ?: 0
        // Refresh always restarts at page 0, so the next load-more asks for page 1.
        page = 0
        if (position == 0) {
            SnowApp.getInstance().mDataRepository.getTrajectoryRecordList4Api(type, page).subscribe(
                Consumer { it ->
                    if (it.code == 200) {
                        // Failed runs are merged only here, so they show once above page 0 and
                        // load-more never repeats them. For other types failedRuns gives an empty
                        // list and only the server rows remain.
                        val rows = failedRuns(type).apply { addAll(it.data) }
                        // Empty only when both sources are empty, so 2 failed runs and 0 server
                        // rows still report success with 2 items.
                        if (rows.isEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            // The leading true marks a refresh result, and the load-more paths
                            // pass false to the same callbacks.
                            callListener?.onSuccess(true,rows)
                        }
                    } else {
                        callListener?.onError(true,it.message)
                    }
                },
                Consumer {
                    callListener?.onError(true, niceString(R.string.net_err_network))
                }
            )
        } else {
            SnowApp.getInstance().mDataRepository.getTrajectoryRecordList4Api(type, page, monthData.date, monthData.dateType).subscribe(
                Consumer { it ->
                    if (it.code == 200) {
                        // Filtered responses may carry null data, so null and empty are both
                        // reported as empty.
                        if (it.data.isNullOrEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            callListener?.onSuccess(true,it.data!!)
                        }
                    } else {
                        callListener?.onError(true,it.message ?: niceString(R.string.net_err_network))
                    }
                },
                Consumer {
                    // Unlike the unfiltered branch, the exception's own message is preferred over
                    // the generic network string.
                    callListener?.onError(true, it.message ?: niceString(R.string.net_err_network))
                }
            )
        }
    }

    /**
     * Runs whose upload failed (kept by the run screen under "error_file_list", localState true)
     * head the list by run (type 0), where their button uploads them again.
     */
    private fun failedRuns(type: Int): ArrayList<TrajectoryRecordListResult.RecordData> {
        if (type != 0) return arrayListOf()
        // Gson returns null for an empty stored string, so when nothing has been saved the elvis
        // gives an empty list.
        return Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list", ""),
            object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
        ) ?: arrayListOf()
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        var type = arguments?.getInt("type", 0) ?: 0
        // The page is advanced before the request is sent, so after a refresh two load-mores
        // request pages 1 and 2.
        page = page + 1
        if (position == 0) {
            SnowApp.getInstance().mDataRepository.getTrajectoryRecordList4Api(type, page).subscribe(
                Consumer { it ->
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false,it.data)
                        }
                    } else {
                        callListener?.onError(false,it.message)
                    }
                },
                Consumer {
                    callListener?.onError(false, niceString(R.string.net_err_network))
                }
            )
        } else {
            SnowApp.getInstance().mDataRepository.getTrajectoryRecordList4Api(type, page, monthData.date, monthData.dateType).subscribe(
                Consumer { it ->
                    if (it.code == 200) {
                        if (it.data.isNullOrEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false,it.data!!)
                        }
                    } else {
                        callListener?.onError(false,it.message ?: niceString(R.string.net_err_network))
                    }
                },
                Consumer {
                    callListener?.onError(false, it.message ?: niceString(R.string.net_err_network))
                }
            )
        }

    }

}
