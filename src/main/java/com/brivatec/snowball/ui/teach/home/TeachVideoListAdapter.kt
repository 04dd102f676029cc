/*
 * Shows teaching videos in a list, one row per video with a rounded cover, a title and a fixed
 * date, and a play button that opens SimplePlayer. Rows are built by TeachVideoListViewHolder, and
 * each play click starts SimplePlayer with that row's video url.
 */
package com.brivatec.snowball.ui.teach.home

import android.view.ViewGroup

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTeachVideoListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class TeachVideoListAdapter :BaseAdapter<TeachVideoListResult.TeachVideoData,TeachVideoListAdapter.TeachVideoListViewHolder>() {
    /**
     * With isRefresh the old rows are dropped before the new batch is added, so a refresh replaces
     * the list and a load-more appends to it. Every call redraws the whole list, not only the
     * changed rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<TeachVideoListResult.TeachVideoData>) {
        if (isRefresh){
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachVideoListViewHolder {
        return  TeachVideoListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: TeachVideoListViewHolder, position: Int) {
        holder.onBindViewHolder(mData.get(position),position)
    }

    class TeachVideoListViewHolder(parent: ViewGroup) : BaseViewHolder<TeachVideoListResult.TeachVideoData, ItemTeachVideoListBinding>(parent, R.layout.item_teach_video_list) {
        /**
         * The cover corners are rounded by 5dp. The date text is always the same fixed string,
         * whatever the item. The click handler keeps the position from bind time, so even rows
         * such as 0 and 2 pass false to SimplePlayer.start and odd rows such as 1 and 3 pass true.
         */
        override fun onBindViewHolder(obj: TeachVideoListResult.TeachVideoData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivCover.loadRoundPic(obj.cover,mContext.dpToPx(5))
            mBinding.txtDes.text=obj.title
            mBinding.txtTime.text="2020-06-06"
            mBinding.ivPlay.setOnClickListener {
                when{
                    position%2==0->{
                        SimplePlayer.start(mContext, obj.url,false)
                    }
                    else->
                    SimplePlayer.start(mContext, obj.url,true)
                }

            }
        }

    }
}
