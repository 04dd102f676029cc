/*
 * Builds the club photo list screen from three pieces: the month adapter, given the club from
 * ClubPhotoListActivity; the controller that fetches pages; and a flag that reports the list
 * cannot load more.
 */
package com.brivatec.snowball.ui4.club.photo

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.ClubPhotoListResult.ClubPhotoListData
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class ClubPhotoListFragment : BaseListFragment<ClubPhotoListData, ClubPhotoListController, ClubPhotoListAdapter.ClubPhotoListViewHolder>() {

    override fun initAdapter(): BaseAdapter<ClubPhotoListData, ClubPhotoListAdapter.ClubPhotoListViewHolder> {
        return ClubPhotoListAdapter(ClubPhotoListActivity.clubInfo)
    }

    override fun initAdapterHead(adapter: BaseAdapter<ClubPhotoListData, ClubPhotoListAdapter.ClubPhotoListViewHolder>) {
        // Each "key_background_finish_pic" event reloads the list from the first page. The
        // observer is bound to this fragment's lifecycle.
        LiveEventBus.get().with("key_background_finish_pic").observe(this, Observer {
            dataManager.refreshData()
        })
    }

    override fun initDataManager(): ClubPhotoListController {
        return ClubPhotoListController()
    }

    override fun isCanLoadMore(): Boolean {
        return false
    }

}
