/*
 * Shows a paged list of people as rows that display avatar, name, signature, verification badge,
 * age and sex tag, ski style and online status. The adapter receives paged PeopleData items and
 * creates one view holder per row. It hands each loaded item to the holder, which fills every view
 * from that item. The companion comparator lets the paging list work out which rows moved or
 * changed when a new page list arrives.
 */
package com.brivatec.snowball.ui.zme.adapter

import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleNearBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

/**
 * Rows are diffed with DYNAMIC_COMPARATOR, so a new list only rebinds rows whose displayed fields
 * changed.
 */
class FriendAllAdapter : PagedListAdapter<PeopleListResult.PeopleData,FriendAllAdapter.PeopleNearViewHolder>(DYNAMIC_COMPARATOR) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleNearViewHolder {
        return PeopleNearViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PeopleNearViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet, and that row is then
        // left unbound.
        getItem(position)?.let { holder.onBindViewHolder(it,position) }
    }

    class PeopleNearViewHolder(parent: ViewGroup) : BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleNearBinding>(parent, R.layout.item_list_people_near) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)

            mBinding.root.run {
                // Full width and content height, set on every bind so the row fills the
                // list.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            obj.headImage?.let { mBinding.ivAvatar.loadAvatarRound(it,30) }
            mBinding.txtName.text = obj.nickName
            mBinding.txtSign.text = obj.signature
            // verify is compared as a string, and only the exact value "2" shows the badge.
            mBinding.llVerify.visibility = if (obj.verify == "2") View.VISIBLE else View.GONE
            // Because views are recycled, the icon is cleared when empty or null so a previous
            // row's auth icon does not stay visible.
            if (obj.userAuthIcon?.isNotEmpty() == true){
                obj.userAuthIcon?.let {
                    mBinding.imageView.loadPic(it)
                }
            }else{
                Glide.with(mBinding.imageView).clear(mBinding.imageView)
            }
            // An age of 0 is shown as undisclosed, with no sex icon and the blue background.
            if (obj.age == 0){
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            }else{
                // For example, age 25 with sex 1 shows "25" with ic_nan on blue, and the same age
                // with sex 2, or any other value, shows ic_nv on red.
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (obj.sex  == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,0,0,0
                )
                mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // Only hobby 1 gets the first label, and every other value, including 0, gets the
            // second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            // Only online 1 counts as online, and text and colour are both set in each branch so
            // recycled rows never keep the old colour.
            if (obj.online == 1){
                mBinding.txtStatu.text = "在线"
                mBinding.txtStatu.setTextColor(ContextCompat.getColor(mBinding.txtStatu.context, R.color.color_67abe8))
            }else{
                mBinding.txtStatu.text = "离线"
                mBinding.txtStatu.setTextColor(ContextCompat.getColor(mBinding.txtStatu.context, R.color.color_999999))
            }
            // The listener is replaced on each bind, so it opens the detail screen for the item
            // currently in this row.
            mBinding.root.setOnClickListener {
                UserDetailActivity.start(mContext,obj.accountId.toString() )
            }
        }
    }

    companion object {
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<PeopleListResult.PeopleData>() {
            override fun areItemsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                // Rows are the same person when accountId matches, even if other fields differ.
                return oldItem.accountId == newItem.accountId
            }

            override fun areContentsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                // A change to any displayed field counts as changed content and rebinds that row.
                return oldItem.nickName == newItem.nickName &&
                        oldItem.headImage == newItem.headImage &&
                        oldItem.signature == newItem.signature &&
                        oldItem.verify == newItem.verify &&
                        oldItem.userAuthIcon == newItem.userAuthIcon &&
                        oldItem.age == newItem.age &&
                        oldItem.sex == newItem.sex &&
                        oldItem.hobby == newItem.hobby &&
                        oldItem.online == newItem.online
            }
        }
    }
}
