/*
 * Handles the first comment page. On success it clears the retry, marks both network states
 * loaded, delivers the rows and reports whether the server sent any. On failure it stores a retry
 * of the initial load and posts one error to both states.
 */
package com.brivatec.snowball.ui.zhome.viewmodel.dynamicdetailpaging

import androidx.paging.PageKeyedDataSource

import com.android.example.paging.pagingwithnetwork.reddit.repository.NetworkState
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.ui.paging.EmptyState

import io.reactivex.functions.Consumer

internal class LoadInitialConsumer<T>(
    private val source: DynamicDetailDataSource,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, CommentResult.CommentData>,
    private val params: PageKeyedDataSource.LoadInitialParams<Int>
) : Consumer<CommentResult> {

    override fun accept(it: CommentResult) {
        if (it.code == 200) {
            source.retry = null
            source.networkState.postValue(NetworkState.LOADED)
            source.initialLoad.postValue(NetworkState.LOADED)

            it.data?.apply {
                //在这里对需要的数据进行添加筛选操作等
                val serverEmpty = isEmpty()
                // Two blank rows go before the server rows and were excluded from the emptiness
                // check, e.g. 3 server rows give 5 items and FULL, 0 give 2 and EMPTY.
                add(0, CommentResult.CommentData())
                add(1, CommentResult.CommentData())
                // The first page has no previous key, and the next load asks for key 1.
                callback.onResult(this, null, 1)
                if (serverEmpty) {
                    source.emptyState.postValue(EmptyState.EMPTY)
                } else {
                    source.emptyState.postValue(EmptyState.FULL)
                }
            }
        } else {
            source.retry = {
                source.loadInitial(params, callback)
            }

            val error =
                NetworkState.error("error code: ${it.code}" +
                        " error message: ${it.message}")
            source.networkState.postValue(error)
            source.initialLoad.postValue(error)
        }
    }
}
