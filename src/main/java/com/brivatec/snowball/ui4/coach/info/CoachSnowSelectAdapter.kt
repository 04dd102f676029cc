/*
 * Backs the venue selection list. notify either replaces or appends items in mData and then
 * redraws every row, and each row binds one SnowData through the base view holder. Tapping a row
 * posts that SnowData on the "key_coach_snow_select" LiveEventBus channel and finishes the
 * activity, so whatever observes that key receives the pick.
 */
package com.brivatec.snowball.ui4.coach.info

import android.app.Activity
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCoachSnowSelectBinding
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class CoachSnowSelectAdapter : BaseAdapter<SnowData, CoachSnowSelectAdapter.CoachSnowSelectViewHolder>() {
    /**
     * When isRefresh is true the old items are cleared first, so an empty list empties the screen.
     * When it is false the new items are appended: 3 existing plus 2 new gives 5 rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SnowData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachSnowSelectViewHolder {
        return CoachSnowSelectViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: CoachSnowSelectViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class CoachSnowSelectViewHolder(parent: ViewGroup) :
        BaseViewHolder<SnowData, ItemCoachSnowSelectBinding>(
            parent,
            R.layout.item_coach_snow_select
        ) {
        /**
         * The click listener is set again on every bind, replacing the previous one, so a recycled
         * row always reports the SnowData it currently shows.
         */
        override fun onBindViewHolder(obj: SnowData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.root.setOnClickListener {
                // The next line needs the row's context to be an Activity; otherwise the cast
                // fails.
                LiveEventBus.get().with("key_coach_snow_select").postValue(obj)
                (mContext as Activity).finish()
            }
        }
    }
}
