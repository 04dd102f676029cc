/*
 * Shows snow search results in a list screen: the base list fragment takes its data from a
 * SearchSnowController and draws rows with SnowSearchAdapter. Header setup paints the background
 * and subscribes to the "searchAction" bus event, so matching events make the controller reload
 * the results.
 */
package com.brivatec.snowball.ui.zsearch.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.zsearch.adapter.SnowSearchAdapter
import com.brivatec.snowball.ui.zsearch.adapter.SnowSearchAdapter.SnowViewHolder
import com.brivatec.snowball.ui.zsearch.controller.SearchSnowController

class SearchSnowFragment :
    BaseListFragment<SnowData, SearchSnowController, SnowViewHolder>() {
    override fun initDataManager(): SearchSnowController {
        return SearchSnowController()
    }

    override fun initAdapter(): BaseAdapter<SnowData, SnowViewHolder> {
        return SnowSearchAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<SnowData, SnowViewHolder>) {
        // The list's own background colour comes from the app's colour resources.
        rootView.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))

        // Reload the list when a search is triggered with action 0 or 7
        LiveEventBus.get().with("searchAction").observe(this, {
            // Any other action code leaves the current results unchanged.
            if (it == 0 || it == 7) {
                dataManager.refreshData()
            }
        })
    }
}
