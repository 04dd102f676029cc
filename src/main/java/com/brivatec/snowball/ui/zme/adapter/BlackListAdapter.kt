/*
 * Binds paged blacklist entries into selectable rows. The paging library diffs pages with
 * DYNAMIC_COMPARATOR, onBindViewHolder hands each loaded item to BlackListViewHolder, and the
 * holder fills the row, then calls resetFun to draw and wire the selection toggle. Selection state
 * lives in BlackListActivity.blackSelectList, which every row both reads and changes. Each
 * resetFun call, on bind and on every toggle, posts true to the "refreshblack" LiveEventBus
 * channel.
 */
package com.brivatec.snowball.ui.zme.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleSelectBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.BlackListActivity

/**
 * 黑名单
 */
class BlackListAdapter : PagedListAdapter<PeopleListResult.PeopleData, BlackListAdapter.BlackListViewHolder>(
    DYNAMIC_COMPARATOR
) {
    /**
     * Items are matched by accountId; contents by the fields a row shows, so a changed name or
     * avatar for the same account rebinds the row.
     */
    companion object {
        val DYNAMIC_COMPARATOR = object :
            DiffUtil.ItemCallback<PeopleListResult.PeopleData>() {
            override fun areContentsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                return oldItem.nickName == newItem.nickName && oldItem.headImage == newItem.headImage &&
                    oldItem.signature == newItem.signature && oldItem.verify == newItem.verify &&
                    oldItem.age == newItem.age && oldItem.sex == newItem.sex && oldItem.hobby == newItem.hobby
            }

            override fun areItemsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                return oldItem.accountId == newItem.accountId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListViewHolder {

        return BlackListViewHolder(parent)
    }
    override fun onBindViewHolder(holder: BlackListViewHolder, position: Int) {
        // getItem gives null for placeholders not yet loaded, and such positions are left unbound.
        getItem(position)?.let { holder.onBindViewHolder(it, position) }
    }
    class BlackListViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleSelectBinding>(
            parent,
            R.layout.item_list_people_select
        ) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The layout params are replaced on every bind, so the row spans the RecyclerView's
            // width and its height wraps its content.
            mBinding!!.root.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            // The avatar is only requested when headImage is non-null.
            obj.headImage?.let { mBinding!!.ivAvatar.loadAvatarRound(it,30) }
            mBinding?.txtName?.text = obj.nickName ?: ""
            mBinding?.txtSign?.text = obj.signature ?: ""
            // The verify row shows only for the exact string "2"; null or any other value hides
            // it.
            mBinding?.llVerify?.isVisible = obj.verify == "2"
            // Age 0 takes this branch: no start icon, the fixed text 保密 and the blue shape,
            // whatever sex is. Any other age takes the else branch. For example, age 25 with sex 1
            // gets ic_nan, the text "25" and the blue shape, while age 25 with sex 2 gets ic_nv
            // and the red shape.
            if (obj.age==0){
                mBinding!!.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                mBinding!!.txtAge.text = "保密"
                mBinding!!.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            }else{
                mBinding!!.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (obj.sex==1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                    0,
                    0,
                    0
                )
                mBinding!!.txtAge.text = if(obj.age==0) "保密" else obj.age.toString() ?: "保密"
                mBinding!!.txtAge.setBackgroundResource(if (obj.sex==1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // Only hobby 1 maps to 单板; every other value, 0 included, shows 双板.
            mBinding?.txtHobby?.text = if(obj.hobby==1) "单板" else "双板"
            resetFun(obj)
        }
        /**
         * Draws the toggle from membership in blackSelectList and installs the matching listener.
         * Each click adds or removes obj and calls resetFun again, which swaps the icon and
         * replaces the listener, so the row alternates state on every tap.
         */
        fun resetFun(obj: PeopleListResult.PeopleData){
            LiveEventBus.get().with("refreshblack").postValue(true)
            // Membership uses the list's contains, so whether a new page object for the same
            // account counts as selected depends on how PeopleData defines equality.
            if (BlackListActivity.blackSelectList.contains(obj)){
                mBinding.txtStatu.setImageResource(R.mipmap.ic_select_yes)
                mBinding.txtStatu.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        BlackListActivity.blackSelectList.remove(obj)
                        resetFun(obj)
                    }
                })
            } else {
                mBinding.txtStatu.setImageResource(R.mipmap.ic_select_no)
                mBinding.txtStatu.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        BlackListActivity.blackSelectList.add(obj)
                        resetFun(obj)
                    }
                })
            }
        }
    }
}
