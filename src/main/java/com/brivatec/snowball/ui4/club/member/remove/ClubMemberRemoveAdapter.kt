/*
 * Shows club members as swipeable RecyclerView rows whose remove button appears after tapping an
 * icon. currentScrollPosition keeps one row open, since each rebind slides other open rows back.
 * Removing hands the member to IRemoveListener and drops it locally at once; contain, remove and
 * change let outside events update rows by accountId.
 */
package com.brivatec.snowball.ui4.club.member.remove

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubMemberRemoveBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class ClubMemberRemoveAdapter(val listener: IRemoveListener) :
    BaseAdapter<ClubMemberResult.ClubMember, ClubMemberRemoveAdapter.ClubMemberRemoveViewHolder>() {

    /**
     * Adapter position of the row slid open, or -1 when none is.
     */
    var currentScrollPosition: Int = -1

    /**
     * Matches by accountId, so a copy from an event still counts.
     */
    fun contain(da: ClubMemberResult.ClubMember): Boolean {
        var user: ClubMemberResult.ClubMember? = null
        mData.forEach {
            if (da.accountId == it.accountId) {
                user = it
            }
        }
        return user != null
    }

    fun remove(da: ClubMemberResult.ClubMember) {
        var user: ClubMemberResult.ClubMember? = null
        mData.forEach {
            if (da.accountId == it.accountId) {
                user = it
            }
        }
        // Removes the last accountId match; with none, the list is only redrawn.
        user?.let { mData.remove(it) }
        notifyDataSetChanged()
    }

    fun change(da: ClubMemberResult.ClubMember) {
        mData.forEach {
            if (da.accountId == it.accountId) {
                it.rankLevel = da.rankLevel
            }
        }
        notifyDataSetChanged()
    }

    override fun notify(isRefresh: Boolean, data: ArrayList<ClubMemberResult.ClubMember>) {
        // A refresh replaces the list; otherwise the new page is appended.
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubMemberRemoveViewHolder =
        ClubMemberRemoveViewHolder(parent)

    override fun onBindViewHolder(holder: ClubMemberRemoveViewHolder, position: Int) {
        val o = mData[position]
        holder.onBaseBindViewHolder(o, position)
    }

    inner class ClubMemberRemoveViewHolder(parent: ViewGroup) :
        BaseViewHolder<ClubMemberResult.ClubMember, ItemClubMemberRemoveBinding>(
            parent,
            R.layout.item_club_member_remove
        ) {
        override fun onBindViewHolder(obj: ClubMemberResult.ClubMember, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.txtName.text = obj.nickName
            mBinding.ivAvatar.loadAvatarRound(obj.headImage, 24)

            // Closes rows other than the open one, including recycled views still offset: with row
            // 3 open and row 5 tapped, row 5 scrolls to 68dp, then the rebind scrolls row 3 from
            // 68dp back to 0.
            if(currentScrollPosition != position &&  mBinding.root.scrollX != 0){
                mBinding.root.scrollBy(-dpToPx(mContext,68),0)
            }

            mBinding.ivFirst.setOnClickListener {
                if (mBinding.root.scrollX == 0) {
                    mBinding.root.scrollBy(dpToPx(mContext,68),0)
                    currentScrollPosition = position
                    notifyDataSetChanged()
                }
            }


            if (obj.rankLevel == 2) {
                mBinding.txtTip.visibility = View.VISIBLE
                mBinding.txtTip.text = "管理员"
                mBinding.txtTip.setBackgroundColor(Color.parseColor("#528BFF"))
            } else  {
                // Hiding here clears a label left on a recycled view.
                mBinding.txtTip.visibility = View.GONE
            }


            mBinding.txtRemove.setOnClickListener {
                // Rows with rankLevel 1 are never removed; the tap only redraws the list.
                if(obj.rankLevel == 1){        //群主
                    notifyDataSetChanged()
                } else {
                    listener.onRemove(obj)
                    // Removed before the request answers, so the later key_member_change event no
                    // longer finds it; -1 means no row counts as open.
                    mData.remove(obj)
                    currentScrollPosition = -1
                    notifyDataSetChanged()
                }
            }
        }
    }
}
