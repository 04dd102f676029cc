/*
 * Plugs GoodsCollect4Adapter and GoodsCollectController into BaseListFragment to show the
 * collected-goods list on a fixed background color. isCanLoadMore returns false, which matches the
 * controller's empty loadMoreData, so only a refresh fills the list.
 */
package com.brivatec.snowball.ui4.me.collect

import android.graphics.Color
import com.brivatec.snowball.net.data.GoodsCollectResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class GoodsCollect4Fragment : BaseListFragment<GoodsCollectResult.GoodsCollectData,GoodsCollectController,GoodsCollect4Adapter.GoodsCollect4ViewHolder>(){

    override fun initAdapter() : BaseAdapter<GoodsCollectResult.GoodsCollectData, GoodsCollect4Adapter.GoodsCollect4ViewHolder> {
        return GoodsCollect4Adapter()
    }

    /**
     * No header rows are added to this list.
     */
    override fun initAdapterHead(adapter: BaseAdapter<GoodsCollectResult.GoodsCollectData, GoodsCollect4Adapter.GoodsCollect4ViewHolder>) {

    }

    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }


    override fun initDataManager(): GoodsCollectController {
        return GoodsCollectController()
    }
}
