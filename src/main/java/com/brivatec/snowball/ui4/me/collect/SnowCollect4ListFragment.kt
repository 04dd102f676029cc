/*
 * Lists the user's collected snow entries with SnowListAdapter, loaded through
 * CollectListController, and reacts to two LiveEventBus channels. The observers are registered in
 * initAdapterHead with the fragment as lifecycle owner, so they stop receiving events once the
 * fragment is destroyed.
 */
package com.brivatec.snowball.ui4.me.collect

import android.graphics.Color
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.fragment.list.adapter.SnowListAdapter
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zme.controller.CollectListController

class SnowCollect4ListFragment : BaseListFragment<SnowData,CollectListController,SnowListAdapter.SnowListViewHolder>() {

    //--------------------公共------------------------------

    override fun initAdapter() : BaseAdapter<SnowData, SnowListAdapter.SnowListViewHolder> {
        return SnowListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<SnowData, SnowListAdapter.SnowListViewHolder>) {

        LiveEventBus.get().with("refresh_snow_collect").observe(this, Observer {
            // Any event posted on "refresh_snow_collect" reloads the list, whatever its payload.
            dataManager.refreshData()
        })


        LiveEventBus.get().with("clickSnow").observe(this, Observer {
            // Only SnowData payloads open the detail screen, keyed by siteId as a string. With no
            // context, as when the fragment is detached, nothing is opened.
            if (it is SnowData){
                context?.let { ctx -> SnowDetailActivity.start(ctx, it.siteId.toString()) }
            }
        })

    }


    //----------------------------DataManager自己定义一下------------------------
    override fun initDataManager(): CollectListController {
        return CollectListController()
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }
}
