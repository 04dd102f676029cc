/*
 * Shows a club's photos grouped by month in a vertical list, where each row holds a three-column
 * grid filled by its own ClubPhotoListGridAdapter. notify replaces or extends the shared mData
 * list. Each row holder reads the entry before it in that list to decide whether to show a year
 * label, so the list must stay in order.
 */
package com.brivatec.snowball.ui4.club.photo

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubPhotoListOutBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.net.data.ClubDetailResult.ClubDetailBean
import com.brivatec.snowball.net.data.ClubPhotoListResult.ClubPhotoListData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.teach.home.GridItemDecoration

class ClubPhotoListAdapter(val clubInfo: ClubDetailBean? = null) : BaseAdapter<ClubPhotoListData, ClubPhotoListAdapter.ClubPhotoListViewHolder>() {

    /**
     * When isRefresh is true the list is cleared before appending, so a refresh replaces the data
     * and a load-more appends to it. Either way the whole list is redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<ClubPhotoListData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class ClubPhotoListViewHolder(parent: ViewGroup) : BaseViewHolder<ClubPhotoListData, ItemClubPhotoListOutBinding>(parent, R.layout.item_club_photo_list_out) {
        override fun onBindViewHolder(obj: ClubPhotoListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The year label shows only when this row's year differs from the row above. For
            // example, a 2023 row after a 2024 row shows it. Position 0 has no row above, so it
            // always hides the label.
            if (position > 0 && obj.year != mData[position - 1].year)
                mBinding.txtYear.visibility = View.VISIBLE
            else
                mBinding.txtYear.visibility = View.GONE

            // Both labels are written even when the year is hidden, so a recycled row never keeps
            // another row's text.
            mBinding.txtYear.text = "${obj.year.toInt()}年"
            mBinding.txtMonth.text = "${obj.month.toInt()}月"

            mBinding.list.layoutManager = GridLayoutManager(mContext, 3)
            // Holders are recycled, so the spacing decoration is added only when none exists.
            // Adding it on every bind would stack the 5 dp gaps again and again.
            if (mBinding.list.itemDecorationCount == 0) mBinding.list.addItemDecoration(
                GridItemDecoration.Builder(mContext)
                    .size(mContext.dpToPx(5))
                    .margin(mContext.dpToPx(5), mContext.dpToPx(5))
                    .showHeadDivider(true).showLastDivider(true)
                    .build()
            )
            // A fresh grid adapter is made on every bind. It carries the club and this row's
            // formatted year and month, which a tapped tile passes on.
            val itemAdapter = ClubPhotoListGridAdapter(clubInfo, "${obj.year.toInt()}年", "${obj.month.toInt()}月")
            mBinding.list.adapter = itemAdapter
            itemAdapter.notify(true, obj.images)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubPhotoListViewHolder {
        return ClubPhotoListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ClubPhotoListViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }
}
