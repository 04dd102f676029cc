/*
 * Shows users as rows with a rounded avatar, nickname, city, board type, level and a button that
 * opens that user's detail screen. The rows live in the inherited mData and are all redrawn after
 * each batch. PlayWithListViewHolder fills the item_playwith binding and sets a new click handler
 * on every bind.
 */
package com.brivatec.snowball.ui.teach.playwith

import com.bumptech.glide.Glide
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPlaywithBinding
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class PlayWithListAdapter :
    BaseAdapter<UserEntity, PlayWithListAdapter.PlayWithListViewHolder>() {
    override fun notify(isRefresh: Boolean, data: ArrayList<UserEntity>) {
        // A refresh replaces the rows, and otherwise the batch is added after the existing ones.
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWithListViewHolder {
        return PlayWithListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: PlayWithListViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    class PlayWithListViewHolder(parent: ViewGroup) :
        BaseViewHolder<UserEntity, ItemPlaywithBinding>(parent, R.layout.item_playwith) {
        override fun onBindViewHolder(obj: UserEntity, position: Int) {
            super.onBindViewHolder(obj, position)
            // The cover loads only when headImage is non-null; otherwise ivCover is cleared.
            obj.headImage?.apply {
                mBinding.ivCover.loadAvatarRound(this, dpToPx(mContext, 5))
            } ?: Glide.with(mBinding.ivCover).clear(mBinding.ivCover)
            mBinding.tvName.text = obj.nickName
            mBinding.tvSnow.text = "所属雪场：${obj.city}"
            // A hobby of "0" gives the 单板 label, and any other value, null included, gives 双板.
            mBinding.tvType.text = "雪板类型：${if(obj.hobby == "0") "单板" else "双板"}"
            mBinding.tvLevel.text = "教练等级：${obj.level}"

            // The listener is set again on each bind so it captures this row's user and not one
            // from an earlier use of the holder.
            mBinding.btCheck.setOnClickListener {
                // The button expects a non-null accountId, because !! throws when it is null.
                UserDetailActivity.start(mContext, obj.accountId!!)
            }
        }

    }
}
