/*
 * Shows one club's dynamic list in a RecyclerView through HomePage4Adapter, with
 * ClubListController as its data source. The controller is built from the fragment arguments
 * "clubId" and "type". Pull-to-refresh is turned off. While the fragment's lifecycle is active,
 * the LiveEventBus events "refresh_comment_num" and "refresh_laud_num" update the counts on items
 * already shown, without reloading the list.
 */
package com.brivatec.snowball.ui4.club

import android.graphics.Color

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.home.HomePage4Adapter
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class ClubListFragment :BaseListFragment<DynamicListResult.DynamicListData,ClubListController,RecyclerView.ViewHolder>() {

    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> {
        // The observers in initAdapterHead cast the adapter to HomePage4Adapter, so the adapter
        // returned here must keep that type.
        return HomePage4Adapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        // initAdapterHead adds no header here. It only adds the item spacing and registers the
        // count observers.
        baseRecycler.addItemDecoration(
            MyItemDecoration()
        )



        //实时监听评论数量
        LiveEventBus.get().with("refresh_comment_num", RefreshCommentNum::class.java)
            .observe(this, Observer {
                (adapter as HomePage4Adapter).refreshItemCommentNum(it)
            })

        // Like the comment observer, this one is bound to this fragment's lifecycle, and it hands
        // each RefreshLaudNum to the adapter.
        LiveEventBus.get().with("refresh_laud_num", RefreshLaudNum::class.java)
            .observe(this, Observer {
                (adapter as HomePage4Adapter).refreshItemLaudNum(it)
            })
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    override fun initDataManager(): ClubListController {
        // If arguments is null, the club id becomes "" and the type becomes 0. getInt already
        // returns 0 for a missing key.
        return ClubListController(arguments?.getString("clubId")?:"",arguments?.getInt("type")?:0)
    }

    override fun customView() {
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }

}
