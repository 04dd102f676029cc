/*
 * Hooks the post search results into the shared list fragment: SearchDynamicController supplies
 * the pages and HomePage4Adapter draws them. Besides styling the list, initAdapterHead subscribes
 * to three bus events for the fragment's lifetime. New searches reload the list, and comment and
 * like count changes posted elsewhere update the matching cards.
 */
package com.brivatec.snowball.ui.zsearch.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.zsearch.controller.SearchDynamicController
import com.brivatec.snowball.ui4.home.HomePage4Adapter
import com.brivatec.snowball.ui4.widget.MyItemDecoration

/**
 * Search-result tab for posts: the home feed's cards (HomePage4Adapter in search mode, which
 * highlights the search text), reloaded on "searchAction" 7 (search all) and 4.
 */
class SearchDynamicFragment :
    BaseListFragment<DynamicListResult.DynamicListData, SearchDynamicController, RecyclerView.ViewHolder>() {

    override fun initDataManager(): SearchDynamicController = SearchDynamicController()

    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> =
        HomePage4Adapter(Bundle(), true)

    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
        baseRecycler.addItemDecoration(MyItemDecoration())
        LiveEventBus.get().with("searchAction").observe(this, {
            // Type 7 covers the all-in-one search and 4 the posts-only search; 0 or 2 are ignored,
            // since those screens build no post tab.
            if (it == 7 || it == 4) {
                dataManager.refreshData()
            }
        })
        // The casts in these two observers hold only because initAdapter returns a
        // HomePage4Adapter; changing that adapter breaks both.
        LiveEventBus.get().with("refresh_comment_num", RefreshCommentNum::class.java).observe(this, {
            (adapter as HomePage4Adapter).refreshItemCommentNum(it)
        })
        LiveEventBus.get().with("refresh_laud_num", RefreshLaudNum::class.java).observe(this, {
            (adapter as HomePage4Adapter).refreshItemLaudNum(it)
        })
    }
}
