/*
 * Shows integer people counts as tappable chips and tracks one selection by position in mData.
 * Tapping a chip records its position, reports the count to IPeopleNumListener, and redraws every
 * item so that only the chosen chip is filled black with white text. notify keeps the selection
 * attached to the same value across a refresh or an append, and getSelectedPeopleNum lets the
 * caller read the count back.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSnowCoachPeopleBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class SnowCoachPeopleAdapter(val listener: IPeopleNumListener) :
    BaseAdapter<Int, SnowCoachPeopleAdapter.SnowCoachPeopleViewHolder>() {

    /**
     * The chosen value is read before mData changes and then found again with indexOf. For
     * example, with [2, 4, 6] and 4 selected, a refresh with [4, 8] moves selectPos from 1 to 0,
     * and a refresh without 4 resets it to -1. If the list holds duplicates, the first match wins.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<Int>) {
        val chosen = mData.getOrNull(selectPos)
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        selectPos = chosen?.let { mData.indexOf(it) } ?: -1
        notifyDataSetChanged()
    }

    /**
     * Holds an index into mData, not the count itself, and -1 means nothing is selected.
     */
    private var selectPos = -1

    inner class SnowCoachPeopleViewHolder(parent: ViewGroup) :
        BaseViewHolder<Int, ItemSnowCoachPeopleBinding>(
            parent,
            R.layout.item_snow_coach_people
        ) {
        @SuppressLint("SetTextI18n", "ResourceAsColor")
        override fun onBindViewHolder(obj: Int, position: Int) {
            super.onBindViewHolder(obj, position)
            // Four columns across the screen width minus 80dp. For example, 1080px at density 3
            // gives (1080 - 240) / 4 = 210px each.
            mBinding.root.layoutParams =
                RecyclerView.LayoutParams((screenWidth(mContext) - dpToPx(mContext, 80)) / 4, RecyclerView.LayoutParams.WRAP_CONTENT)
            mBinding.txtPeople.text = obj.toString()
            // The selected style is decided by comparing positions, so it follows the index being
            // bound.
            mBinding.txtPeople.setBackgroundResource(if (selectPos == position) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)
            mBinding.txtPeople.setTextColor(Color.parseColor(if (selectPos == position) "#FFFFFF" else "#333333"))
            // The listener is called before the redraw, and notifyDataSetChanged rebinds every
            // holder so that the previous chip loses its fill.
            mBinding.txtPeople.setOnClickListener {
                selectPos = position
                listener.onPeopleListener(obj)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): SnowCoachPeopleViewHolder {
        return SnowCoachPeopleViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SnowCoachPeopleViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    // Returns the selected people count, or 0 when nothing is selected
    fun getSelectedPeopleNum(): Int {
        return if (selectPos == -1) 0 else mData[selectPos]
    }
}
