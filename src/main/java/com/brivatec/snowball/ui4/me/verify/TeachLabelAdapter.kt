/*
 * Shows each CoachLabelData's labelName as a tappable row built from item_coach_label through
 * BaseViewHolder. notifyData swaps in a new list reference and redraws every row. A tap hands the
 * adapter's current list and the row position to the one listener set by setOnItemClickListener,
 * so callers read the tapped entry as list[position].
 */
package com.brivatec.snowball.ui4.me.verify

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCoachLabelBinding
import com.brivatec.snowball.net.data.CoachLabelResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder

class TeachLabelAdapter(var list: ArrayList<CoachLabelResult.CoachLabelData>) :RecyclerView.Adapter<TeachLabelAdapter.TopViewHolder>() {
    /**
     * The callback receives the whole current list and an index rather than the tapped item
     * itself.
     */
    interface OnItemClickListener{
        fun onItemClick(list: ArrayList<CoachLabelResult.CoachLabelData>, position: Int)
    }
    /**
     * Only one listener is held, so a later setOnItemClickListener call replaces the earlier one.
     * While it is null, taps do nothing.
     */
    private var clicklistener: OnItemClickListener? = null

    fun notifyData(mList:ArrayList<CoachLabelResult.CoachLabelData>){
        // The reference is replaced, not copied, so later changes to mList show up after the next
        // redraw.
        list=mList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachLabelAdapter.TopViewHolder = TopViewHolder(parent)
    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: TeachLabelAdapter.TopViewHolder, position: Int) { holder.onBindViewHolder(list[position],position) }
    fun setOnItemClickListener(clicklistener: OnItemClickListener) { this.clicklistener = clicklistener }

    inner class TopViewHolder(parent: ViewGroup) : BaseViewHolder<CoachLabelResult.CoachLabelData,ItemCoachLabelBinding>(parent,R.layout.item_coach_label){
        override fun onBindViewHolder(obj: CoachLabelResult.CoachLabelData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.tvLabel.text=obj.labelName
            mBinding.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if (clicklistener != null && obj != null) {
                        clicklistener?.onItemClick(list, position)
                    }
                }
            })
        }
    }
}
