/*
 * Shows a list of coach entries, each with a round avatar, name, star score and review count, and
 * sends taps either to other screens or to a registered listener. The adapter owns the list and
 * the optional listener. The inner view holder reads both when it binds a row, so the list must be
 * replaced through notifyData for rows to redraw. Taps on the score or review count open the
 * coach's review list, the appointment view opens booking, and the avatar opens the user page,
 * each keyed by coachId as a string.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSnowDetailCoachListBinding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zgroup.activity.AppointmentCoachPageActivity
import com.brivatec.snowball.ui.zgroup.activity.CoachEvaluationListActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

/**
 * @description 教练列表
 */
class SnowDetailCoachAdapter(var list: List<SnowDetailResult.SiteCoachList.CoachInfo>) : RecyclerView.Adapter<SnowDetailCoachAdapter.TopViewHolder>() {

    /**
     * Read when a tap happens rather than when the row is bound, so a listener registered after
     * rows are bound still takes effect; while it is null, row taps do nothing.
     */
    private var clicklistener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        return TopViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int) {
        holder.onBindViewHolder(list[position], position)
    }


    interface OnItemClickListener {
        /**
         * Receives the whole current list plus the tapped index, not just the tapped item.
         */
        fun onItemClick(s: List<SnowDetailResult.SiteCoachList.CoachInfo>, position: Int)
    }

    fun setOnItemClickListener(clicklistener: OnItemClickListener) {
        this.clicklistener = clicklistener
    }

    /**
     * Swaps in the new list reference and redraws every row; no diff is computed.
     */
    fun notifyData(mList: ArrayList<SnowDetailResult.SiteCoachList.CoachInfo>) {
        list = mList
        notifyDataSetChanged()
    }

    inner class TopViewHolder(parent: ViewGroup) : BaseViewHolder<SnowDetailResult.SiteCoachList.CoachInfo, ItemSnowDetailCoachListBinding>(
            parent,
            R.layout.item_snow_detail_coach_list
    ) {

        override fun onBindViewHolder(obj: SnowDetailResult.SiteCoachList.CoachInfo, position: Int) {
            super.onBindViewHolder(obj, position)
            obj.headImage?.let { mBinding.ivHead.loadRoundPic(it, 25) }
            mBinding.tvName.text = obj.coachName
            mBinding.csStar.setScore(obj.grade)
            mBinding.tvCommmentCount.text = "${obj.count}人评价"
            mBinding.root.setOnClickListener {
                clicklistener?.onItemClick(list, position)
            }
            mBinding.csStar.setOnClickListener {
                CoachEvaluationListActivity.start(mContext, obj.coachId.toString())
            }
            mBinding.tvCommmentCount.setOnClickListener {
                CoachEvaluationListActivity.start(mContext, obj.coachId.toString())
            }

            // The second argument joins permanentSite directly to the coach name, with no
            // separator between them.
            mBinding.tvAppointment.setOnClickListener {
                AppointmentCoachPageActivity.startActivity(mContext,
                        obj.coachId.toString(), obj.permanentSite + obj.coachName.toString(), obj.headImage.toString())
            }
            mBinding.ivHead.setOnClickListener {
                UserDetailActivity.start(mContext, obj.coachId.toString())
            }


        }
    }
}
