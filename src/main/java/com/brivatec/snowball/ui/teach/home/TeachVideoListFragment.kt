/*
 * Shows the teaching videos in a two-column grid with a transparent background and top-aligned
 * loading and empty layouts. TeachVideoListController supplies the data and TeachVideoListAdapter
 * draws it. Pull-to-refresh and load-more are turned off. A "refresh_dynamic" bus event reloads
 * the list from the first page.
 */
package com.brivatec.snowball.ui.teach.home

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class TeachVideoListFragment : BaseListFragment<TeachVideoListResult.TeachVideoData, TeachVideoListController, TeachVideoListAdapter.TeachVideoListViewHolder>() {

    override fun initAdapter(): BaseAdapter<TeachVideoListResult.TeachVideoData, TeachVideoListAdapter.TeachVideoListViewHolder> {
        // rootView is used here, so the base class must already have set it up before it asks for
        // the adapter.
        rootView.setBackgroundColor(resources.getColor(R.color.transparent))
        return TeachVideoListAdapter()
    }

    /**
     * Refresh and load-more are both disabled, so of the fetches in this class only the bus event
     * below starts one.
     */
    override fun isCanRefresh(): Boolean {
       return  false
    }

    override fun isCanLoadMore(): Boolean {
       return  false
    }

    /**
     * Each cell gets 5dp spacing and 5dp margins on both axes, plus dividers before the first row
     * and after the last. When context is null, each of these sizes falls back to 0.
     */
    override fun initAdapterHead(adapter: BaseAdapter<TeachVideoListResult.TeachVideoData, TeachVideoListAdapter.TeachVideoListViewHolder>) {
        val itemDecoration =
            GridItemDecoration(
                GridItemDecoration.Builder(context)
                    .size(context?.dpToPx(5) ?: 0)
                    .margin(context?.dpToPx(5) ?: 0, context?.dpToPx(5) ?: 0)
                    .showHeadDivider(true)
                    .showLastDivider(true)
            )
        baseRecycler.addItemDecoration(itemDecoration)
    }

    override fun initBus() {
        super.initBus()
        LiveEventBus.get()
            .with("refresh_dynamic")
            .observe(this, Observer {
                dataManager.refreshData()
            })
    }

    override fun initDataManager(): TeachVideoListController {
        return TeachVideoListController()
    }

    override fun getLoadingLayout(): Int {
        return R.layout.layout_loading_top
    }

    override fun getEmptyLayout(): Int {
        return R.layout.loading_empty_layout_top
    }

    override fun isGrid(): Boolean {
       return true
    }

    override fun columGrid(): Int {
        return 2
    }
}
