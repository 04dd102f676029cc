/*
 * Lists clubs from ClubMainListController in a RecyclerView through ClubSearchListAdapter, with
 * load-more enabled. Three LiveEventBus events each change one search filter on the controller.
 * Each then calls refreshData, so the list reloads from page 0 with the new filter.
 */
package com.brivatec.snowball.ui4.club

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.ClubListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.widget.MyItemDecoration

import kotlin.Pair

class ClubMainListFragment :BaseListFragment<ClubListResult.ClubListDetailBean.ClubDetail, ClubMainListController, ClubSearchListAdapter.ClubSearchListViewHolder>() {
    override fun initAdapter(): BaseAdapter<ClubListResult.ClubListDetailBean.ClubDetail, ClubSearchListAdapter.ClubSearchListViewHolder> {
        // The adapter is created with false for its only flag.
        return ClubSearchListAdapter(false)
    }

    override fun initAdapterHead(adapter: BaseAdapter<ClubListResult.ClubListDetailBean.ClubDetail, ClubSearchListAdapter.ClubSearchListViewHolder>) {
        // The sender must post a Pair holding two Doubles, latitude first and longitude second.
        // Any other element type fails the cast here.
        LiveEventBus.get().with("refreshcity", Pair::class.java).observe(this, {
            dataManager.lat =  it.first as Double
            dataManager.lng =  it.second as Double
            dataManager.refreshData()
        })

        // "refreshcity2" carries the location text, and this observer stores it as-is before
        // reloading.
        LiveEventBus.get().with("refreshcity2", String::class.java).observe(this, {
            dataManager.location =  it
            dataManager.refreshData()
        })

        // A new sort value replaces the initial -1 and restarts paging at page 0.
        LiveEventBus.get().with("refreshSort", Int::class.java).observe(this, {
            dataManager.sort =  it
            dataManager.refreshData()
        })


    }

    override fun initDataManager(): ClubMainListController {
        return ClubMainListController()
    }

    override fun isCanLoadMore(): Boolean {
        return true
    }

    /**
     * Runs on the list itself, setting the light gray background and the item spacing used in the
     * club lists.
     */
    override fun initPreRecycleView(list: RecyclerView) {
        list.setBackgroundColor(Color.parseColor("#F7F7F7"))
        list.addItemDecoration(MyItemDecoration())
    }
}
