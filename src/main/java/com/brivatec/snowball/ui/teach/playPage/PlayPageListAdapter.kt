/*
 * Recycler adapter that keeps play-page items in the inherited mData list and shows each one in a
 * PlayPageViewHolder inflated from item_play_page. notify either replaces or extends the list and
 * then redraws every row. onBindViewHolder passes the item and its position to the holder's
 * onBaseBindViewHolder.
 */
package com.brivatec.snowball.ui.teach.playPage

import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPlayPageBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class PlayPageListAdapter :
    BaseAdapter<PlayPageListResult.PlayPageData, PlayPageListAdapter.PlayPageViewHolder>() {
    override fun notify(isRefresh: Boolean, data: ArrayList<PlayPageListResult.PlayPageData>) {
        // A true isRefresh drops the old rows so that the batch replaces them. A false one
        // appends, so 10 rows plus a batch of 10 gives 20.
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayPageViewHolder {
        return PlayPageViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: PlayPageViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    class PlayPageViewHolder(parent: ViewGroup) : BaseViewHolder<PlayPageListResult.PlayPageData, ItemPlayPageBinding>(parent, R.layout.item_play_page) {
        override fun onBindViewHolder(obj: PlayPageListResult.PlayPageData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Every row loads the same fixed image URL, and no field of obj is read here. The
            // corners are rounded by 5 dp converted to this device's pixels.
            mBinding.ivCover.loadRoundPic("https://img1.baidu.com/it/u=92877182,1494606134&fm=224&fmt=auto&gp=0.jpg",dpToPx(mContext, 5))
        }

    }
}
