/*
 * Shows a paged list of people by pairing a ListFollowController, built with type 2, with a
 * ListFollowAdapter inside the shared list-fragment base.
 */
package com.brivatec.snowball.ui4.me.follow

import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class ListFollow4Fragment : BaseListFragment<PeopleListResult.PeopleData,
        ListFollowController, ListFollowAdapter.ListFollowViewHolder>() {

    override fun initDataManager(): ListFollowController =
            ListFollowController(2)

    /**
     * Left empty, so the list gets no header row.
     */
    override fun initAdapterHead(
            adapter: BaseAdapter<PeopleListResult.PeopleData,
                    ListFollowAdapter.ListFollowViewHolder>
    ) {

    }

    override fun initAdapter(): BaseAdapter<PeopleListResult.PeopleData,
            ListFollowAdapter.ListFollowViewHolder> {
        return ListFollowAdapter()
    }

}
