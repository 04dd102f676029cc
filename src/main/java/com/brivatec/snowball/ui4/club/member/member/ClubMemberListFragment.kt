/*
 * Hosts the club member list. It builds the controller for the club held in
 * ClubMemberListActivity.clubInfo, turns off load-more, and connects bus events and search text to
 * the adapter's filters. Each event sets a filter value and then has the adapter rebuild from
 * members it has already loaded, so no new request is made.
 */
package com.brivatec.snowball.ui4.club.member.member

import android.text.Editable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class ClubMemberListFragment : BaseListFragment<ClubMemberResult.ClubMember, ClubMemberListController,ClubMemberListAdapter.ClubMemberListViewHolder>() {
    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun initPreRecycleView(list: RecyclerView) {
        list.addItemDecoration(MyItemDecoration())
    }

    override fun initDataManager(): ClubMemberListController {
        // Falls back to an empty id when the activity holds no club info.
        val clubId: String = ClubMemberListActivity.clubInfo?.clubId ?: ""
        return ClubMemberListController(clubId)
    }

    override fun initAdapter(): BaseAdapter<ClubMemberResult.ClubMember, ClubMemberListAdapter.ClubMemberListViewHolder> {
        return ClubMemberListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<ClubMemberResult.ClubMember, ClubMemberListAdapter.ClubMemberListViewHolder>) {
        LiveEventBus.get().with("key_member_refresh_all").observe(this, Observer<Any> {
            (adapter as ClubMemberListAdapter).reset()
            adapter.refreshData()
        })

        // Event value 0 maps to device 1 and value 1 to device 2. Any other value leaves device
        // unchanged, but the list is still rebuilt.
        LiveEventBus.get().with("key_member_refresh_device", Int::class.java).observe(this, Observer<Int> {
            when (it) {
                0 -> {
                    (adapter as ClubMemberListAdapter).device = 1
                }
                1 -> {
                    (adapter as ClubMemberListAdapter).device = 2
                }
            }
            (adapter as ClubMemberListAdapter).refreshData()
        })

        // The level value is used as given, so -1 turns the level filter off.
        LiveEventBus.get().with("key_member_refresh_level", Int::class.java).observe(this, Observer<Int> {
            (adapter as ClubMemberListAdapter).level = it
            adapter.refreshData()
        })
    }

    /**
     * Stores the text in the activity's shared SEARCHCONTENT, which the adapter reads on every
     * rebuild. Null or empty text clears it and so disables search.
     */
    fun refreshMember(s: Editable?) {
        if (s == null || s.length == 0){
            ClubMemberListActivity.SEARCHCONTENT = ""
        }else{
            ClubMemberListActivity.SEARCHCONTENT = s.toString()
        }
        (adapter as ClubMemberListAdapter).refreshSearch()
    }
}
