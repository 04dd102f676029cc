/*
 * Fills a RecyclerView with nearby people: notify replaces or extends mData, and onBindViewHolder
 * passes each item to ListPeopleNearViewHolder. The holder fills an item_list_people_near row and
 * opens UserDetailActivity through setNetClick. Because rows are recycled, the auth icon, age
 * badge and status text are set in both branches of their checks.
 */
package com.brivatec.snowball.ui.fragment.list.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeopleNearBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class ListPeopleNearAdapter : BaseAdapter<PeopleListResult.PeopleData, ListPeopleNearAdapter.ListPeopleNearViewHolder>() {

    /**
     * isRefresh true drops the current items before adding the batch, while false appends; for
     * example, 20 loaded plus 10 gives 30. The whole list is then redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleListResult.PeopleData>) {
        if (isRefresh)
            mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPeopleNearViewHolder {
        return ListPeopleNearViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The holder is driven through onBaseBindViewHolder of BaseViewHolder, with the item at
     * position and the position itself.
     */
    override fun onBindViewHolder(holder: ListPeopleNearViewHolder, position: Int) {
        mData.let {
            holder.onBaseBindViewHolder(it[position], position)
        }
    }


    class ListPeopleNearViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListPeopleNearBinding>(parent, R.layout.item_list_people_near) {
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Replacing the layout params on every bind makes the row full width and as tall as
            // its content.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            obj.headImage?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 30)
            }
            mBinding.txtName.text = obj.nickName
            mBinding.txtSign.text = obj.signature
            mBinding.llVerify.visibility = if (obj.verify == "2") View.VISIBLE else View.GONE

            // The icon view is shown and loaded only for a non-null, non-empty userAuthIcon.
            // Otherwise the view is hidden, so an old image from a recycled row is not seen.
            obj.userAuthIcon.let {
                if (it != null && it.isNotEmpty()) {
                    mBinding.imageView.visibility = View.VISIBLE
                    mBinding.imageView.loadPic(it)
                } else {
                    mBinding.imageView.visibility = View.GONE
                }
            }

            // Age 0 shows "保密" with no drawable and a blue background. Any other age shows the
            // number, for example 25 as "25", with ic_nan and blue when sex is 1, and otherwise
            // ic_nv and red.
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            } else {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                    0, 0, 0)
                mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"

            //在线:67ABE8
            if (obj.online == 1) {
                mBinding.txtStatu.setTextColor(Color.parseColor("#67ABE8"))
                mBinding.txtStatu.text = "在线"
            } else {
                mBinding.txtStatu.setTextColor(Color.parseColor("#999999"))
                mBinding.txtStatu.text = "离线"
            }

            // The click handler captures this bind's obj, so it opens the detail screen for that
            // item's accountId as a string.
            mBinding.root.setNetClick {
                UserDetailActivity.start(mContext, obj.accountId.toString())
            }
        }
    }
}
