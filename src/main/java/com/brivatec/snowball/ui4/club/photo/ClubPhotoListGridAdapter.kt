/*
 * Fills one month's grid with day tiles, each showing a rounded cover, the day, the weekday and
 * the photo count. The year and month strings come from the row that creates this adapter. They
 * are forwarded, with the club, to ClubPhotoActivity.start when a tile is tapped.
 */
package com.brivatec.snowball.ui4.club.photo

import android.view.ViewGroup

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubPhotoListBinding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.ClubDetailResult.ClubDetailBean
import com.brivatec.snowball.net.data.ClubPhotoListResult.ClubPhotoData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class ClubPhotoListGridAdapter(val clubInfo: ClubDetailBean? = null, val year: String, val month: String) : BaseAdapter<ClubPhotoData, ClubPhotoListGridAdapter.ClubPhotoListGridViewHolder>() {

    /**
     * A refresh clears the list before adding; otherwise new days are appended. Both paths redraw
     * the whole grid.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<ClubPhotoData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class ClubPhotoListGridViewHolder(parent: ViewGroup) : BaseViewHolder<ClubPhotoData, ItemClubPhotoListBinding>(parent, R.layout.item_club_photo_list) {
        override fun onBindViewHolder(obj: ClubPhotoData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The cover is loaded through loadRoundPic with a rounding value of 5.
            mBinding.ivPhoto.loadRoundPic(obj.cover, 5)
            mBinding.txtDay.text = obj.day
            // week is expected as a string from "1" (Monday, 星期一) to "7" (Sunday, 星期日). Any other
            // value falls to the unknown label 未知.
            mBinding.txtWeek.text = when (obj.week) {
                "1" -> "星期一"
                "2" -> "星期二"
                "3" -> "星期三"
                "4" -> "星期四"
                "5" -> "星期五"
                "6" -> "星期六"
                "7" -> "星期日"
                else -> "未知"
            }
            mBinding.txtNum.text = "${obj.imageCount}张"
            // The click listener is set again on each bind, so a recycled tile opens the day it
            // now shows rather than an earlier one.
            mBinding.root.setOnClickListener {
                ClubPhotoActivity.start(mContext, obj, clubInfo, year, month)//跳转照片墙
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubPhotoListGridViewHolder {
        return ClubPhotoListGridViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ClubPhotoListGridViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }
}
