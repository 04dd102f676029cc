/*
 * Handles the response for a follow-up comment page. A 200 code clears the retry, passes the rows
 * on with the next key and marks the state loaded. Any other code stores a retry of this same load
 * and posts an error built from the code and message.
 */
package com.brivatec.snowball.ui.zhome.viewmodel.dynamicdetailpaging

import androidx.paging.PageKeyedDataSource

import com.android.example.paging.pagingwithnetwork.reddit.repository.NetworkState
import com.brivatec.snowball.net.data.CommentResult

import io.reactivex.functions.Consumer

internal class LoadAfterConsumer<T>(
    private val source: DynamicDetailDataSource,
    private val callback: PageKeyedDataSource.LoadCallback<Int,
        CommentResult.CommentData>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : Consumer<CommentResult> {

    override fun accept(it: CommentResult) {
        if (it.code == 200) {
            source.retry = null
            // The next key is the requested key plus one, e.g. key 1 leads to key 2.
            it.data?.let { list ->
                callback.onResult(list, params.key + 1)
            }
            source.networkState.postValue(NetworkState.LOADED)
        } else {
            source.retry = {
                source.loadAfter(params, callback)
            }
            source.networkState.postValue(
                NetworkState.error(
                    "error code: ${it.code}" +
                            " error message: ${it.message}"
                )
            )
        }
    }
}
