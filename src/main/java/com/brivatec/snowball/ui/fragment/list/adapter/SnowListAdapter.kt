/*
 * Shows each SnowData site as a card in a RecyclerView list and turns a tap into either a
 * selection event or a detail screen. notify fills mData, which getItemCount and onBindViewHolder
 * read, and SnowListViewHolder renders one item through its ItemListSnowBinding. The selection
 * flag is read when a card is tapped, not when it is bound, so changing it affects cards already
 * on screen.
 */
package com.brivatec.snowball.ui.fragment.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSnowBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui4.teach.TeachHomeLeftFragment

class SnowListAdapter() : BaseAdapter<SnowData, SnowListAdapter.SnowListViewHolder>() {

  /**
   * A refresh replaces the existing rows, while any other call appends the new page after them.
   * Every row is rebound either way.
   */
  override fun notify(isRefresh: Boolean, data: ArrayList<SnowData>) {
    if (isRefresh) mData.clear()
    mData.addAll(data)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnowListViewHolder {
    return SnowListViewHolder(parent)
  }

  inner class SnowListViewHolder(parent: ViewGroup) : BaseViewHolder<SnowData, ItemListSnowBinding>(parent, R.layout.item_list_snow) {

    override fun onBindViewHolder(obj: SnowData, position: Int) {
      super.onBindViewHolder(obj, position)
      // The params are rebuilt on every bind so each card fills the width with 15 dp top, left and
      // right margins and no bottom margin.
      val params = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      params.topMargin = niceContext().dpToPx(15)
      params.leftMargin = niceContext().dpToPx(15)
      params.rightMargin = niceContext().dpToPx(15)
      mBinding.root.layoutParams = params
      mBinding.root.setNetClick {
        // In selection mode the tap posts true on "key_snow_select_finish" and then posts the
        // tapped item on "key_snow_select_state", in that order. Otherwise it opens the detail
        // screen with siteId as a string.
        if (TeachHomeLeftFragment.isSnowSelectState) {
          LiveEventBus.get().with("key_snow_select_finish").postValue(true)
          LiveEventBus.get().with("key_snow_select_state").postValue(obj)
        } else {
          SnowDetailActivity.start(mContext, obj.siteId.toString())
        }
      }
      obj.siteHeadImage?.let {
        mBinding.ivCover.loadPic(it)
      }
      mBinding.txtName.text = obj.siteName
      mBinding.txtLocation.text = obj.address
      // Distances over 100 collapse to a fixed label, so 150 shows ">100km" while 12 shows "12km".
      mBinding.txtLong.text = "${if (obj.distance > 100) ">100" else obj.distance}km"
      obj.grade?.let { mBinding.spView.setScore(it) }
      mBinding.txtSun.text = obj.openTime
      mBinding.txtSun.visibility = if (obj.openTime.isEmpty()) View.GONE else View.VISIBLE
      mBinding.txtNoon.text = obj.openTimeNight
      mBinding.txtNoon.visibility = if (obj.openTimeNight.isEmpty()) View.GONE else View.VISIBLE

      // 天气
      if (obj.weather == null) {
        // INVISIBLE rather than GONE keeps the space the weather block takes, so the rest of the
        // card does not shift when weather is missing.
        mBinding.clWeather.visibility = View.INVISIBLE
      } else {
        mBinding.clWeather.visibility = View.VISIBLE
        val weather = obj.weather!!
        val picIcon = weather.picUrl
        if (picIcon.isNullOrEmpty()) {
          mBinding.ivWeather.visibility = View.INVISIBLE
        } else {
          mBinding.ivWeather.visibility = View.VISIBLE
          mBinding.ivWeather.loadPic(picIcon)
        }
        // Only the weather field is written to the text. It is shown only when temperature is also
        // non-empty.
        if (weather.weather.isNullOrEmpty()) {
          mBinding.txtWeather.visibility = View.INVISIBLE
        } else {
          if (weather.temperature.isNullOrEmpty()) {
            mBinding.txtWeather.visibility = View.INVISIBLE
          } else {
            mBinding.txtWeather.visibility = View.VISIBLE
            mBinding.txtWeather.text = "${weather.weather}"
          }
        }
      }

      // The label is shown only when businessState is exactly 0. Null or any other value hides it.
      mBinding.txtBusiness.visibility = if (obj.businessState != null && obj.businessState == 0) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }

  }

  override fun getItemCount(): Int = mData.size

  /**
   * Looks up the item by adapter position and hands it with that position to the holder's base
   * bind method.
   */
  override fun onBindViewHolder(holder: SnowListViewHolder, position: Int) {
    val item = mData[position]
    holder.onBaseBindViewHolder(item, position)
  }

}
