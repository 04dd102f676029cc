package com.brivatec.snowball.ui4.me.goodsorder

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import io.reactivex.functions.Consumer

/**
 * type is the list filter passed to getGoodsOrderListApi with each page request.
 */
class GoodsOrderListController(val type:Int):ListDataController<GoodOrderResult.GoodsOrderListData>() {

    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        // A refresh always restarts at page 0.
        page = 0
        SnowApp.instance.mDataRepository.getGoodsOrderListApi(type,page)
            .subscribe(
                Consumer {
                    if(it.code == 200){
                        // A null or empty list is reported as empty. The unread count is posted
                        // only when the first page has orders.
                        if(it.data != null && null != it.data.orderList && !it.data.orderList.isNullOrEmpty()){
                            // true marks a refresh result, false a load-more result.
                            callListener?.onSuccess(true,it.data.orderList!!)
                            LiveEventBus.get().with("key_order_unread").postValue(it.data.unReadNum)
                        }else{
                            callListener?.onEmpty(true)
                        }
                    }else{
                        callListener?.onError(true,it.message)
                    }
                },
                Consumer {
                        e->
                    callListener?.onError(true,e.message.toString())
                }
            )
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // Incremented before the request, so the first load-more asks for page 1.
        page ++
        SnowApp.instance.mDataRepository.getGoodsOrderListApi(type,page)
            .subscribe(
                Consumer {
                    if(it.code == 200){
                        if(it.data != null && null != it.data.orderList && !it.data.orderList.isNullOrEmpty()){
                            callListener?.onSuccess(false,it.data.orderList!!)
                        }else{
                            callListener?.onEmpty(false)
                        }
                    }else{
                        callListener?.onError(false,it.message)
                    }
                },
                Consumer {
                        e->
                    callListener?.onError(false,e.message.toString())
                }
            )
    }
}
