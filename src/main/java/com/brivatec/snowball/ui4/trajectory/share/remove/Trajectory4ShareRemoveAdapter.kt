/*
 * Shows team members as rows that slide sideways to reveal a remove control. Tapping the first
 * icon of a closed row stores its position in clickIndex, scrolls the row 68dp and rebinds every
 * row. On rebind, any other row that is still scrolled is moved back. Tapping the remove text only
 * passes the row's member to the listener, which decides what removal means.
 */
package com.brivatec.snowball.ui4.trajectory.share.remove

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTrajShareRemoveBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import android.view.ViewGroup

class Trajectory4ShareRemoveAdapter(val listener: IRemoveListener) :
    BaseAdapter<TeamMemberData, Trajectory4ShareRemoveAdapter.Trajectory4ShareRemoveViewHolder>() {

    /**
     * Position of the row last slid open; -1 until one opens.
     */
    private var clickIndex = -1

    /**
     * A refresh replaces the current rows, while a non-refresh appends after them. Either way the
     * whole list is redrawn.
     */
    override fun notify(isRefresh: Boolean,data: ArrayList<TeamMemberData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): Trajectory4ShareRemoveViewHolder {

        return Trajectory4ShareRemoveViewHolder(parent)
    }

    override fun getItemCount(): Int {

        return mData.count()
    }

    override fun onBindViewHolder(
        holder: Trajectory4ShareRemoveViewHolder,
        position: Int,
    ) {

        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class Trajectory4ShareRemoveViewHolder(parent: ViewGroup) :
        BaseViewHolder<TeamMemberData, ItemTrajShareRemoveBinding>(
            parent, R.layout.item_traj_share_remove
        ) {

        override fun onBindViewHolder(obj: TeamMemberData, position: Int) {
            super.onBindViewHolder(obj, position)

            mBinding.txtName.text = obj.nickName
            mBinding.ivAvatar.loadAvatarRound(obj.headImage,24)
            // Slide back a row that is open but was not the last one clicked
            if (clickIndex != position) {
                if (mBinding.root.scrollX != 0) {
                    // Moves the row back by the same 68dp that opening applied, which returns
                    // scrollX to 0.
                    mBinding.root.scrollBy(-mContext.dpToPx(68), 0)
                }
            }

            // Slide the row open by 68dp to reveal the remove button
            mBinding.ivFirst.setOnClickListener {
                // A row that is already scrolled ignores further taps, so a second tap cannot push
                // it past 68dp.
                if (mBinding.root.scrollX == 0) {
                    clickIndex = position
                    mBinding.root.scrollBy(mContext.dpToPx(68), 0)
                    // Rebinding every row lets the check in onBindViewHolder close the row opened
                    // before. For example, opening row 2 while row 0 is open slides row 0 back.
                    notifyDataSetChanged()
                }
            }

            mBinding.txtRemove.setOnClickListener {
                // The row is not dropped here; the list changes only when notify is called again.
                listener.onRemove(obj)
            }
        }
    }
}
