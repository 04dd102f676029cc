/*
 * Binds a list of strings to image cells in a RecyclerView, one 44dp-wide cell per string, each
 * string being handed to the cell's loadPic.
 */
package com.brivatec.snowball.ui4.info

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemDeviceListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class UserDeviceAdapter : BaseAdapter<String, UserDeviceAdapter.UserDeviceViewHolder>() {
    /**
     * When isRefresh is true the old list is replaced; otherwise the new strings are appended. The
     * whole list is redrawn in both cases.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<String>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDeviceViewHolder {
        return UserDeviceViewHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: UserDeviceViewHolder, position: Int) {
        // Passes the item and its position to the holder's base bind entry.
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class UserDeviceViewHolder(parent: ViewGroup) :
        BaseViewHolder<String, ItemDeviceListBinding>(parent, R.layout.item_device_list) {

        override fun onBindViewHolder(obj: String, position: Int) {
            super.onBindViewHolder(obj, position)
            // Set on every bind so each cell is 44dp wide whatever size the item layout declares,
            // with its height wrapping the content.
            mBinding.root.layoutParams =
                RecyclerView.LayoutParams(mContext.dpToPx(44), RecyclerView.LayoutParams.WRAP_CONTENT)
            // The item string itself is passed to loadPic on the image view.
            mBinding.ivDevice.loadPic(obj)
        }
    }
}
