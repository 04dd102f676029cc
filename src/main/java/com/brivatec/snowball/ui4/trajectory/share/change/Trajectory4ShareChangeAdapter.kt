/*
 * Shows team members as rows with a round avatar and nickname, and passes the tapped member to the
 * IRemoveListener given to the constructor. notify either replaces or extends mData and then
 * redraws the whole list. Each view holder binds one TeamMemberData and sets the row's click
 * handler at bind time.
 */
package com.brivatec.snowball.ui4.trajectory.share.change

import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTrajShareChangeBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.trajectory.share.remove.IRemoveListener

class Trajectory4ShareChangeAdapter(
    val listener: IRemoveListener,
) : BaseAdapter<TeamMemberData, Trajectory4ShareChangeAdapter.Trajectory4ShareChangeViewHolder>() {

    /**
     * With isRefresh true the list is replaced, otherwise appended: 3 shown rows plus
     * notify(false, 2 items) gives 5 rows, while notify(true, empty) clears it.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<TeamMemberData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Trajectory4ShareChangeViewHolder {
        return Trajectory4ShareChangeViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: Trajectory4ShareChangeViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    /**
     * Declared inner so the row click handler can reach the adapter's listener.
     */
    inner class Trajectory4ShareChangeViewHolder(parent: ViewGroup) :
        BaseViewHolder<TeamMemberData, ItemTrajShareChangeBinding>(
            parent,
            R.layout.item_traj_share_change,
        ) {

        override fun onBindViewHolder(obj: TeamMemberData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivAvatar.loadAvatarRound(obj.headImage, 24)
            mBinding.txtName.text = obj.nickName
            // Set again on every bind, so a recycled row reports the member it currently shows,
            // not an earlier one.
            mBinding.root.setOnClickListener {
                listener.onRemove(obj)
            }
        }

    }
}
