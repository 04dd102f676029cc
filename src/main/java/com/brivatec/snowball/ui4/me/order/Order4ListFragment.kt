/*
 * Shows one tab of the order list, chosen by the "type" argument, through the shared list fragment
 * base. The same type, defaulting to 0, is given to the controller that loads pages. The adapter's
 * arrival triggers event-bus subscriptions that refresh the data, and those subscriptions are tied
 * to this fragment's lifecycle.
 */
package com.brivatec.snowball.ui4.me.order

import android.graphics.Color
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class Order4ListFragment : BaseListFragment<Order4ListResult.Order4Data, Order4ListController, Order4ListAdapter.Order4ListViewHolder>() {

    override fun isLazyInit(): Boolean {
        return true
    }

    override fun initAdapter(): BaseAdapter<Order4ListResult.Order4Data, Order4ListAdapter.Order4ListViewHolder> {
        return Order4ListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<Order4ListResult.Order4Data, Order4ListAdapter.Order4ListViewHolder>) {
        // Only types 0, 2, 3 and 4 refresh after a refund succeeds. Without arguments, no
        // subscription is made.
        if (arguments != null && (arguments!!.getInt("type", 0) == 0 || arguments!!.getInt("type", 0) == 2 || arguments!!.getInt("type", 0) == 3 || arguments!!.getInt("type", 0) == 4)){
            LiveEventBus.get()
                    .with("refund_success")
                    .observe(this, Observer {
                        dataManager.refreshData()
                    })
        }
        LiveEventBus.get()
                .with("refresh_first_order")
                .observe(this, Observer {
                    // Only the type 0 tab reacts. If arguments are null, the result is null rather
                    // than 0, so nothing refreshes.
                    if (arguments?.getInt("type") == 0) {
                        dataManager.refreshData()
                    }
                })
    }


    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }

    override fun initDataManager(): Order4ListController {
        // A missing bundle or key falls back to type 0.
        return Order4ListController(arguments?.getInt("type", 0) ?: 0)
    }

}
