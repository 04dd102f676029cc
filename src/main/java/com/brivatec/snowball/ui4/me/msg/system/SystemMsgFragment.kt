/*
 * Hosts the system message list by giving the base list fragment SystemMsgController as its data
 * source and SystemMsgAdapter for its rows. It also sets a fixed background color and adds no
 * header. Unlike the SOS fragment, it does not override isCanLoadMore.
 */
package com.brivatec.snowball.ui4.me.msg.system

import android.graphics.Color
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class SystemMsgFragment : BaseListFragment<SystemListResult.SystemListData, SystemMsgController, SystemMsgAdapter.SystemMsgViewHolder>() {
    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }
    override fun initDataManager() = SystemMsgController()
    override fun initAdapter(): BaseAdapter<SystemListResult.SystemListData, SystemMsgAdapter.SystemMsgViewHolder> = SystemMsgAdapter()
    override fun initAdapterHead(adapter: BaseAdapter<SystemListResult.SystemListData, SystemMsgAdapter.SystemMsgViewHolder>) {
    }
}
