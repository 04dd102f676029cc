/*
 * Plugs the like/collect list into BaseListFragment by supplying LikeCollectListAdapter to show
 * rows and LikeCollectListController to fetch pages.
 */
package com.brivatec.snowball.ui4.me.msg

import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class LikeCollectListFragment :
    BaseListFragment<LikeCollectResult.LikeCollectData, LikeCollectListController, LikeCollectListAdapter.LikeCollectListViewHolder>() {
    override fun initAdapter(): BaseAdapter<LikeCollectResult.LikeCollectData, LikeCollectListAdapter.LikeCollectListViewHolder> {
        return LikeCollectListAdapter()
    }

    /**
     * Left empty, so this list gets no header view.
     */
    override fun initAdapterHead(adapter: BaseAdapter<LikeCollectResult.LikeCollectData, LikeCollectListAdapter.LikeCollectListViewHolder>) {
    }

    override fun initDataManager(): LikeCollectListController {
        return LikeCollectListController()
    }

}
