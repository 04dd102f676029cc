/*
 * Supplies the generic list fragment with a PlayWithController to load users and a
 * PlayWithListAdapter to show them, typed to UserEntity and its view holder.
 */
package com.brivatec.snowball.ui.teach.playwith

import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class PlayWithListFragment : BaseListFragment<UserEntity, PlayWithController, PlayWithListAdapter.PlayWithListViewHolder>() {

    /**
     * Adds nothing to the adapter before it is used.
     */
    override fun initAdapterHead(adapter: BaseAdapter<UserEntity, PlayWithListAdapter.PlayWithListViewHolder>) {

    }

    override fun initDataManager(): PlayWithController {
        return PlayWithController()
    }

    override fun initAdapter(): BaseAdapter<UserEntity, PlayWithListAdapter.PlayWithListViewHolder> {
        return PlayWithListAdapter()
    }

}
