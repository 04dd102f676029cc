/*
 * Lists the fans of another user. It reuses OtherFriendListAdapter and builds
 * OtherFriendListController from the "userId" argument with type 3, the same type
 * OtherFriendActivity.startFans puts in its Intent. If the argument is missing, an empty id is
 * used.
 */
package com.brivatec.snowball.ui4.me.otherfriend

import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class OtherFansListFragment : BaseListFragment<PeopleListResult.PeopleData, OtherFriendListController, OtherFriendListAdapter.OtherFriendListViewHolder>() {
    override fun initAdapter(): BaseAdapter<PeopleListResult.PeopleData, OtherFriendListAdapter.OtherFriendListViewHolder> {
        return OtherFriendListAdapter()
    }

    /**
     * Left empty, so the list has no header.
     */
    override fun initAdapterHead(adapter: BaseAdapter<PeopleListResult.PeopleData, OtherFriendListAdapter.OtherFriendListViewHolder>) {

    }

    override fun initDataManager(): OtherFriendListController {
        val userId = arguments?.getString("userId") ?: ""
        return OtherFriendListController(userId,3)
    }
}
