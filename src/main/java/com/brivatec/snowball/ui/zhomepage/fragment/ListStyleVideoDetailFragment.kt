package com.brivatec.snowball.ui.zhomepage.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import com.brivatec.snowball.ui4.home.HomePage4Adapter

/**
 * A user's video posts as a list (the feed's cards), for the user page. accountId names the
 * user; "refresh_listvideo" (the account id) reloads the list for that user.
 */
class ListStyleVideoDetailFragment :
    BaseListFragment<DynamicListResult.DynamicListData, ListStyleVideoDetailFragment.UserVideoController, RecyclerView.ViewHolder>() {

    companion object {
        var accountId: String? = null
    }

    override fun initDataManager() = UserVideoController()

    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> =
        HomePage4Adapter(Bundle().apply { putInt("type", 1) })

    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        LiveEventBus.get().with("refresh_listvideo").observe(this, {
            if (it is String) {
                accountId = it
            }
            dataManager.refreshData()
        })
    }

    /** The user's posts (feed/findMyFeed), keeping those with a video. */
    class UserVideoController : ListDataController<DynamicListResult.DynamicListData>() {
        override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
            page = 0
            load(true)
        }

        override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
            page++
            load(false)
        }

        private fun load(isRefresh: Boolean) {
            val uid = accountId
            if (uid.isNullOrEmpty()) {
                callListener?.onEmpty(isRefresh)
                return
            }
            SnowApp.getInstance().mDataRepository.getMyDynamic(page, uid)
                .subscribe({
                    if (it.code == 200) {
                        val videos = ArrayList(it.data.filter { item -> !item.voiderUrl.isNullOrEmpty() })
                        if (videos.isEmpty()) {
                            callListener?.onEmpty(isRefresh)
                        } else {
                            callListener?.onSuccess(isRefresh, videos)
                        }
                    } else {
                        callListener?.onError(isRefresh, it.message)
                    }
                }, {
                    callListener?.onError(isRefresh, it.message.toString())
                })
        }
    }
}
