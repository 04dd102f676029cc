/*
 * Plugs three pieces into BaseListFragment: HomePage4Adapter for the rows,
 * DynamicSnowListController for loading pages, and bus observers that patch counts in place. The
 * observers are registered in initAdapterHead, which receives the adapter, and are bound to this
 * fragment's lifecycle, so they stop with it.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.zgroup.controller.DynamicSnowListController
import com.brivatec.snowball.ui4.home.HomePage4Adapter
import com.brivatec.snowball.ui4.widget.MyItemDecoration

/**
 * The posts near a ski resort (feed/findNearFeed around the point DynamicListCountActivity holds),
 * shown with the home feed adapter; the list of activity_dynamic_list_count.
 */
class DynamicSnowListFragment : BaseListFragment<DynamicListResult.DynamicListData, DynamicSnowListController, RecyclerView.ViewHolder>() {

    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> {
        return HomePage4Adapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        baseRecycler.addItemDecoration(MyItemDecoration())
        // When a comment or like count changes on another screen, the matching row's number is
        // updated from the event without reloading the list; the cast holds because initAdapter
        // returns a HomePage4Adapter.
        LiveEventBus.get().with("refresh_comment_num", RefreshCommentNum::class.java)
            .observe(this, Observer {
                (adapter as HomePage4Adapter).refreshItemCommentNum(it)
            })
        LiveEventBus.get().with("refresh_laud_num", RefreshLaudNum::class.java)
            .observe(this, Observer {
                (adapter as HomePage4Adapter).refreshItemLaudNum(it)
            })
    }

    override fun initDataManager(): DynamicSnowListController {
        return DynamicSnowListController()
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }
}
