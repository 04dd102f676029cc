/*
 * Binds each ClubMember into an item_club_member row through BaseViewHolder and forwards taps and
 * long presses to listeners the host sets after construction. The adapter keeps the caller's list
 * itself, not a copy, so changes made to it show after a notify call. The row's tag comes from
 * each member's rankLevel, while permission to long-press comes from the viewer's levelFlag given
 * at construction; both use 1 for the creator and 2 for an admin.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubMemberBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder

/**
 * Member rows of the older club member page: avatar, name and the 创建人/管理员 tag; a tap and a
 * long press go to the listeners. levelFlag is the viewer's own rank, clubId the club shown.
 */
class ClubMembersAdapter(
    private val list: ArrayList<ClubMemberResult.ClubMember>,
    private val levelFlag: Int?,
    private val clubId: String
) : RecyclerView.Adapter<ClubMembersAdapter.ClubMemberViewHolder>() {

    /**
     * Null until set; with no listener a tap or long press does nothing.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        itemLongClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubMemberViewHolder {
        return ClubMemberViewHolder(parent)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ClubMemberViewHolder, position: Int) {
        holder.onBindViewHolder(list[position], position)
    }

    /**
     * inner so the holder can read the adapter's listeners and levelFlag.
     */
    inner class ClubMemberViewHolder(parent: ViewGroup) :
        BaseViewHolder<ClubMemberResult.ClubMember, ItemClubMemberBinding>(parent, R.layout.item_club_member) {
        override fun onBindViewHolder(obj: ClubMemberResult.ClubMember, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.iconImage.loadAvatarRound(obj.headImage, 24)
            mBinding.tvName.text = obj.nickName
            // The tag is set on every bind because holders are recycled; the else branch hides a
            // tag left visible by an earlier creator or admin row bound to this holder.
            when (obj.rankLevel) {
                1 -> {
                    mBinding.tvTips.visibility = View.VISIBLE
                    mBinding.tvTips.text = "创建人"
                }
                2 -> {
                    mBinding.tvTips.visibility = View.VISIBLE
                    mBinding.tvTips.text = "管理员"
                }
                else -> mBinding.tvTips.visibility = View.GONE
            }
            // The row view is passed on, so the listener has a Context to start screens from.
            mBinding.root.setOnClickListener { itemClickListener?.onItemClick(it, obj, position) }
            mBinding.root.setOnLongClickListener {
                // Only the creator (1) and admins (2) of this club act on a long press.
                if (levelFlag == 1 || levelFlag == 2) itemLongClickListener?.onItemLongClick(obj, position)
                // Returns true even when the viewer lacks the rank, so the long press is always
                // consumed and no plain tap fires on release.
                true
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, member: ClubMemberResult.ClubMember, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(s: ClubMemberResult.ClubMember, position: Int)
    }
}
