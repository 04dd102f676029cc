/*
 * Lists goods orders in a lazily initialised BaseListFragment. The "type" argument is passed to
 * GoodsOrderListController to choose which orders to load. Three bus events trigger a reload:
 * refresh_order and refund_success reload every instance, while refresh_first_order only reloads
 * the instance whose type is 1.
 */
package com.brivatec.snowball.ui4.me.goodsorder

import android.graphics.Color
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class GoodsOrderListFragment:BaseListFragment<GoodOrderResult.GoodsOrderListData, GoodsOrderListController,GoodsOrderListAdapter.GoodsOrderListViewHolder>() {

    override fun initAdapter(): BaseAdapter<GoodOrderResult.GoodsOrderListData,GoodsOrderListAdapter.GoodsOrderListViewHolder> {
        return GoodsOrderListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<GoodOrderResult.GoodsOrderListData,GoodsOrderListAdapter.GoodsOrderListViewHolder>) {

        // Observers use the fragment as lifecycle owner, so they stop along with it.
        LiveEventBus.get().with("refresh_order").observe(this,
            object : Observer<Any> {
                override fun onChanged(value : Any) {
                    dataManager.refreshData()
                }
            })

        LiveEventBus.get().with("refund_success").observe(this,
            object : Observer<Any> {
                override fun onChanged(value : Any) {
                    dataManager.refreshData()
                }
            })

        LiveEventBus.get().with("refresh_first_order").observe(this,
            object : Observer<Any> {
                override fun onChanged(value : Any) {
                    // Other tabs ignore this event.
                    if(arguments?.getInt("type") == 1){
                        dataManager.refreshData()
                    }

                }
            })

    }
    override fun initDataManager(): GoodsOrderListController {
        // Missing arguments or a missing type both give 0.
        return GoodsOrderListController(arguments?.getInt("type") ?: 0)
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }

    override fun isLazyInit(): Boolean {
        return true
    }

}
