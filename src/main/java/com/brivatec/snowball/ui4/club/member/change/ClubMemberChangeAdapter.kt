/*
 * Shows club members as rows with a name, a round avatar and a switch for admin rank, and lets the
 * host screen edit that list by account id. contain, remove and change find entries by comparing
 * accountId, and notify replaces or extends the list. A switch toggle goes to the listener unless
 * it would switch on a fourth member whose rankLevel is 2.
 */
package com.brivatec.snowball.ui4.club.member.change

import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubMemberChangeBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberResult.ClubMember
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class ClubMemberChangeAdapter(val listener: IMemberChangeListener) :
    BaseAdapter<ClubMember, ClubMemberChangeAdapter.ClubMemberChangeViewHolder>() {

    /**
     * Returns true when any entry shares da's accountId; the scan continues after a match, which
     * does not alter the result.
     */
    fun contain(da: ClubMember): Boolean {
        var user: ClubMember? = null
        mData.forEach {
            if (da.accountId == it.accountId) {
                user = it
            }
        }
        return user != null
    }

    /**
     * If several entries share the accountId, only the last one found is removed; an unknown id
     * removes nothing but still refreshes every row.
     */
    fun remove(da: ClubMember) {
        var user: ClubMember? = null
        mData.forEach {
            if (da.accountId == it.accountId) {
                user = it
            }
        }
        user?.let { mData.remove(it) }
        notifyDataSetChanged()
    }

    /**
     * Only rankLevel is copied, onto every entry with the same accountId; other fields of da are
     * ignored.
     */
    fun change(da: ClubMember) {
        mData.forEach {
            if (da.accountId == it.accountId) {
                it.rankLevel = da.rankLevel
            }
        }
        notifyDataSetChanged()
    }

    /**
     * With isRefresh true the list is replaced, so 5 old rows plus 3 new give 3 rows; with false
     * the new items are appended, giving 8.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<ClubMember>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubMemberChangeViewHolder {
        return ClubMemberChangeViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ClubMemberChangeViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    inner class ClubMemberChangeViewHolder(parent: ViewGroup) :
        BaseViewHolder<ClubMember, ItemClubMemberChangeBinding>(parent, R.layout.item_club_member_change) {

        override fun onBindViewHolder(obj: ClubMember, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.txtName.text = obj.nickName
            mBinding.ivAvatar.loadAvatarRound(obj.headImage, 24)
            // Detach the listener of a recycled item before updating the switch state
            mBinding.switchItem.setOnCheckedChangeListener(null)
            // rankLevel 1 and 2 show the switch on and 3 shows it off; any other value leaves the
            // state the switch had from its previous binding.
            if (obj.rankLevel == 1) {
                mBinding.switchItem.isChecked = true
            }else if (obj.rankLevel == 2) {
                mBinding.switchItem.isChecked = true
            }else if (obj.rankLevel == 3) {
                mBinding.switchItem.isChecked = false
            }
            mBinding.switchItem.setOnCheckedChangeListener { buttonView, isChecked ->
                var nums = 0
                mData.forEach {
                    if (it.rankLevel == 2) nums += 1
                }
                // For example, with three members already at rankLevel 2, switching on another one
                // is reverted here and a toast is shown, so the listener is not called and nothing
                // is sent.
                if (isChecked && nums >= 3) {
                    buttonView.isChecked = false
                    mContext.niceToast("最多可设置3名管理员")
                } else {
                    listener.onChange(obj, isChecked)
                }
            }
        }
    }

}
