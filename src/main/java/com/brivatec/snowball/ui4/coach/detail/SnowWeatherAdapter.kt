/*
 * Renders one fixed-width weather cell per SnowWeatherData entry. Each cell shows a day label, the
 * daytime temperature and a wind line. notify either replaces or appends entries and then redraws
 * everything. Because the day labels depend on position, the list order is treated as day order,
 * starting from today.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSnowWeatherBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class SnowWeatherAdapter : BaseAdapter<SnowDetailResult.SnowWeatherData, SnowWeatherAdapter.SnowWeatherViewHolder>() {
    /**
     * When isRefresh is false, the new days go after the existing ones, so positions 0 and 1 keep
     * their labels for today and tomorrow.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SnowDetailResult.SnowWeatherData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class SnowWeatherViewHolder(parent: ViewGroup) :
        BaseViewHolder<SnowDetailResult.SnowWeatherData, ItemSnowWeatherBinding>(
            parent,
            R.layout.item_snow_weather) {
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(obj: SnowDetailResult.SnowWeatherData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Four days fit across the screen width minus 30dp. For example, 1080px at density 3
            // gives (1080 - 90) / 4 = 247px each.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(
                (screenWidth(mContext) - dpToPx(mContext, 30)) / 4,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            // Positions 0 and 1 get the fixed labels for today and tomorrow whatever obj.week
            // holds. From position 2 on, the week string picks the weekday name, where "1" is
            // Monday and "7" is Sunday.
            if (position == 0) {
                mBinding.txtDate.text = "今天"
            } else if (position == 1){
                mBinding.txtDate.text = "明天"
            } else {
                // A week value outside "1" to "7" matches no branch, so txtDate keeps the text it
                // had before this bind.
                when(obj.week) {
                    "1" -> mBinding.txtDate.text = "星期一"
                    "2" -> mBinding.txtDate.text = "星期二"
                    "3" -> mBinding.txtDate.text = "星期三"
                    "4" -> mBinding.txtDate.text = "星期四"
                    "5" -> mBinding.txtDate.text = "星期五"
                    "6" -> mBinding.txtDate.text = "星期六"
                    "7" -> mBinding.txtDate.text = "星期日"
                }
            }
            // daytemp is shown through toString with no unit added.
            mBinding.txtWeather.text = obj.daytemp.toString()
            // The wind line puts daywind, the wind character, daypower and the level character
            // together with no separators.
            mBinding.txtWind.text = "${obj.daywind}风${obj.daypower}级"
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): SnowWeatherViewHolder {
        return SnowWeatherViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SnowWeatherViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

}
