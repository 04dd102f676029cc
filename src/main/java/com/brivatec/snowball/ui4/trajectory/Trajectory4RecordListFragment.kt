/*
 * Shows trajectory records through the controller above, with item clicks opening the detail
 * screen. The controller starts unfiltered at position 0. A post on "key_refresh_page" returns it
 * to position 0, and a post on "key_refresh_page2" switches it to position 1 with the posted
 * MonthData. Both are followed by a refresh, and both observers follow this fragment's lifecycle.
 */
package com.brivatec.snowball.ui4.trajectory

import android.graphics.Color
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectoryDetailParentActivity
import com.brivatec.snowball.ui.ztrajectory.adapter.TrajectoryRecordListAdapter

class Trajectory4RecordListFragment: BaseListFragment<TrajectoryRecordListResult.RecordData, Trajectory4RecordListController, Trajectory4RecordListAdapter.Trajectory4RecordListViewHolder>() {

    override fun initAdapter(): BaseAdapter<TrajectoryRecordListResult.RecordData, Trajectory4RecordListAdapter.Trajectory4RecordListViewHolder> {
        return Trajectory4RecordListAdapter(object : TrajectoryRecordListAdapter.IItemClickListener {
            override fun onClick(recordId: String,siteImg: String,createTime: Long) {
                // For record type 1 the clicked recordId is ignored in favour of the controller's
                // current date, while every other type opens the clicked record.
                if (arguments?.getInt("type", 0) == 1) {
                    // The selected date value from monthData is passed as the id string.
                    val date = dataManager.monthData.date
                    //按天查看详情应该传type=1
                    TrajectoryDetailParentActivity.start(context!!,siteImg,date.toString(),1,createTime)
                } else {
                    TrajectoryDetailParentActivity.start(context!!,siteImg,recordId,0,createTime)
                }
            }

            override fun onRefresh() {
                // An adapter-requested refresh keeps the controller's current position and
                // monthData.
                dataManager.refreshData()
            }

        })
    }

    override fun initDataManager(): Trajectory4RecordListController {
        return Trajectory4RecordListController(0, arguments)
    }

    override fun getLoadingLayout(): Int {
        return R.layout.layout_loading_top
    }

    override fun getEmptyLayout(): Int {
        return R.layout.loading_empty_layout_top
    }

    override fun initAdapterHead(adapter: BaseAdapter<TrajectoryRecordListResult.RecordData, Trajectory4RecordListAdapter.Trajectory4RecordListViewHolder>) {
        baseRecycler.setBackgroundColor(Color.parseColor("#F7F7F7"))

        LiveEventBus.get()
            .with("key_refresh_page", Int::class.java)
            .observe(this, Observer {
                // The posted Int is not read, so any post on this key resets to the unfiltered
                // request.
                dataManager.position = 0
                dataManager.refreshData()
            })

        LiveEventBus.get()
            .with("key_refresh_page2", MonthData::class.java)
            .observe(this, Observer {
                dataManager.position = 1
                // position and monthData must be set before refreshData, which reads them when
                // building the request.
                dataManager.monthData = it
                dataManager.refreshData()
            })
    }
}
