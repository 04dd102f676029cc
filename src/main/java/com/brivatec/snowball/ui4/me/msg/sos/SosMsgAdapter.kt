/*
 * Shows SOS messages as a list of cards, each with fixed margins, the message content and its
 * formatted creation time. Pages of SosListData from the fragment's controller are merged into
 * mData by notify. getItemCount and onBindViewHolder read that same list by position. The inner
 * view holder inflates item_sos_msg through BaseViewHolder and fills the binding after the base
 * bind has run.
 */
package com.brivatec.snowball.ui4.me.msg.sos

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSosMsgBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.toTimeYMDStr2
import com.brivatec.snowball.net.data.SosListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class SosMsgAdapter : BaseAdapter<SosListResult.SosListData, SosMsgAdapter.SosMsgViewHolder>() {
    /**
     * A refresh replaces the held items and anything else appends to them. With 5 items held, 3
     * new ones leave 3 after a refresh and 8 otherwise. notifyDataSetChanged then redraws every
     * row.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SosListResult.SosListData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SosMsgViewHolder {
        return SosMsgViewHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: SosMsgViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    inner class SosMsgViewHolder(parent: ViewGroup) :
        BaseViewHolder<SosListResult.SosListData, ItemSosMsgBinding>(
            parent,
            R.layout.item_sos_msg
        ) {

        override fun onBindViewHolder(obj: SosListResult.SosListData, position: Int) {
            super.onBindViewHolder(obj, position)

            // New layout params are applied on every bind, so a recycled row always ends up with
            // 10 dp above and below and 16 dp at each side.
            val param = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.topMargin = mContext.dpToPx(10)
            param.bottomMargin = mContext.dpToPx(10)
            param.leftMargin = mContext.dpToPx(16)
            param.rightMargin = mContext.dpToPx(16)
            mBinding.root.layoutParams = param

            mBinding.txtContent.text = obj.content
            mBinding.txtTime.text = mContext.toTimeYMDStr2(obj.createTime)
        }
    }
}
