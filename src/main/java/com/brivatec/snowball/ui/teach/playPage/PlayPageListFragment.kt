/*
 * Supplies the generic list fragment with a PlayPageListController to fetch the items and a
 * PlayPageListAdapter to show them, both typed to the play-page item and its view holder.
 */
package com.brivatec.snowball.ui.teach.playPage

import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class PlayPageListFragment : BaseListFragment<PlayPageListResult.PlayPageData, PlayPageListController, PlayPageListAdapter.PlayPageViewHolder>() {

    /**
     * Adds nothing to the adapter before it is used.
     */
    override fun initAdapterHead(adapter: BaseAdapter<PlayPageListResult.PlayPageData, PlayPageListAdapter.PlayPageViewHolder>) {

    }

    override fun initDataManager(): PlayPageListController {
        return PlayPageListController()
    }

    override fun initAdapter(): BaseAdapter<PlayPageListResult.PlayPageData, PlayPageListAdapter.PlayPageViewHolder> {
        return PlayPageListAdapter()
    }

}
