/*
 * Feeds a RecyclerView with people entries: notify loads or appends a batch into mData from
 * BaseAdapter, and each HomeFriendViewHolder fills one item_list_people_near row from a PeopleData
 * and opens UserDetailActivity on tap. Rows are recycled, so binding runs again each time a row
 * scrolls in. For that reason each branch resets the views it may have set for an earlier item,
 * for example by clearing Glide images when a field is missing.
 */
package com.brivatec.snowball.ui.fragment.adapter

import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleNearBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class HomeFriendListAdapter :
    BaseAdapter<PeopleListResult.PeopleData, HomeFriendListAdapter.HomeFriendViewHolder>() {
    /**
     * With isRefresh true the list is replaced; otherwise the batch is appended. For example, 10
     * items plus a 5-item batch give 15, or 5 on refresh. notifyDataSetChanged then rebinds every
     * visible row.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleListResult.PeopleData>) {
        if (isRefresh)
            mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFriendViewHolder {
        return HomeFriendViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: HomeFriendViewHolder, position: Int) {
        holder.onBindViewHolder(mData[position], position)
    }


    class HomeFriendViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleNearBinding>(parent, R.layout.item_list_people_near) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Each bind replaces the root's layout params, so the row spans the list width and
            // wraps its content height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // A null headImage cancels any pending load and clears the avatar, so a recycled row
            // does not keep the previous person's picture.
            obj.headImage?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 30)
            } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)

            mBinding.txtName.text = obj.nickName
            mBinding.txtSign.text = obj.signature
            mBinding.llVerify.visibility = if (obj.verify == "2") View.VISIBLE else View.GONE
            (obj.userAuthIcon?.length.let { (it ?: 0) > 0 }).let {
                if (it){
                    obj.userAuthIcon?.let {
                        mBinding.imageView.loadPic(it)
                    }
                } else {
                    Glide.with(mBinding.imageView).clear(mBinding.imageView)
                }
            }

            // Age 0 shows "保密" with no drawable on a blue background. Otherwise the drawable and
            // background follow sex: 1 chooses ic_nan and blue, and any other value chooses ic_nv
            // and red.
            when (obj.age == 0) {
                true -> {
                    mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    mBinding.txtAge.text = "保密"
                    mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
                }
                else -> {
                    mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv, 0, 0, 0
                    )
                    // In this branch age is nonzero, so the text is the number itself; for
                    // example, 25 shows "25".
                    mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                    mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
                }
            }

            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            if (obj.online == 1) {
                mBinding.txtStatu.text = "在线"
                mBinding.txtStatu.setTextColor(ContextCompat.getColor(mBinding.txtStatu.context, R.color.color_67abe8))
            } else {
                mBinding.txtStatu.text = "离线"
                mBinding.txtStatu.setTextColor(ContextCompat.getColor(mBinding.txtStatu.context, R.color.color_999999))
            }
            // The listener captures this bind's obj, so rebinding a recycled row makes a tap open
            // the new account, passed as a string.
            mBinding.root.setOnClickListener {
                UserDetailActivity.start(mContext, obj.accountId.toString())
            }
        }
    }
}
