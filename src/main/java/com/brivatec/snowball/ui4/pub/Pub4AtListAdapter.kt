/*
 * Shows a list of image strings as round-cornered avatars, one per row, passing each string
 * straight to loadAvatarRound. Rows have no click handling, and the list changes only through
 * notify, which redraws every row.
 */
package com.brivatec.snowball.ui4.pub

import android.view.ViewGroup

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemAtListBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class Pub4AtListAdapter : BaseAdapter<String, Pub4AtListAdapter.Pub4AtListViewHolder>() {

    /**
     * isRefresh true replaces all items; false appends, so holding [a] and calling notify(false,
     * [b]) gives [a, b].
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<String>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pub4AtListViewHolder {
        return Pub4AtListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: Pub4AtListViewHolder, position: Int) {
        // The item is read by position from mData, so position must be below getItemCount.
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class Pub4AtListViewHolder(parent: ViewGroup) :
        BaseViewHolder<String, ItemAtListBinding>(parent, R.layout.item_at_list) {

        override fun onBindViewHolder(obj: String, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.run {
                ivAvatar.loadAvatarRound(obj, 10)
            }
        }
    }
}
