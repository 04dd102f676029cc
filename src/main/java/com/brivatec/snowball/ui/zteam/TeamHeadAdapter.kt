/*
 * Shows team members as avatar cells in a RecyclerView. A caller hands a full list to notify,
 * which replaces the adapter's copy and redraws. Each bind then passes one member to
 * TeamHeadViewHolder, which sizes the cell to a fifth of the screen width, loads the head image,
 * shows the nickname and shows the leader icon only for level 1.
 */
package com.brivatec.snowball.ui.zteam

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTeamAvatarBinding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui.adapter.BaseViewHolder

class TeamHeadAdapter : RecyclerView.Adapter<TeamHeadAdapter.TeamHeadViewHolder>() {

    private val peoples = arrayListOf<TeamMemberData>()

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to that list are not
     * seen until notify runs again; with no diffing, every row is rebound.
     */
    fun notify(datas: ArrayList<TeamMemberData>) {
        peoples.clear()
        peoples.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamHeadViewHolder
            = TeamHeadViewHolder(parent)

    override fun getItemCount(): Int = peoples.size

    override fun onBindViewHolder(holder: TeamHeadViewHolder, position: Int) {
        val item = peoples[position]
        holder.onBaseBindViewHolder(item, position)
    }

    inner class TeamHeadViewHolder(parent: ViewGroup)
        : BaseViewHolder<TeamMemberData, ItemTeamAvatarBinding>(parent, R.layout.item_team_avatar) {
        override fun onBindViewHolder(obj: TeamMemberData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Five avatars fit across the screen
            mBinding.root.layoutParams = RecyclerView.LayoutParams(screenWidth(mContext)/5, RecyclerView.LayoutParams.WRAP_CONTENT)

            mBinding.ivHead.loadRoundPic(obj.headImage, 26)
            mBinding.txtName.text = obj.nickName
            // Set on every bind, so a recycled cell that showed a leader is hidden again for
            // members at any other level.
            mBinding.ivLeader.isVisible = obj.level == 1
            mBinding.ivHead.setOnClickListener { }
        }
    }
}
