package com.brivatec.snowball.ui.base

/**
 * How a ListDataController reports a page: isRefresh is true for the first page (refresh) and
 * false for a load-more page.
 */
interface ListDataCallBack<D> {
    fun onSuccess(isRefresh: Boolean, data: ArrayList<D>)

    fun onError(isRefresh: Boolean, message: String)

    fun onEmpty(isRefresh: Boolean)
}
