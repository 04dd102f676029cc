/*
 * Shows a club's members in a RecyclerView and filters them locally. Every batch passed to notify
 * is kept in mOriData. refreshData, reset and refreshSearch each rebuild the displayed mData from
 * that copy, applying the device and level fields and then the search text in
 * ClubMemberListActivity.SEARCHCONTENT, and then call notifyDataSetChanged. Each row shows name,
 * avatar, icons, level and role tag, and opens a one-to-one chat or the member's profile on tap.
 */
package com.brivatec.snowball.ui4.club.member.member

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubMemberListBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.ui4.info.UserInfoActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class ClubMemberListAdapter :
    BaseAdapter<ClubMemberResult.ClubMember, ClubMemberListAdapter.ClubMemberListViewHolder>() {

    /**
     * Cleared on refresh and extended with every batch given to notify, so filters rebuild from
     * all loaded members.
     */
    private val mOriData = arrayListOf<ClubMemberResult.ClubMember>()

    /**
     * Rebuilds mData from all loaded members, keeping a member only if it passes each active
     * filter; -1 means a filter is off. For example, with device 2 and level -1, members whose
     * hobby values are 1, 2 and 2 leave the last two.
     */
    public fun refreshData() {
        mData.clear()
        mOriData.forEach {
            if (device != -1) {

                if (device != it.hobby) {
                    return@forEach
                }
            }

            if (level != -1) {
                if (level != it.level.toInt()) {
                    return@forEach
                }
            }

            mData.add(it)
        }
        // Search runs after the filters, and only when the text has a non-whitespace character. It
        // keeps members whose nickName contains the text, case-sensitively, and drops those with a
        // null nickName.
        if (ClubMemberListActivity.SEARCHCONTENT.isNotEmpty() && ClubMemberListActivity.SEARCHCONTENT.isNotBlank()) {
            val temp =
                mData.filter { (it.nickName?.contains(ClubMemberListActivity.SEARCHCONTENT) ?: false) }
                    .toList()
            mData.clear()
            mData.addAll(temp)
        }
        notifyDataSetChanged()
    }

    /**
     * Compared against hobby and the integer value of level; -1 disables each. The fragment sets
     * them from bus events before calling refreshData.
     */
    var device = -1
    var level = -1
    /**
     * Turns off both filters and shows all loaded members, still narrowed by the current search
     * text.
     */
    fun reset() {
        device = -1
        level = -1
        mData.clear()
        mOriData.forEach {

            mData.add(it)
        }
        if (ClubMemberListActivity.SEARCHCONTENT.isNotEmpty() && ClubMemberListActivity.SEARCHCONTENT.isNotBlank()) {
            val temp =
                mData.filter { (it.nickName?.contains(ClubMemberListActivity.SEARCHCONTENT) ?: false) }
                    .toList()
            mData.clear()
            mData.addAll(temp)
        }
        notifyDataSetChanged()
    }

    fun refreshSearch() {
        mData.clear()
        mOriData.forEach {
            if (device != -1) {

                if (device != it.hobby) {
                    return@forEach
                }
            }

            if (level != -1) {
                if (level != it.level.toInt()) {
                    return@forEach
                }
            }

            mData.add(it)
        }
        if (ClubMemberListActivity.SEARCHCONTENT.isNotEmpty() && ClubMemberListActivity.SEARCHCONTENT.isNotBlank()) {
            val temp =
                mData.filter { (it.nickName?.contains(ClubMemberListActivity.SEARCHCONTENT) ?: false) }
                    .toList()
            mData.clear()
            mData.addAll(temp)
        }
        notifyDataSetChanged()
    }

    /**
     * On refresh both lists are emptied first; otherwise the batch is appended to each. The batch
     * goes into mData as given, so filters and search apply only at the next rebuild.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<ClubMemberResult.ClubMember>) {
        if (isRefresh)
            mData.clear()
        mData.addAll(data)
        if (isRefresh)
            mOriData.clear()
        data.forEach {
            mOriData.add(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubMemberListViewHolder {
        return ClubMemberListViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ClubMemberListViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ClubMemberListViewHolder(parent: ViewGroup) : BaseViewHolder<ClubMemberResult.ClubMember, ItemClubMemberListBinding>(
        parent,
        R.layout.item_club_member_list
    ) {
        override fun onBindViewHolder(obj: ClubMemberResult.ClubMember, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.txtName.text = obj.nickName
            mBinding.ivAvatar.loadAvatarRound(obj.headImage,24)
            // sex 1 selects one icon and any other value the other; hobby 2 likewise selects one
            // device icon against all other values.
            mBinding.ivSex.setImageResource(if (obj.sex == 1) R.mipmap.im_club_tip_nan else R.mipmap.im_club_tip_nv)
            mBinding.ivDevice.setImageResource(if (obj.hobby == 2) R.mipmap.im_club_tip_double else R.mipmap.im_club_tip_single)
            mBinding.txtLevel.text = "${obj.level}级"

            // rankLevel 1 and 2 each show the tag with its own text and background. Any other
            // value hides it, which also clears a tag left on a recycled view.
            if (obj.rankLevel == 1) {
                mBinding.txtTip.visibility = View.VISIBLE
                mBinding.txtTip.text = "创建人"
                mBinding.txtTip.setBackgroundColor(mContext.resources.getColor(android.R.color.black))
            } else if (obj.rankLevel == 2) {
                mBinding.txtTip.visibility = View.VISIBLE
                mBinding.txtTip.text = "管理员"
                mBinding.txtTip.setBackgroundColor(Color.parseColor("#528BFF"))
            } else {
                mBinding.txtTip.visibility = View.GONE
            }
            // Hidden on the row of the signed-in user.
            mBinding.txtChat.visibility =
                if (obj.accountId == SnowApp.instance.mDataRepository.user?.accountId)
                    View.GONE else View.VISIBLE

            // Opens a one-to-one conversation keyed by the member's accountId and titled with the
            // nickname.
            mBinding.txtChat.setOnClickListener {
                var chatInfo = ChatInfo()
                chatInfo.type = V2TIMConversation.V2TIM_C2C
                chatInfo.id = obj.accountId
                chatInfo.chatName = obj.nickName
                ConversionActivity.startActivity1(mContext, chatInfo)
            }
            mBinding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(mContext,obj.accountId)
            }
        }
    }
}
