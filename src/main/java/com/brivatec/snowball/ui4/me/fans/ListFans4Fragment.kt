/*
 * Lists people as ListFansAdapter rows inside the shared list fragment, with data loaded by a
 * ListFollowController built with 6. initAdapterHead is empty, so this list adds no header or
 * decoration.
 */
package com.brivatec.snowball.ui4.me.fans

import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.me.follow.ListFollowController

class ListFans4Fragment : BaseListFragment<PeopleListResult.PeopleData, ListFollowController, ListFansAdapter.ListFansViewHolder>() {

    override fun initAdapter(): BaseAdapter<PeopleListResult.PeopleData, ListFansAdapter.ListFansViewHolder> {
        return ListFansAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<PeopleListResult.PeopleData, ListFansAdapter.ListFansViewHolder>) {

    }

    override fun initDataManager(): ListFollowController {
        return ListFollowController(6)
    }


}
