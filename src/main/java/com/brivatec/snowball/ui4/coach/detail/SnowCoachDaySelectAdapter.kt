/*
 * Drives a grid of bookable time cells in which the user picks one contiguous run of cells whose
 * whether value is 1. notify() loads a batch and re-marks isolated available cells as 3. Each
 * bound cell is sized to a four-column row and styled from its whether and
 * selectedAudioFilePosition values. Clicks on available cells move startIndex and endIndex through
 * a small state machine. After each click that changes them, reSetState() rewrites the selection
 * flag on every item, redraws, and tells the listener whether the selection became empty.
 * clearState(), fillState(), isWokingNow() and getTimeL() let the host reset, fill, test and
 * measure the selection.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSelectDayBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult.AppointmentReadyCoachData.AppointmentReadyCoach
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

/**
 * 教练预约时段选择适配器
 */
class SnowCoachDaySelectAdapter(val listener: ISelectDayListener,val type: Int) :
    BaseAdapter<AppointmentReadyCoach, SnowCoachDaySelectAdapter.SnowCoachDaySelectViewHolder>() {
    /**
     * Selection bounds as adapter positions, where -1 means unset. Only startIndex set means a
     * single chosen cell, and both set means the inclusive range startIndex..endIndex.
     */
    var startIndex = -1
    var endIndex = -1

    /**
     * A cell marked 3 is drawn and handled exactly like whether 0 or 2, so it can never be clicked
     * into a range. Neighbours are looked up only inside this batch, not in cells kept from
     * earlier loads.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<AppointmentReadyCoach>) {
        if (isRefresh) {
            mData.clear()
        }
        // 前后都不可选的单个可选时段标记为 3
        data.forEachIndexed { index, it ->
            if (index == 0 && it.whether == 1 && index + 1 < data.size) {
                if(data[index+1].whether != 1){
                    it.whether = 3
                }
            }
            else if(index == data.size - 1 && it.whether == 1 && data.size > 1)
            {
                if(data[index-1].whether!=1){
                    it.whether = 3
                }
            }
            else if(index>0 && index<data.size-1 && it.whether == 1){
                if(data[index-1].whether!=1 && data[index+1].whether!=1){
                    it.whether = 3
                }
            }
        }

        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SnowCoachDaySelectViewHolder {
        return SnowCoachDaySelectViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SnowCoachDaySelectViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class SnowCoachDaySelectViewHolder(parent: ViewGroup) :
        BaseViewHolder<AppointmentReadyCoach, ItemSelectDayBinding>(
            parent,
            R.layout.item_select_day
        ) {
        override fun onBindViewHolder(obj: AppointmentReadyCoach, position: Int) {
            super.onBindViewHolder(obj, position)
            // Four cells per row across the screen width less 58dp. Height multiplies before
            // dividing: a width of 250 gives 250*28=7000, then 7000/79=88.
            val mWidth=(screenWidth(mContext)- dpToPx(mContext,58))/4
            val exactHeight=mWidth*28/79
            val params= RecyclerView.LayoutParams(mWidth,exactHeight)
            params.topMargin=dpToPx(mContext,3)
            mBinding!!.root.layoutParams=params
            mBinding!!.txtContent.text = obj.time
            // Values 0, 2 and 3 all get the same dark style and an empty click listener, which
            // replaces any handler left on a recycled view.
            if (obj.whether == 0) {
                mBinding!!.txtContent.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding!!.txtContent.setBackgroundResource(R.drawable.shape_round_1_131415)
                mBinding!!.root.setOnClickListener {  }
            }
            else if(obj.whether == 1) {
                // In this adapter, selectedAudioFilePosition is the selected flag, set by
                // reSetState, clearState and fillState.
                mBinding!!.txtContent.setTextColor(Color.parseColor(if (obj.selectedAudioFilePosition) "#FFFFFF" else "#333333"))
                mBinding!!.txtContent.setBackgroundResource(if (obj.selectedAudioFilePosition) R.drawable.shape_round_1_333333 else R.drawable.shape_round_1_f7f8fa)
                mBinding!!.root.setOnClickListener {
                    // This is the first click with nothing chosen, so the cell becomes a single
                    // selection.
                    if (startIndex == -1) {
                        startIndex = position
                        endIndex = -1
                        listener.onSelect(false)
                        reSetState(startIndex, endIndex)
                    } else if (endIndex == -1) {
                        if (position > startIndex) {
                            // subList excludes position, so clicking 5 with start 2 checks cells
                            // 2, 3 and 4; the clicked cell is already 1. A gap ignores the click
                            // with no callback and no redraw.
                            if(mData.subList(startIndex,position).all { it.whether == 1 }){
                                endIndex = position
                            }
                            else{
                               return@setOnClickListener
                            }
                        } else if (position < startIndex) {
                            // An earlier cell just moves the single selection there, with no gap
                            // check.
                            startIndex = position
                        } else {
                            // Clicking the chosen cell again clears it.
                            startIndex = -1
                        }
                        listener.onSelect(false)
                        reSetState(startIndex, endIndex)
                    } else {
                        if (position > endIndex) {
                            // Extending past the end checks from the old end up to, but not
                            // including, the clicked cell.
                            if(mData.subList(endIndex,position).all { it.whether == 1 }){
                                endIndex = position
                            }
                            else{
                                return@setOnClickListener
                            }
                        } else if (position < startIndex) {
                            // A click before the range clears everything.
                            startIndex = -1
                            endIndex = -1
                        } else if (position == startIndex) {
                            // Clicking the first cell drops it: start 2 and end 5 give start 3,
                            // while start 2 and end 3 collapse to the single cell 3.
                            if (endIndex == startIndex + 1) {
                                startIndex = endIndex
                                endIndex = -1
                            } else {
                                startIndex = startIndex + 1
                            }
                        } else if (position == endIndex) {
                            // Clicking the last cell trims it: end 5 becomes 4, and a two-cell
                            // range leaves only the start.
                            if (startIndex == endIndex - 1) {
                                endIndex = -1
                            } else {
                                endIndex = endIndex - 1
                            }
                        } else {
                            // A click strictly inside the range cuts it so that it ends there.
                            endIndex = position
                        }
                        // This is true only when this branch left nothing chosen; the earlier
                        // branches always report false, even when a click cleared the start.
                        listener.onSelect((startIndex == -1 && endIndex == -1))
                        reSetState(startIndex, endIndex)
                    }
                }
            }
            else if(obj.whether == 2){
                mBinding!!.txtContent.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding!!.txtContent.setBackgroundResource(R.drawable.shape_round_1_131415)
                mBinding!!.root.setOnClickListener {  }
            }
            else if(obj.whether == 3){
                mBinding!!.txtContent.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding!!.txtContent.setBackgroundResource(R.drawable.shape_round_1_131415)
                mBinding!!.root.setOnClickListener {  }
            }
        }

        /**
         * Rewrites the flag on every item from the given bounds, then redraws all rows so each
         * cell shows the new style.
         */
        fun reSetState(start: Int, end: Int) {
            mData.forEachIndexed { index, data ->
                if (start == -1) {
                    data.selectedAudioFilePosition = false
                } else if (end == -1) {
                    data.selectedAudioFilePosition = index == start
                } else {
                    data.selectedAudioFilePosition = start <= index && end >= index
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Drops the selection and every flag without notifying the listener.
     */
    fun clearState() {
        startIndex = -1
        endIndex = -1
        mData.forEach {
            it.selectedAudioFilePosition = false
        }
        notifyDataSetChanged()
    }


    /**
     * Selects every cell from 0 to the last index, including cells whose whether is not 1.
     */
    fun fillState() {
        startIndex = 0
        endIndex = mData.size - 1
        mData.forEach {
            it.selectedAudioFilePosition = true
        }
        notifyDataSetChanged()
    }

    /**
     * Returns true while either bound is set.
     */
    fun isWokingNow(): Boolean {
        if (startIndex != -1 || endIndex != -1) {
            return true
        }
        return false
    }

    /**
     * Returns the number of chosen cells: 0 with no start, 1 with only a start, otherwise the
     * inclusive span, so start 2 and end 5 give 4.
     */
    fun getTimeL():Int{
        if(this.startIndex==-1){
            return 0
        }
        else if(this.endIndex==-1){
            return 1
        }
        else{
            return this.endIndex-this.startIndex+1
        }
    }
}
