/*
 * Shows the comment list with Detail4CommentAdapter and AllCommentController, and reloads it when
 * the "key_refresh_comment" event arrives on LiveEventBus.
 */
package com.brivatec.snowball.ui4.me.msg.comment.sub

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.detail.Detail4CommentAdapter

class AllCommentFragment : BaseListFragment<CommentResult.CommentData, AllCommentController, Detail4CommentAdapter.Detail4CommentViewHolder>() {

    /**
     * These values are shared by every instance. The refresh observer copies them into the adapter
     * and the controller, so callers set them before posting the event.
     */
    companion object {
        var MPAGE = 0
        var CREATOR = "creator"
        var FEEDID = "feedId"
    }

    override
    fun initAdapter() = Detail4CommentAdapter(CREATOR)

    override fun initAdapterHead(adapter: BaseAdapter<CommentResult.CommentData, Detail4CommentAdapter.Detail4CommentViewHolder>) {
        // The subscription is tied to this fragment's lifecycle.
        LiveEventBus.get().with("key_refresh_comment").observe(this, Observer {
            (adapter as Detail4CommentAdapter).creator = CREATOR
            dataManager.creator = CREATOR
            dataManager.mPage = MPAGE
            dataManager.feedId = FEEDID
            dataManager.refreshData()
        })
    }

    override fun initDataManager() = AllCommentController()
}
