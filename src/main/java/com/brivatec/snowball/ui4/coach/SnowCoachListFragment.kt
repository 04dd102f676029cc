/*
 * Builds the coach list screen on BaseListFragment by supplying the adapter, a controller created
 * from the fragment's arguments, and the list styling. The "isTeach" argument decides the
 * background colour and the item decoration.
 */
package com.brivatec.snowball.ui4.coach

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.brivatec.snowball.net.data.SnowDetailResult.SiteCoachList.CoachInfo
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class SnowCoachListFragment :
    BaseListFragment<CoachInfo, SnowCoachListController, SnowCoachListAdapter.SnowCoachListViewHolder>() {
    override fun initAdapter(): BaseAdapter<CoachInfo, SnowCoachListAdapter.SnowCoachListViewHolder> {
        return SnowCoachListAdapter()
    }

    /**
     * No header is added to this list.
     */
    override fun initAdapterHead(adapter: BaseAdapter<CoachInfo, SnowCoachListAdapter.SnowCoachListViewHolder>) {
    }

    override fun initDataManager(): SnowCoachListController {
        return SnowCoachListController(arguments)
    }

    override fun initPreRecycleView(list: RecyclerView) {
        // A missing Bundle, or a missing "isTeach" key, falls through to the default styling in
        // the else branch.
        if (arguments != null && arguments!!.getBoolean("isTeach", false)) {
            list.setBackgroundColor(Color.parseColor("#FFFFFF"))
            list.addItemDecoration(MyItemDecoration(10))
        } else {
            list.setBackgroundColor(Color.parseColor("#F7F7F7"))
            list.addItemDecoration(MyItemDecoration())
        }
    }
}
