/*
 * Assembles the club search list screen from the generic BaseListFragment, pairing
 * ClubSearchListAdapter in search mode with ClubSearchListController and giving the root view a
 * light grey background. initAdapterHead adds no header; it subscribes to the "searchAction" event
 * and re-runs the search when that event carries 2.
 */
package com.brivatec.snowball.ui4.club

import android.graphics.Color

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.ClubListResult.ClubListDetailBean
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class ClubSearchListFragment : BaseListFragment<ClubListDetailBean.ClubDetail, ClubSearchListController, ClubSearchListAdapter.ClubSearchListViewHolder>() {

    override fun initAdapter(): BaseAdapter<ClubListDetailBean.ClubDetail, ClubSearchListAdapter.ClubSearchListViewHolder> {
        // The default constructor keeps searching true, so names are highlighted and taps record
        // history.
        return ClubSearchListAdapter()
    }

    override fun initDataManager(): ClubSearchListController {
        return ClubSearchListController()
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }

    override fun initAdapterHead(adapter: BaseAdapter<ClubListDetailBean.ClubDetail, ClubSearchListAdapter.ClubSearchListViewHolder>) {
        // The observer is bound to this fragment's lifecycle; other event values are ignored.
        LiveEventBus.get().with("searchAction").observe(this@ClubSearchListFragment) {
            if (it == 2){
                dataManager.refreshData()
            }
        }
    }
}
