/*
 * Hosts the SOS message list by giving the base list fragment SosMsgController as its data source
 * and SosMsgAdapter for its rows, with a fixed background color and no header.
 */
package com.brivatec.snowball.ui4.me.msg.sos

import android.graphics.Color
import com.brivatec.snowball.net.data.SosListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class SosMsgFragment : BaseListFragment<SosListResult.SosListData, SosMsgController, SosMsgAdapter.SosMsgViewHolder>() {
    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }
    override fun initDataManager() = SosMsgController()
    override fun initAdapter(): BaseAdapter<SosListResult.SosListData, SosMsgAdapter.SosMsgViewHolder> = SosMsgAdapter()
    override fun initAdapterHead(adapter: BaseAdapter<SosListResult.SosListData, SosMsgAdapter.SosMsgViewHolder>) {

    }
    /**
     * Paging is switched off here. The controller's loadMoreData has an empty body, so only a
     * refresh fetches data.
     */
    override fun isCanLoadMore(): Boolean {
        return false
    }
}
