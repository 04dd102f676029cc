/*
 * Shows a list of SnowData through BaseListFragment, with a SnowListController built from the
 * "type" argument and a SnowListAdapter. The list reloads whenever a "refreshSnow" event arrives
 * on LiveEventBus.
 */
package com.brivatec.snowball.ui.fragment.list

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.fragment.list.adapter.SnowListAdapter
import com.brivatec.snowball.ui.fragment.list.controller.SnowListController

class SnowListFragment : BaseListFragment<SnowData, SnowListController, SnowListAdapter.SnowListViewHolder>() {


    /**
     * Without arguments the controller gets type 2. With arguments that lack "type", Bundle.getInt
     * yields 0.
     */
    override fun initDataManager(): SnowListController {
        return arguments?.run {
            getInt("type").let { SnowListController(it) }
        } ?: SnowListController(2)
    }

    override fun initAdapter(): BaseAdapter<SnowData, SnowListAdapter.SnowListViewHolder> {
        return SnowListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<SnowData, SnowListAdapter.SnowListViewHolder>) {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
        // This is observed with the fragment as lifecycle owner, and the host activity must be a
        // SnowListActivity or the casts below throw. Each event gives the controller a fresh
        // Bundle holding lat and lon (0.0 when null) and city, all filled before refreshData runs.
        LiveEventBus.get().with("refreshSnow").observe(this, Observer<Any> {
            dataManager.arg = Bundle()
            dataManager.arg?.apply {
                putDouble("lat", (activity as SnowListActivity).userLat ?: 0.0)
            }
            dataManager.arg?.apply {
                putDouble("lon", (activity as SnowListActivity).userLon ?: 0.0)
            }
            dataManager.arg?.apply {
                putString("city", (activity as SnowListActivity).userCity)
            }
            dataManager.refreshData()
        })
    }

}
