/*
 * Stand-in for NetworkState from Google's "PagingWithNetwork" sample (not a published library):
 * the load state a paging DataSource posts, written from its callers (LOADED and error(msg)).
 */
package com.android.example.paging.pagingwithnetwork.reddit.repository

enum class Status {
    SUCCESS,
    FAILED
}

data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
