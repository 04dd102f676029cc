package com.brivatec.snowball.ui4.me.order

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

/**
 * type is sent to the API as the order-list filter.
 */
class Order4ListController(val type: Int) : ListDataController<Order4ListResult.Order4Data>() {
    /**
     * 刷新数据
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // A refresh always restarts from page 0.
        page = 0
        SnowApp.instance.mDataRepository.getOrder4ListApi(page, type).subscribe(
                {
                    if (it.code == 200) {
                        // A null data object and an empty list are both reported as empty, not as
                        // success.
                        if (it.data != null && !it.data?.orderList.isNullOrEmpty()) {
                            callListener?.onSuccess(
                                    true, it.data.orderList
                            )
                            // The unread count is only posted after a refresh that returns orders.
                            LiveEventBus.get().with("key_order_unread").postValue(it.data?.unReadNum)
                        } else {
                            callListener?.onEmpty(true)
                        }
                    } else {
                        callListener?.onError(true, it.message)
                    }
                },
                {
                    callListener?.onError(true, it.message.toString())

                }
        )
    }

    /**
     * 加载更多
     */
    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page number is advanced before the request is sent, and it stays advanced if the
        // request fails.
        page += 1
        SnowApp.instance.mDataRepository.getOrder4ListApi(page, type).subscribe(
                {
                    if (it.code == 200) {
                        if (it.data != null && !it.data?.orderList.isNullOrEmpty()) {
                            callListener?.onSuccess(
                                    false, it.data.orderList
                            )
                        } else {
                            callListener?.onEmpty(false)
                        }
                    } else {
                        callListener?.onError(false, it.message)
                    }
                },
                {
                    callListener?.onError(false, it.message.toString())
                }
        )
    }
}
