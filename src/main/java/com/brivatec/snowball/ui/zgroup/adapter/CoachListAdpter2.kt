/*
 * Shows a paged list of coach cards. The paging library feeds CoachInfo items into the adapter,
 * which creates one holder per row and hands each non-null item to that holder's bind. The holder
 * sets the card margins, fills in the text, gender icon and rating, and builds a row of
 * teaching-label chips. A tap on the card opens the user detail page with the coach id.
 * DYNAMIC_COMPARATOR lets the paging diff keep rows whose coachId and content are unchanged.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCoachListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class CoachListAdpter2 : PagedListAdapter<SnowDetailResult.SiteCoachList.CoachInfo, CoachListAdpter2.CoachListViewHolder>(
        DYNAMIC_COMPARATOR
) {
    var boolean = false

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    class CoachListViewHolder(parent: ViewGroup) :
            BaseViewHolder<SnowDetailResult.SiteCoachList.CoachInfo, ItemCoachListBinding>(parent, R.layout.item_coach_list) {
        override fun onBindViewHolder(obj: SnowDetailResult.SiteCoachList.CoachInfo, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are rebuilt on every bind, giving each card full width and a 10 dp
            // margin on the top, left and right, but none at the bottom.
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = this.niceContext().dpToPx(10)
            layoutParams.leftMargin = this.niceContext().dpToPx(10)
            layoutParams.rightMargin = this.niceContext().dpToPx(10)
            mBinding.root.run {
                this.layoutParams = layoutParams
            }
            obj.headImage?.also { mBinding.ivHead.loadRoundPic(it, 10) }
            mBinding.tvName.text = obj.coachName
            mBinding.tvAppointmentCount.text = "${obj.appointmentCount}人预约过"
            // A sex of 1 picks the man icon, and any other value, 0 included, picks the women
            // icon.
            if (obj.sex == 1) mBinding.ivSex.setImageResource(R.mipmap.icon_man) else mBinding.ivSex.setImageResource(R.mipmap.icon_women)
            mBinding.star.setScore(obj.grade)
            mBinding.tvCommentCount.text = "${obj.count}条评论"
            mBinding.tvMoney.text = "¥${obj.appointmentPrice}"
            mBinding.tvLocation.text = obj.permanentSite
            // teachingLabel is split on commas: "ski,board" gives two chips, a null label gives
            // none, and an empty string gives one empty chip.
            val teachLabels = obj.teachingLabel?.split(",")
            // Holders are recycled, so the chips from an earlier bind are removed first; otherwise
            // each rebind would append another set.
            mBinding.liner.removeAllViews()
            teachLabels?.also {
                for (index in it.indices) {
                    val tv = TextView(this.mContext)
                    tv.textSize = 10f
                    tv.text = it[index]
                    tv.setTextColor(mContext.resources.getColor(R.color.color_999999))
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    tv.setBackgroundResource(R.drawable.bg_gray_stoke_normal)
                    tv.layoutParams = layoutParams
                    tv.gravity = Gravity.CENTER
                    tv.setPadding(10, 2, 10, 2)
                    mBinding.liner.dividerPadding = 10
                    val view = View(this.mContext)
                    // Each label is added with wrap-content width and a 60 px height, followed by
                    // an empty View 10 px wide as a gap, so two labels add four children.
                    mBinding.liner.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, 60)
                    mBinding.liner.addView(view, 10, 60)
                }
            }
            mBinding.root.setOnClickListener { UserDetailActivity.start(this@CoachListViewHolder.mContext, obj.coachId.toString()) }
            // An empty listener still makes the avatar clickable, so taps on it are consumed there
            // and do not reach the card's listener.
            mBinding.ivHead.setOnClickListener { }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachListViewHolder {
        return CoachListViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CoachListViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.also {
            holder.onBindViewHolder(it, position)
        }
    }

    companion object {
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<SnowDetailResult.SiteCoachList.CoachInfo>() {
            // Identity is judged by coachId, and content by equality of the whole item, so a coach
            // with the same id is rebound when other fields change.
            override fun areItemsTheSame(oldItem: SnowDetailResult.SiteCoachList.CoachInfo, newItem: SnowDetailResult.SiteCoachList.CoachInfo): Boolean {
                return oldItem.coachId == newItem.coachId
            }

            override fun areContentsTheSame(oldItem: SnowDetailResult.SiteCoachList.CoachInfo, newItem: SnowDetailResult.SiteCoachList.CoachInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
