/*
 * Shows nearby users as list rows. notify either replaces or extends mData and then redraws every
 * row. The adapter's onBindViewHolder looks up the item at the given position and hands it to the
 * holder through onBaseBindViewHolder. The holder's own onBindViewHolder fills in the avatar, sex
 * icon, hobby label and name. It also wires the avatar to open the user's detail screen.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTrajectory4NearFriendBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapData
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class Trajectory4NearFriendAdapter : BaseAdapter<PeopleMapData, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder>() {

    /**
     * When isRefresh is true the list is cleared first, so afterwards it holds exactly the given
     * data; when false the data is appended. The run block runs whatever addAll returns, so every
     * call redraws all rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleMapData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data).run {
            notifyDataSetChanged()
        }
    }

    inner class Trajectory4NearFriendViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleMapData, ItemTrajectory4NearFriendBinding>(parent, R.layout.item_trajectory4_near_friend) {

        override fun onBindViewHolder(obj: PeopleMapData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are set on every bind, so each row spans the list's width whatever
            // params it was inflated with.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            mBinding.ivAvatar.loadAvatarRound(obj.headPic, 24)
            // Only sex 1 gets the first icon; 0 and every other value get the second icon.
            mBinding.ivSex.setImageResource(if (obj.sex == 1) R.mipmap.im_trajectory4_nan else R.mipmap.im_trajectory4_nv)
            // Only hobby 1 gets the first label; any other value gets the second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "双板" else "单板"
            mBinding.txtName.text = obj.nickName
            // The chat text is hidden on every bind. Its listener opens a one-to-one conversation
            // keyed by this row's accountId and nickName.
            mBinding.txtChat.visibility = View.GONE
            mBinding.txtChat.setOnClickListener {
                val chatInfo = ChatInfo()
                chatInfo.type=V2TIMConversation.V2TIM_C2C
                chatInfo.id = obj.accountId
                chatInfo.chatName = obj.nickName
                ConversionActivity.startActivity1(mContext, chatInfo)
            }
            mBinding.ivAvatar.setOnClickListener {
                UserDetailActivity.start(mContext, obj.accountId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Trajectory4NearFriendViewHolder =
        Trajectory4NearFriendViewHolder(parent)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: Trajectory4NearFriendViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

}
