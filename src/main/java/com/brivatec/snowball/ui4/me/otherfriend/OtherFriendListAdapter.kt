/*
 * Shows a list of people with avatar, name, sex icon, hobby icon and a follow button that toggles
 * following through the data repository. notify fills or replaces mData, and the outer
 * onBindViewHolder hands each item to its holder. When the follow request succeeds, the item's
 * isFollow is updated and the button label changes if the row still shows that item.
 */
package com.brivatec.snowball.ui4.me.otherfriend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListFollowBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.net.data.PeopleListResult.PeopleData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity

class OtherFriendListAdapter :
    BaseAdapter<PeopleListResult.PeopleData, OtherFriendListAdapter.OtherFriendListViewHolder>() {

    /**
     * A refresh clears the old rows before adding the new ones, so the list is replaced; otherwise
     * the new page is added to the end. Either way, the whole list is redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OtherFriendListViewHolder(
        parent
    )

    inner class OtherFriendListViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleData, ItemListFollowBinding>(
            parent,
            R.layout.item_list_follow
        ) {

        override fun onBindViewHolder(obj: PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivAvatar.loadAvatarRound(obj.headImage, 20)
            mBinding.txtName.text = obj.nickName
            // A sex of 1 picks the first icon; any other value, including 0 or an unknown code,
            // gets the second icon.
            mBinding.ivSex.setImageResource(if (obj.sex == 1) R.mipmap.im_map_nan else R.mipmap.im_map_nv)
            mBinding.txtTip.visibility = View.GONE

            // A hobby of 1 picks the single icon and any other value the double one; it is drawn
            // only on the left side of the text.
            mBinding.txtHobby.setCompoundDrawablesWithIntrinsicBounds(if (obj.hobby == 1) R.mipmap.im_club_tip_single else R.mipmap.im_club_tip_double, 0, 0, 0)
            // Level is shown as a fixed value
            mBinding.txtHobby.text = "1级"
            mBinding.txtFollow.text = if (obj.isFollow) "取关" else "关注"
            // The tag records which item this reused view is showing now, so followOrDelete can
            // check it by identity before changing the label.
            mBinding.txtFollow.tag = obj

            // isFollow is read when the button is clicked, not when the row is bound, so after a
            // successful follow the next click sends type 2.
            mBinding.txtFollow.setOnClickListener {
                if (obj.isFollow)
                    followOrDelete(2, obj, mBinding.txtFollow)
                else
                    followOrDelete(1, obj, mBinding.txtFollow)
            }

            mBinding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(mContext, obj.accountId.toString())
            }
        }

        // A type of 1 follows and 2 removes. The reply comes later, so if this holder has since
        // been bound to another item the tag no longer matches; then only the old item's isFollow
        // changes and the new row's label is left as it is. A code other than 200, or a failed
        // request, shows a toast and leaves isFollow unchanged.
        private fun followOrDelete(type: Int, obj: PeopleData, txtView: TextView) {
            SnowApp.instance.mDataRepository.followOrDelete(type, obj.accountId.toString())
                .subscribe({

                    if (it.code == 200) {
                        if (type == 1) {
                            if (txtView.tag === obj) txtView.text = "取关"
                            obj.isFollow = true
                        } else {
                            if (txtView.tag === obj) txtView.text = "关注"
                            obj.isFollow = false
                        }
                    } else
                        mContext.niceToast(it.message)
                }, {
                    mContext.niceToast(it.message.toString())
                })
        }
    }

    override fun getItemCount() = mData.size

    /**
     * Binding goes through the holder's onBaseBindViewHolder, not straight to its
     * onBindViewHolder.
     */
    override fun onBindViewHolder(holder: OtherFriendListViewHolder, position: Int) {
        val o = mData[position]
        holder.onBaseBindViewHolder(o, position)
    }
}
