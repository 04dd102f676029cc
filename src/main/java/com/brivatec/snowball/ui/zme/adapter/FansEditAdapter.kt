/*
 * Binds paged fan entries into selectable rows. DYNAMIC_COMPARATOR drives the paging diffs,
 * onBindViewHolder passes each loaded item to FansEditViewHolder, and the holder fills the row
 * before resetFun sets up the selection toggle. Selection is held in FansEditActivity.fansSelect,
 * which every row shares and which each click adds to or removes from.
 */
package com.brivatec.snowball.ui.zme.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleSelectBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.FansEditActivity

/**
 * 粉丝编辑
 */
class FansEditAdapter : PagedListAdapter<PeopleListResult.PeopleData, FansEditAdapter.FansEditViewHolder>(
    DYNAMIC_COMPARATOR
) {
    /**
     * Items match by accountId; contents also compare the fields shown in the row, so field changes
     * for the same account rebind it.
     */
    companion object {
        val DYNAMIC_COMPARATOR = object :
            DiffUtil.ItemCallback<PeopleListResult.PeopleData>() {
            override fun areContentsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                // Age is not compared here, so an age change alone for the same account does not
                // rebind the row.
                return oldItem.accountId == newItem.accountId &&
                        oldItem.headImage == newItem.headImage &&
                        oldItem.nickName == newItem.nickName &&
                        oldItem.signature == newItem.signature &&
                        oldItem.verify == newItem.verify &&
                        oldItem.sex == newItem.sex &&
                        oldItem.hobby == newItem.hobby
            }

            override fun areItemsTheSame(
                oldItem: PeopleListResult.PeopleData,
                newItem: PeopleListResult.PeopleData
            ): Boolean {
                return oldItem.accountId == newItem.accountId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansEditViewHolder {

        return FansEditViewHolder(
            parent
        )
    }
    override fun onBindViewHolder(holder: FansEditViewHolder, position: Int) {
        // Null items, such as placeholders not yet loaded, are skipped.
        getItem(position)?.let { holder.onBindViewHolder(it, position) }
    }
    class FansEditViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleSelectBinding>(
            parent,
            R.layout.item_list_people_select
        ) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The layout params are replaced on each bind, so the row fills the list width and its
            // height wraps its content.
            mBinding!!.root.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            obj.headImage?.let { mBinding!!.ivAvatar.loadAvatarRound(it,30) }
            mBinding?.txtName?.text = obj.nickName ?: ""
            mBinding?.txtSign?.text = obj.signature ?: ""
            // The verify row is shown only when verify is exactly "2".
            mBinding?.llVerify?.isVisible = obj.verify == "2"
            // Sex 1 picks ic_nan and the blue shape; any other value, for example 2 or 0, picks
            // ic_nv and the red shape. This row has no separate case for age 0.
            mBinding!!.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (obj.sex==1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                0,
                0,
                0
            )
            mBinding!!.txtAge.setBackgroundResource(if (obj.sex==1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            // Only hobby 1 shows 单; all other values show 双.
            mBinding?.txtHobby?.text = if(obj.hobby==1) "单" else "双"
            resetFun(obj)
        }
        /**
         * Shows ic_select_yes or ic_select_no from fansSelect membership and sets a listener that
         * adds or removes obj and then re-runs resetFun, so the icon and the listener flip
         * together on each tap. Unlike the blacklist row, no refresh event is posted.
         */
        fun resetFun(obj: PeopleListResult.PeopleData){
            // An add happens only when contains is false, so this path never puts the same object
            // into fansSelect twice. Matching still rests on PeopleData equality.
            if (FansEditActivity.fansSelect.contains(obj)){
                mBinding.txtStatu.setImageResource(R.mipmap.ic_select_yes)
                mBinding.txtStatu.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        FansEditActivity.fansSelect.remove(obj)
                        resetFun(obj)
                    }
                })
            } else {
                mBinding.txtStatu.setImageResource(R.mipmap.ic_select_no)
                mBinding.txtStatu.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        FansEditActivity.fansSelect.add(obj)
                        resetFun(obj)
                    }
                })
            }
        }
    }
}
