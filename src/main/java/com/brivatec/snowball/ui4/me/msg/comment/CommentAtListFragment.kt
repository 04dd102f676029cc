/*
 * Builds the list screen on BaseListFragment by supplying CommentAtListAdapter for rows and
 * CommentAtListController for loading and paging, both typed on LikeCollectData. initAdapterHead
 * adds nothing, so the list has no header above its rows.
 */
package com.brivatec.snowball.ui4.me.msg.comment

import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class CommentAtListFragment : BaseListFragment<LikeCollectResult.LikeCollectData, CommentAtListController, CommentAtListAdapter.CommentAtListViewHolder>() {


    override fun initAdapter(): BaseAdapter<LikeCollectResult.LikeCollectData, CommentAtListAdapter.CommentAtListViewHolder> {
        return CommentAtListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<LikeCollectResult.LikeCollectData, CommentAtListAdapter.CommentAtListViewHolder>) {
    }

    override fun initDataManager(): CommentAtListController {
        return CommentAtListController()
    }
}
