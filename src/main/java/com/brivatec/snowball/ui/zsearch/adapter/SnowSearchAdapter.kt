/*
 * Shows snow-site search results in a RecyclerView, where notify either replaces or extends mData
 * and each SnowViewHolder fills one card from a SnowData. The holder reads shared static state:
 * SearchActivity.SEARCH_CONTENT for the name highlight and history entry,
 * SearchActivity.SEARCH_TYPE to pick the history key, and TeachHomeLeftFragment.isSnowSelectState
 * to pick the click behaviour. A tap either posts the site on LiveEventBus or opens the detail
 * screen. It then adds the current search text to a JSON string list kept in MMKV, so these
 * statics must hold the current search before cards are bound or tapped.
 */
package com.brivatec.snowball.ui.zsearch.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSnowBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.teach.TeachHomeLeftFragment
import com.tencent.mmkv.MMKV

class SnowSearchAdapter : BaseAdapter<SnowData, SnowSearchAdapter.SnowViewHolder>() {

    companion object {
        /**
         * LiveEventBus channel that carries the tapped SnowData when the hosting context is
         * SnowListActivity.
         */
        val SEARCHSNOW = "snowselect"
    }

    /**
     * A refresh replaces the list, otherwise items are appended; for example, 10 existing plus 10
     * new gives 20, and every row is redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SnowData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnowViewHolder {
        return SnowViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SnowViewHolder, position: Int) {
        mData[position].apply { holder.onBaseBindViewHolder(this, position) }
    }

    override fun getItemCount(): Int = mData.size

    class SnowViewHolder(parent: ViewGroup) :
        BaseViewHolder<SnowData, ItemListSnowBinding>(parent, R.layout.item_list_snow) {

        override fun onBindViewHolder(obj: SnowData, position: Int) {
            super.onBindViewHolder(obj, position)

            // Layout params are rebuilt on each bind, so every card is full width with 15dp top,
            // left and right margins.
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = niceContext().dpToPx(15)
            lp.leftMargin = niceContext().dpToPx(15)
            lp.rightMargin = niceContext().dpToPx(15)
            mBinding.root.layoutParams = lp

            // The cover loads only when a head image URL is present.
            obj.siteHeadImage?.let { mBinding.ivCover.loadPic(it) }

            //设置输入的内容高亮
            val name = obj.siteName
            val builder = SpannableStringBuilder(name)

            // Only the first match is coloured; for the name "Alpine Park" and the search "Park",
            // start is 7 and end is 11, and indexOf returning -1 skips the span.
            SearchActivity.SEARCH_CONTENT?.let {
                val start = name.indexOf("$it")
                val end = start + it.length
                if (start >= 0) {
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#528BFF")),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            mBinding.txtName.text = builder

            mBinding.txtLocation.text = obj.address
            // Distances above 100 collapse, so 250 shows ">100km" while 42 shows "42km".
            mBinding.txtLong.text =
                (if (obj.distance > 100) ">100" else obj.distance.toString()) + "km"
            obj.grade?.let { mBinding.spView.setScore(it) }
            mBinding.txtSun.text = obj.openTime
            mBinding.txtSun.visibility = if (obj.openTime.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.txtNoon.text = obj.openTimeNight
            mBinding.txtNoon.visibility =
                if (obj.openTimeNight.isNotEmpty()) View.VISIBLE else View.GONE

            // INVISIBLE rather than GONE keeps the weather area's space, so card layouts stay
            // aligned whether or not weather exists.
            if (obj.weather == null) {
                mBinding.clWeather.visibility = View.INVISIBLE
            } else {
                mBinding.clWeather.visibility = View.VISIBLE
                if (obj.weather.picUrl.isNullOrEmpty()) {
                    mBinding.ivWeather.visibility = View.INVISIBLE
                } else {
                    mBinding.ivWeather.visibility = View.VISIBLE
                    mBinding.ivWeather.loadPic(obj.weather.picUrl ?: "")
                }
                // Text shows only when both condition and temperature exist, though only the
                // condition string is displayed.
                if (obj.weather.weather.isNullOrEmpty() || obj.weather.temperature.isNullOrEmpty()) {
                    mBinding.txtWeather.visibility = View.INVISIBLE
                } else {
                    mBinding.txtWeather.visibility = View.VISIBLE
                    mBinding.txtWeather.text = obj.weather.weather.toString()
                }
            }
            // The business label appears only for state 0.
            mBinding.txtBusiness.visibility =
                if (obj.businessState == 0) View.VISIBLE else View.GONE

            mBinding.root.setNetClick {
                // In select mode the finish flag is posted before the chosen site, and the early
                // return skips navigation and history saving.
                if (TeachHomeLeftFragment.isSnowSelectState) {
                    LiveEventBus.get().with("key_snow_select_finish").postValue(true)
                    LiveEventBus.get().with("key_snow_select_state").postValue(obj)
                    return@setNetClick
                }
                if (mContext is SnowListActivity) {
                    LiveEventBus.get().with(SnowSearchAdapter.SEARCHSNOW, SnowData::class.java).postValue(obj)
                } else {
                    SnowDetailActivity.start(mContext, obj.siteId.toString())
                }

                // Type 7 keeps history under "sp_search_all"; every other type uses
                // "sp_search_snow", with the same steps.
                if (SearchActivity.SEARCH_TYPE == 7) {
                    // 搜索所有
                    val search = MMKV.defaultMMKV().decodeString("sp_search_all", "")
                    // With no stored history a one-item list is written; the !! here requires
                    // SEARCH_CONTENT to be non-null.
                    if (search.isNullOrBlank()) {
                        val searchList = arrayListOf(SearchActivity.SEARCH_CONTENT!!)
                        MMKV.defaultMMKV().encode("sp_search_all", SnowApp.instance.gson?.toJson(searchList))
                    } else {
                        // A null or empty parse falls back to a new list; terms are appended once,
                        // in first-search order, so ["a","b"] plus "a" is unchanged and plus "c"
                        // gives ["a","b","c"].
                        val list = SnowApp.instance.gson?.fromJson<ArrayList<String>>(search, object : TypeToken<ArrayList<String>>() {}.type)
                            .let { if (it.isNullOrEmpty()) arrayListOf<String>() else it }
                        val content = SearchActivity.SEARCH_CONTENT
                        if (content != null && !list.contains(content)) {
                            list.add(content)
                            MMKV.defaultMMKV().encode("sp_search_all", SnowApp.instance.gson?.toJson(list))
                        }
                    }
                } else {
                    // 搜索雪场
                    val search = MMKV.defaultMMKV().decodeString("sp_search_snow", "")
                    // Same start-a-new-list step as the all-search branch, under the site-only
                    // key.
                    if (search.isNullOrBlank()) {
                        val searchList = arrayListOf(SearchActivity.SEARCH_CONTENT!!)
                        MMKV.defaultMMKV().encode("sp_search_snow", SnowApp.instance.gson?.toJson(searchList))
                    } else {
                        // Same de-duplicating append as above, written back only when a new term
                        // is added.
                        val list = SnowApp.instance.gson?.fromJson<ArrayList<String>>(search, object : TypeToken<ArrayList<String>>() {}.type)
                            .let { if (it.isNullOrEmpty()) arrayListOf<String>() else it }
                        val content = SearchActivity.SEARCH_CONTENT
                        if (content != null && !list.contains(content)) {
                            list.add(content)
                            MMKV.defaultMMKV().encode("sp_search_snow", SnowApp.instance.gson?.toJson(list))
                        }
                    }
                }
            }
        }
    }
}
