/*
 * Shows a plain list of people as avatar rows. refreshData replaces the backing list and redraws
 * everything, and each holder binds one entry. An entry with accountId -1 gets a logo-and-phone
 * row, and any other entry gets an avatar-and-nickname row that opens the user detail page.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class GroupAvatarAdapter(val listener: IRemoveListener) : RecyclerView.Adapter<GroupAvatarAdapter.GroupAvatarViewHolder>() {
    private val list: ArrayList<PeopleListResult.PeopleData> = arrayListOf()

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are not announced to
     * the RecyclerView.
     */
    fun getData(): ArrayList<PeopleListResult.PeopleData> {
        return list
    }

    /**
     * Copies the given elements into the owned list, so later changes to mList do not leak in, and
     * the full notify redraws every row.
     */
    fun refreshData(mList: List<PeopleListResult.PeopleData>) {
        list.clear()
        list.addAll(mList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupAvatarViewHolder {
        return GroupAvatarViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GroupAvatarViewHolder, position: Int) {
        list[position].apply {
            holder.onBindViewHolder(this, position)
        }
    }

    inner class GroupAvatarViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleBinding>(
            parent,
            R.layout.item_list_people
        ) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The check mark is hidden on every bind in this list.
            mBinding.ivCheck.visibility = View.GONE
            // An accountId of -1 marks an entry without an account. It shows the app logo and
            // phone number, and this bind clears any click listener for it.
            if (obj.accountId == -1) {
                mBinding.ivAvatar.setImageResource(R.mipmap.icon_logo)
                mBinding.txtName.text = obj.phone
                mBinding.root.setOnClickListener(null)
            } else {
                // With no headImage, Glide's pending load is cleared so that a recycled row does
                // not keep an earlier avatar.
                obj.headImage?.also { mBinding.ivAvatar.loadAvatarRound(it, 25) } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
                mBinding.txtName.text = obj.nickName
                mBinding.root.setOnClickListener { UserDetailActivity.start(mContext, obj.accountId.toString()) }
            }
        }

    }

    interface IRemoveListener {
        fun onRemove()
    }
}
