/*
 * Lists topics one row each, showing each name wrapped in # marks. A tap reports that row's id and
 * name to the ISelectListener given at construction. The items live in the mData list inherited
 * from BaseAdapter, which notify fills and the item count and binding read.
 */
package com.brivatec.snowball.ui4.pub

import android.view.ViewGroup

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSelectListBinding
import com.brivatec.snowball.net.data.TopicResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class ListSelectAdapter(val listener: ISelectListener) :
    BaseAdapter<TopicResult.TopicData, ListSelectAdapter.ListSelectViewHolder>() {

    /**
     * With isRefresh true the list is replaced, otherwise data is appended; either way the whole
     * list is redrawn, not only the changed rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<TopicResult.TopicData>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListSelectViewHolder {
        return ListSelectViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ListSelectViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj,position)
    }

    inner class ListSelectViewHolder(parent: ViewGroup) : BaseViewHolder<TopicResult.TopicData, ItemSelectListBinding>(parent, R.layout.item_select_list) {
        override fun onBindViewHolder(obj: TopicResult.TopicData, position: Int) {
            super.onBindViewHolder(obj, position)
            // A topic named sports displays as #sports#.
            mBinding.txtContent.text="#${obj.name}#"
            mBinding.root.setOnClickListener {
                // The id is converted to a string here, so listeners always get it as text.
                listener.onSelect(obj.id.toString(),obj.name)
            }
        }

    }

}
