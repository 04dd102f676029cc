/*
 * Connects the people search results to the shared list fragment, with SearchPeopleController
 * loading pages and SearchPeopleAdapter showing them on a white background. The list reloads when
 * a new search is announced on the bus.
 */
package com.brivatec.snowball.ui.zsearch.fragment

import android.graphics.Color
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.zsearch.controller.SearchPeopleController
import com.brivatec.snowball.ui4.home.search.SearchPeopleAdapter

/**
 * Search-result tab for people (nick name contains the search text), reloaded on
 * "searchAction" 7 (search all).
 */
class SearchPeopleFragment :
    BaseListFragment<PeopleListResult.PeopleData, SearchPeopleController, SearchPeopleAdapter.SearchPeopleViewHolder>() {

    override fun initDataManager(): SearchPeopleController = SearchPeopleController()

    override fun initAdapter(): BaseAdapter<PeopleListResult.PeopleData, SearchPeopleAdapter.SearchPeopleViewHolder> =
        SearchPeopleAdapter()

    override fun initAdapterHead(adapter: BaseAdapter<PeopleListResult.PeopleData, SearchPeopleAdapter.SearchPeopleViewHolder>) {
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        LiveEventBus.get().with("searchAction").observe(this, {
            // Only the all-in-one search (type 7) builds a people tab, so other type values posted
            // on "searchAction" are ignored.
            if (it == 7) {
                dataManager.refreshData()
            }
        })
    }
}
