/*
 * Shows a list of DynamicListData items through HomePage4Adapter, with HomePage4Controller as its
 * data manager, both built from the fragment's arguments. Once the adapter exists, initAdapterHead
 * styles the list and subscribes to the refresh_comment_num and refresh_laud_num bus events. It
 * forwards each payload to the adapter so counts update in place, and refreshItem offers the same
 * kind of per-item update to code holding the fragment.
 */
package com.brivatec.snowball.ui4.home

import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class HomePage4ListFragment: BaseListFragment<DynamicListResult.DynamicListData, HomePage4Controller, RecyclerView.ViewHolder>() {
    /**
     * Always true, whatever the controller has loaded.
     */
    override fun isNoMore(): Boolean = true
    override fun getEmptyLayout(): Int = R.layout.loading_empty_layout_top
    override fun getLoadingLayout(): Int = R.layout.layout_loading_top

    override fun initDataManager(): HomePage4Controller = HomePage4Controller(arguments)
    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> = HomePage4Adapter(arguments)

    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        rootView.setBackgroundColor(resources.getColor(android.R.color.transparent, resources.newTheme()))
        baseRecycler.addItemDecoration(MyItemDecoration())
        // Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed; the cast holds only because initAdapter returns a HomePage4Adapter.
        LiveEventBus.get().with("refresh_comment_num", RefreshCommentNum::class.java).observe(this, {
            (adapter as HomePage4Adapter).refreshItemCommentNum(it)
        })
        LiveEventBus.get().with("refresh_laud_num", RefreshLaudNum::class.java).observe(this, {
            (adapter as HomePage4Adapter).refreshItemLaudNum(it)
        })
    }

    override fun actionSmartRefresh(refresh: SmartRefreshLayout){
        refresh.setFooterHeight(120f)
    }

    fun refreshItem(data: DynamicListResult.DynamicListData, str: String){
        (adapter as HomePage4Adapter).refreshItem(data.feedId.toString(), str)
    }

}
