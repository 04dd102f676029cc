/*
 * Shows official messages in the shared list fragment, pairing OfficMsgAdapter with
 * OfficMsgController and adding no header.
 */
package com.brivatec.snowball.ui4.me.msg.offic

import android.graphics.Color

import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class OfficMsgFragment : BaseListFragment<SystemListResult.SystemListData, OfficMsgController, OfficMsgAdapter.OfficMsgViewHolder>() {

    override fun initAdapter() = OfficMsgAdapter()

    override fun initAdapterHead(adapter: BaseAdapter<SystemListResult.SystemListData, OfficMsgAdapter.OfficMsgViewHolder>) {
    }

    override fun initDataManager() = OfficMsgController()

    override fun customView() {
        // Paints the root view light grey behind the margined message cards.
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }

}
