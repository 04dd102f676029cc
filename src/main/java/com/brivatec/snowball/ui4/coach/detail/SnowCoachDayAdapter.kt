/*
 * Renders coach-availability days as a seven-column grid and keeps one highlighted cell. Data
 * enters through notify, which either replaces or appends to mData. Each bind sizes the cell, then
 * styles it by date and status. Blank-date cells and cells with status 0, 2 or 3 get a no-op click
 * handler. Otherwise a tap stores selectPos, rebinds every cell and passes the day to
 * ICoachListener. showFirstSelect only finds a match once data has been loaded.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSnowCoachDayBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class SnowCoachDayAdapter(val listener: ICoachListener) : BaseAdapter<AppointmentReadyCoachResult.AppointmentReadyCoachData, SnowCoachDayAdapter.SnowCoachDayViewHolder>() {

    /**
     * Adapter position of the highlighted cell; -1 matches no position, so nothing is highlighted.
     */
    var selectPos = -1


    /**
     * 选中第一个空闲时间
     */
    fun showFirstSelect() {
        // Picks the first day with a non-blank date and status 1, tells the listener and
        // highlights it; if none match, the listener is not called and selectPos is kept.
        for ((index,d) in mData.withIndex()) {
            if (d.date.isNotBlank()) {
                if (d.status == 1) {
                    listener.onClick(d)
                    selectPos = index
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    override fun notify(
        isRefresh: Boolean,
        data: ArrayList<AppointmentReadyCoachResult.AppointmentReadyCoachData>
    ) {
        // selectPos is not reset here, so after a refresh it may point at a different day.
        if (isRefresh)
            mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnowCoachDayViewHolder {
        return SnowCoachDayViewHolder(parent)
    }


    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: SnowCoachDayViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    inner class SnowCoachDayViewHolder(parent: ViewGroup) : BaseViewHolder<AppointmentReadyCoachResult.AppointmentReadyCoachData, ItemSnowCoachDayBinding>(
        parent,
        R.layout.item_snow_coach_day
    ) {
        override fun onBindViewHolder(obj: AppointmentReadyCoachResult.AppointmentReadyCoachData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Integer width, e.g. a 1080px screen at density 3 gives (1080 - 156) / 7 = 132px.
            mBinding.root.layoutParams = RecyclerView.LayoutParams((screenWidth(mContext) - dpToPx(mContext,52))/7, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Set on every bind and then replaced by a no-op for unselectable cells, so a recycled
            // view never keeps an earlier cell's handler.
            mBinding.root.setOnClickListener {
                selectPos = position
                notifyDataSetChanged()
                listener.onClick(obj)
            }

            // Blank-date cells act as padding: no number, no background, no badge.
            if (obj.date.isNullOrEmpty()) {
                mBinding.txtNum.text = ""
                mBinding.bgDay.visibility = View.GONE
                mBinding.ivSelect.visibility = View.INVISIBLE
                mBinding.txtSelect.visibility = View.INVISIBLE
                // 不可选的日期: 点击不做处理
                mBinding.root.setOnClickListener { }
            } else {
                // Takes the third dash-separated field and parses it as an int, so a day field
                // "07" shows as 7; a date with fewer fields or a non-numeric day throws.
                mBinding.txtNum.text = obj.date.split("-")[2].toInt().toString()

                if (obj.status == 0) {
                    mBinding.ivSelect.visibility = View.VISIBLE
                    mBinding.txtSelect.visibility = View.VISIBLE
                    mBinding.txtSelect.text = "学员已满"
                    mBinding.txtNum.setTextColor(Color.parseColor("#7F333333"))
                    mBinding.root.setOnClickListener { }
                }else if (obj.status == 1) {
                    mBinding.ivSelect.visibility = View.INVISIBLE
                    mBinding.txtSelect.visibility = View.INVISIBLE
                    // Columns 0 and 6 of each seven-cell row get the red text.
                    if (position%7 == 0 || position%7 == 6){
                        mBinding.txtNum.setTextColor(Color.parseColor("#FFE86C6C"))
                    }else{
                        mBinding.txtNum.setTextColor(Color.parseColor("#FF333333"))
                    }
                }else if (obj.status == 2) {
                    mBinding.ivSelect.visibility = View.VISIBLE
                    mBinding.txtSelect.visibility = View.VISIBLE
                    mBinding.txtSelect.text = "已预约"
                    mBinding.txtNum.setTextColor(Color.parseColor("#7F333333"))
                    mBinding.root.setOnClickListener { }
                }   else      if (obj.status == 3) {
                    mBinding.ivSelect.visibility = View.INVISIBLE
                    mBinding.txtSelect.visibility = View.INVISIBLE
                    mBinding.txtNum.setTextColor(Color.parseColor("#BCBCC8"))
                    mBinding.root.setOnClickListener { }
                }
            }


            // Runs after the status styling, so the white selected text overrides any status
            // color.
            if (selectPos == position) {
                mBinding.bgDay.visibility = View.VISIBLE
                mBinding.txtNum.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                mBinding.bgDay.visibility = View.GONE
            }
        }
    }
}
