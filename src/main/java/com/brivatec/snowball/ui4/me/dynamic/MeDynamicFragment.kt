/*
 * Shows one user's dynamic list inside the shared list fragment, pairing a HomePage4Adapter with a
 * MeDynamicController built from the "uid" argument. initAdapterHead adds item spacing and
 * subscribes to two LiveEventBus keys, so comment and like counts posted elsewhere update the
 * matching items in this adapter.
 */
package com.brivatec.snowball.ui4.me.dynamic

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.home.HomePage4Adapter
import com.brivatec.snowball.ui4.widget.MyItemDecoration

/**
 * 我的动态
 */
@Suppress("DEPRECATION")
class MeDynamicFragment : BaseListFragment<DynamicListResult.DynamicListData, MeDynamicController, RecyclerView.ViewHolder>(){


    override fun initAdapter(): BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder> {
        val bundle = Bundle()
        // The shared HomePage4Adapter gets type 1 in its bundle for this list.
        bundle.putInt("type",1)
        return HomePage4Adapter(bundle)
    }


    override fun initAdapterHead(adapter: BaseAdapter<DynamicListResult.DynamicListData, RecyclerView.ViewHolder>) {
        baseRecycler.addItemDecoration(MyItemDecoration())
        // Both observers use this fragment as lifecycle owner. The cast to HomePage4Adapter relies
        // on the adapter passed in being the one initAdapter built.
        LiveEventBus.get().with("refresh_comment_num", RefreshCommentNum::class.java)
            .observe(this, Observer<RefreshCommentNum> {
                (adapter as HomePage4Adapter).refreshItemCommentNum(it)
            })
        LiveEventBus.get().with("refresh_laud_num", RefreshLaudNum::class.java)
            .observe(this, Observer<RefreshLaudNum> {
                (adapter as HomePage4Adapter).refreshItemLaudNum(it)
            })
    }

    override fun customView() {
        super.customView()
        // Paints the root view light grey after the base class has set it up.
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }


    override fun initDataManager(): MeDynamicController {
        // Uses the "uid" argument when present. With no arguments, a missing key or a null value,
        // it falls back to the logged-in user's accountId. With no user, toString on null yields
        // the string "null", which is then used as the id.
        val uid = if(arguments != null){
            arguments?.getString("uid", SnowApp.getInstance().mDataRepository.getUser()?.accountId.toString())?: SnowApp.getInstance().mDataRepository.getUser()?.accountId.toString()
        }else{
            SnowApp.getInstance().mDataRepository.getUser()?.accountId.toString()
        }

        return MeDynamicController(uid)
    }


}
