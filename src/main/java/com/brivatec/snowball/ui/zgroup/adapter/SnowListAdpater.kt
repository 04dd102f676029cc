/*
 * Lists ski sites as cards showing cover, name, address, distance, score, opening hours, weather
 * and a business badge. Rows are appended or replaced through notify, and each bind rebuilds the
 * card's margins and visibility from its SnowData item. A tap either posts the item on the
 * "clickSnow" LiveEventBus channel, when the adapter was built with hasParent, or opens the site
 * detail screen by siteId.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSnowBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.widget.CustomClickListener
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity

class SnowListAdpater(val hasParent: Boolean) : BaseAdapter<SnowData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SnowViewHolder(parent, hasParent)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SnowViewHolder).onBindViewHolder(mData[position], position)
    }

    /**
     * With isRefresh the old rows are dropped first; otherwise the new page is appended, e.g. 10
     * existing rows plus 10 new ones gives 20 rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SnowData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("SetTextI18n")
    inner class SnowViewHolder(parent: ViewGroup, val hasParent: Boolean) : BaseViewHolder<SnowData, ItemListSnowBinding>(
            parent,
            R.layout.item_list_snow
    ) {

        override fun onBindViewHolder(obj: SnowData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Margins are set on every bind: 15dp on top, left and right and none below, converted
            // to pixels for the current screen density.
            val layoutParmas = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParmas.topMargin = niceContext().dpToPx(15)
            layoutParmas.leftMargin = niceContext().dpToPx(15)
            layoutParmas.rightMargin = niceContext().dpToPx(15)
            mBinding.root.layoutParams = layoutParmas

            obj.siteHeadImage?.let { mBinding.ivCover.loadPic(it) }
            mBinding.txtName.text = obj.siteName
            mBinding.txtLocation.text = obj.address
            // Distances above 100 collapse to ">100km"; e.g. 37 shows "37km" and 250 shows
            // ">100km".
            mBinding.txtLong.text = "${if (obj.distance > 100) ">100" else obj.distance}km"
            obj.grade?.let {
                mBinding.spView.setScore(it)
            }
            mBinding.txtSun.text = obj.openTime
            // Empty day hours remove the label entirely (GONE), so it takes no space in the card.
            mBinding.txtSun.visibility = if (obj.openTime.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            mBinding.txtNoon.text = obj.openTimeNight
            mBinding.txtNoon.visibility = if (obj.openTimeNight.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val weather = obj.weather
            // INVISIBLE rather than GONE keeps the weather block's space, so cards line up whether
            // or not weather data exists.
            if (weather == null) {
                mBinding.clWeather.visibility = View.INVISIBLE
            } else {
                mBinding.clWeather.visibility = View.VISIBLE
                val picUrl = weather.picUrl
                val ivWeather = mBinding.ivWeather
                if (picUrl.isNullOrEmpty()) {
                    ivWeather.visibility = View.INVISIBLE
                } else {
                    ivWeather.visibility = View.VISIBLE
                    ivWeather.loadPic(picUrl )
                }
                val weatherText = weather.weather
                val temperature = weather.temperature
                val txtWeather = mBinding.txtWeather
                // The text shows only when both the condition and the temperature are non-empty,
                // though only the condition text is written.
                if (weatherText.isNullOrEmpty() || temperature.isNullOrEmpty()) {
                    txtWeather.visibility = View.INVISIBLE
                } else {
                    txtWeather.visibility = View.VISIBLE
                    txtWeather.text = weather.weather.toString()
                }
            }



            // The badge appears only when businessState is exactly 0; any other value hides it.
            mBinding.txtBusiness.visibility = if (obj.businessState == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // CustomClickListener splits taps into single and fast ones; onFastClick is empty, so
            // taps it classes as fast are dropped.
            mBinding.root.setOnClickListener(object : CustomClickListener() {
                override fun onSingleClick() {
                    // hasParent, fixed when the adapter is built, picks between handing the tapped
                    // item to an observer and navigating directly.
                    if (hasParent) {
                        LiveEventBus.get().with("clickSnow").postValue(obj)
                    } else
                        SnowDetailActivity.start(mContext, obj.siteId.toString())
                }

                override fun onFastClick() {
                }

            })
        }
    }
}
