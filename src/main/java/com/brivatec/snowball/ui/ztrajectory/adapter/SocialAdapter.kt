/*
 * Binds a list of people to selectable rows, each showing avatar, name, a verify badge, an age/sex
 * tag, hobby, online state, distance and a selection toggle. Data arrives through notify, which
 * either replaces or appends to mData before redrawing every row. The toggle reads and edits the
 * selectList held in SocialClubFriendActivity's companion, so that list is shared with whatever
 * else reads it. Every resetFun call, including the one made on each bind, posts true to the
 * "refreshButton" LiveEventBus channel.
 */
package com.brivatec.snowball.ui.ztrajectory.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSocialSelectBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.ztrajectory.activity.SocialClubFriendActivity

class SocialAdapter(var type: Int = 0) : BaseAdapter<PeopleListResult.PeopleData, SocialAdapter.SocialAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialAdapterViewHolder =
        SocialAdapterViewHolder(parent)

    override fun onBindViewHolder(holder: SocialAdapterViewHolder, position: Int) =
        holder.onBindViewHolder(mData[position], position)

    /**
     * With isRefresh true the old rows are dropped first, so an empty refresh leaves the list
     * empty; with false the new page is appended after the existing rows.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleListResult.PeopleData>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    inner class SocialAdapterViewHolder(parent: ViewGroup) : BaseViewHolder<PeopleListResult.PeopleData, ItemListSocialSelectBinding>(parent, R.layout.item_list_social_select) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are replaced on every bind so each row spans the RecyclerView's full
            // width and wraps its height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // A null headImage skips the load, so a recycled row can keep the previous item's
            // avatar.
            obj.headImage?.let {
                mBinding.ivAvatar.loadAvatarRound(it,30)
            }
            mBinding.txtName.text = obj.nickName
            // verify is compared as a string, so only the exact value "2" shows the badge.
            mBinding.llVerify.visibility = if (obj.verify == "2") View.VISIBLE else View.GONE
            // An age of 0 hides the sex icon and shows a placeholder on a blue background whatever
            // the sex. Any other age shows the number with a sex-specific icon. For example, sex 1
            // and age 25 gives the ic_nan icon, "25" and a blue background, while sex 2 and age 25
            // gives ic_nv and red.
            when {
                obj.age == 0 -> {
                    mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    mBinding.txtAge.text = "保密"
                    mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
                }
                else -> {
                    // Any sex value other than 1 falls into the ic_nv / red styling.
                    if (obj.sex == 1) {
                        mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_nan, 0, 0, 0)
                    } else {
                        mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_nv, 0, 0, 0)
                    }
                    mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                    mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
                }
            }

            // Only hobby 1 picks the first label; every other value, including 0, picks the
            // second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.tvState.text = if (obj.online == 1) "在线" else "离线"
            mBinding.tvState.setTextColor(if (obj.online == 1)
                mContext.resources.getColor(R.color.color_67abe8)
            else
                mContext.resources.getColor(R.color.color_666666))

            // The distance is shown as its string form followed by the unit suffix.
            mBinding.tvDistance.text = if (TextUtils.isEmpty(obj.distance.toString())) "未知" else obj.distance.toString() + "米"

            resetFun(obj)


        }

        /**
         * Sets the toggle icon from whether selectList currently contains obj (by its equals). It
         * then wires a click that flips that membership and calls resetFun again, so the icon and
         * listener always match the new state. Types 1, 2 and 3 behave identically. Any other type
         * leaves the toggle untouched but still posts the event.
         */
        fun resetFun(obj: PeopleListResult.PeopleData) {
            when (type) {
                1 -> {
                    if (SocialClubFriendActivity.Companion.selectList.contains(obj)) {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_selector)
                        mBinding.txtStatu.setOnClickListener {
                            SocialClubFriendActivity.Companion.selectList.remove(obj)
                            resetFun(obj)
                        }
                    } else {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_noselector)
                        mBinding.txtStatu.setOnClickListener {
                            SocialClubFriendActivity.Companion.selectList.add(obj)
                            resetFun(obj)
                        }
                    }
                }
                2 -> {
                    if (SocialClubFriendActivity.Companion.selectList.contains(obj)) {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_selector)
                        mBinding.txtStatu.setOnClickListener {
                            SocialClubFriendActivity.Companion.selectList.remove(obj)
                            resetFun(obj)
                        }
                    } else {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_noselector)
                        mBinding.txtStatu.setOnClickListener {
                            SocialClubFriendActivity.Companion.selectList.add(obj)
                            resetFun(obj)
                        }
                    }
                }
                3 -> {
                    if (SocialClubFriendActivity.Companion.selectList.contains(obj)) {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_selector)
                        mBinding.txtStatu.setOnClickListener{
                            SocialClubFriendActivity.Companion.selectList.remove(obj)
                            resetFun(obj)
                        }
                    } else {
                        mBinding.txtStatu.setImageResource(R.mipmap.icon_social_noselector)
                        mBinding.txtStatu.setOnClickListener{
                            SocialClubFriendActivity.Companion.selectList.add(obj)
                            resetFun(obj)
                        }
                    }
                }
            }
            // Runs on every bind as well as every toggle, so listeners are told to refresh even
            // when the selection did not change.
            LiveEventBus.get().with("refreshButton").postValue(true)
        }
    }
}
