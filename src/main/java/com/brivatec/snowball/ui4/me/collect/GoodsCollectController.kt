/*
 * Supplies the collected-goods list to its listener. refreshData fetches the whole list from
 * goodsCollectApi and reports the outcome through callListener, while loadMoreData does nothing.
 */
package com.brivatec.snowball.ui4.me.collect

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.GoodsCollectResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class GoodsCollectController : ListDataController<GoodsCollectResult.GoodsCollectData>() {

    override fun loadMoreData(loadmoreCallBack: HomeNestedScrollView.OnLoadmoreCallBack?) {

    }

    override fun refreshData(refreshCallBack: HomeNestedScrollView.OnRefreshCallBack?) {
        SnowApp.instance.mDataRepository.goodsCollectApi().subscribe(
            //返回的数据
            {
                // Only code 200 counts as success. A 200 with an empty list goes to onEmpty
                // instead of onSuccess, and every other code reports the response message through
                // onError.
                if (it.code == 200){
                    if (it.data.isEmpty()) {
                        this.callListener?.onEmpty(true)
                    } else {
                        //isRefresh值为 true  表示是刷新
                        this.callListener?.onSuccess(true, it.data)
                    }
                }else{
                    this.callListener?.onError(true, it.message)
                }
            },
            {
                // Failures of the request itself also end in onError, with the refresh flag set to
                // true.
                this.callListener?.onError(true, it.message.toString())
            }
        )
    }

}
