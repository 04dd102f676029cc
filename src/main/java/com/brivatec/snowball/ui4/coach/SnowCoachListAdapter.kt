/*
 * Shows a list of coach rows: the adapter keeps the CoachInfo items in mData, and each view holder
 * fills one row's views from its item. notify either replaces or extends that list, and then
 * redraws every row. Clicking a row's pay view or its avatar opens one of two coach screens, each
 * given a different CoachInfo.
 */
package com.brivatec.snowball.ui4.coach

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSnowCoachListBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.SnowDetailResult.SiteCoachList.CoachInfo
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.coach.detail.SnowCoachDetailActivity
import com.brivatec.snowball.ui4.coach.info.CoachInfoActivity

class SnowCoachListAdapter : BaseAdapter<CoachInfo, SnowCoachListAdapter.SnowCoachListViewHolder>() {

    /**
     * When isRefresh is true the old rows are dropped before the new ones are added, so a refresh
     * replaces the list. When it is false the new page is appended after the existing rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<CoachInfo>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        // Redraws every row rather than only the inserted range.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnowCoachListViewHolder {
        return SnowCoachListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: SnowCoachListViewHolder, position: Int) {
        // Binding is handed to the view holder, which reads the item at the same position in
        // mData.
        holder.onBaseBindViewHolder(mData[position], position)
    }

    /**
     * An inner class, so each holder is tied to its adapter instance.
     */
    inner class SnowCoachListViewHolder(parent: ViewGroup) :
        BaseViewHolder<CoachInfo, ItemSnowCoachListBinding>(parent, R.layout.item_snow_coach_list) {
        override fun onBindViewHolder(obj: CoachInfo, position: Int) {
            super.onBindViewHolder(obj, position)
            // Each row fills the list width and is
            // as tall as its content.
            mBinding.root.layoutParams = (RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))

            mBinding.ivAvatar.loadAvatarRound(obj.headImage, 24)
            mBinding.txtName.text = obj.coachName
            mBinding.spView.setScore(obj.grade)
            mBinding.txtCommentNum.text = obj.count.toString() + "条评价"
            mBinding.txtCoachTip.text = obj.organName
            mBinding.txtCoachPrice.text = "¥" + obj.appointmentPrice
            mBinding.txtCoachTime.text = "1小时"
            // Rows are reused while the list scrolls, so all three tips are hidden first. Without
            // this, labels from an earlier coach could stay visible on a coach that has fewer
            // labels.
            mBinding.txtTip1.visibility = View.GONE
            mBinding.txtTip2.visibility = View.GONE
            mBinding.txtTip3.visibility = View.GONE
            // Up to three comma-separated teaching labels are shown
            obj.teachingLabel?.let {
                // A null or empty label string leaves all three tips hidden.
                if (!it.isNullOrEmpty()) {
                    // Labels after the third one are ignored. For example, "a,b,c,d" shows a, b
                    // and c. Blank parts such as the one in "a,,b" still make their tip visible.
                    it.split(",").forEachIndexed { index, s ->
                        if (index == 0) {
                            mBinding.txtTip1.visibility = View.VISIBLE
                            mBinding.txtTip1.text = s
                        } else if (index == 1) {
                            mBinding.txtTip2.visibility = View.VISIBLE
                            mBinding.txtTip2.text = s
                        } else if (index == 2) {
                            mBinding.txtTip3.visibility = View.VISIBLE
                            mBinding.txtTip3.text = s
                        }
                    }
                }
            }
            mBinding.txtPay.setOnClickListener {
                // The detail screen gets the full item that is bound to this row.
                SnowCoachDetailActivity.start(mContext, obj)
            }


            mBinding.ivAvatar.setOnClickListener {
                // The avatar screen gets a new CoachInfo that holds only coachName, coachId and
                // hobby, copied from the row.
                val coachInfo = CoachInfo()
                coachInfo.coachName = obj.coachName
                coachInfo.coachId = obj.coachId
                coachInfo.hobby = obj.hobby
                CoachInfoActivity.start(mContext, coachInfo)
            }
        }
    }
}
