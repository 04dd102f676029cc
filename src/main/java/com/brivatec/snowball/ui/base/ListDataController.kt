/*
 * Base for paged list loaders: subclasses keep their position in page, report through callListener
 * and read options from arg when refreshing or loading more.
 */
package com.brivatec.snowball.ui.base

import android.os.Bundle
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

abstract class ListDataController<D> {
    protected var page: Int = 0

    var callListener: ListDataCallBack<D>? = null

    var arg: Bundle? = null

    /**
     * 获取数据控制
     */
    abstract fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack? = null)
    abstract fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack? = null)

}
