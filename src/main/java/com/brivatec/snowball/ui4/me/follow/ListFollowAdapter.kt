/*
 * Binds each person in the list to a row showing avatar, name, sex icon, hobby icon and a follow
 * button. A refresh replaces the rows and a later page appends to them. Tapping the button sends a
 * follow or unfollow request through the data repository. Only on a 200 reply does the row's label
 * and the item's isFollow flag change. Tapping the avatar opens that user's info screen.
 */
package com.brivatec.snowball.ui4.me.follow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListFollowBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity

class ListFollowAdapter :
    BaseAdapter<PeopleListResult.PeopleData, ListFollowAdapter.ListFollowViewHolder>() {

  /**
   * A refresh clears the old rows first, otherwise the page is appended; e.g. 10 rows plus a page
   * of 10 gives 20, then the whole list is redrawn.
   */
  override fun notify(isRefresh: Boolean, data: ArrayList<PeopleListResult.PeopleData>) {
    if (isRefresh) {
      mData.clear()
    }
    mData.addAll(data)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListFollowViewHolder {
    return ListFollowViewHolder(parent)
  }

  override fun getItemCount(): Int {
    return mData.size
  }

  override fun onBindViewHolder(holder: ListFollowViewHolder, position: Int) {
    val obj = mData[position]
    holder.onBaseBindViewHolder(obj, position)
  }

  inner class ListFollowViewHolder(parent: ViewGroup) : BaseViewHolder<PeopleListResult.PeopleData,
      ItemListFollowBinding>(parent, R.layout.item_list_follow) {

    override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
      super.onBindViewHolder(obj, position)

      mBinding.ivAvatar.loadAvatarRound(obj.headImage, 20)
      mBinding.txtName.text = obj.nickName
      // A sex of 1 picks the first icon; every other value, 0 included, gets the second.
      mBinding.ivSex.setImageResource(if (obj.sex == 1) {
        R.mipmap.im_map_nan
      } else {
        R.mipmap.im_map_nv
      })

      mBinding.txtTip.visibility = View.GONE
      mBinding.txtHobby.setCompoundDrawablesWithIntrinsicBounds(if (obj.hobby == 1) {
        R.mipmap.im_club_tip_single
      } else {
        R.mipmap.im_club_tip_double
      }, 0, 0, 0)

      mBinding.txtHobby.text = "1级"

      mBinding.txtFollow.text = if (obj.isFollow) "取关" else "关注"
      // Stores this row's item so the async reply can check whether the view still shows the same
      // item.
      mBinding.txtFollow.tag = obj

      // isFollow is read at tap time, not bind time, so after a successful follow the next tap
      // sends type 2 and unfollows.
      mBinding.txtFollow.setOnClickListener {
        if (obj.isFollow) {
          followOrDelete(2, obj, mBinding.txtFollow)
        } else {
          followOrDelete(1, obj, mBinding.txtFollow)
        }
      }

      mBinding.ivAvatar.setOnClickListener {
        UserInfoActivity.start(mContext, obj.accountId.toString())
      }

    }

    // type 1 follows the user, any other type unfollows
    fun followOrDelete(type: Int, obj: PeopleListResult.PeopleData, txtView: TextView) {
      SnowApp.instance.mDataRepository.followOrDelete(type, obj.accountId.toString())
        .subscribe({ result ->
          if (result.code == 200) {
            if (type == 1) {
              // The identity check leaves the text alone if the view was recycled for another item
              // before the reply came; the item's flag is still set, so a later rebind shows the
              // right label.
              if (txtView.tag === obj) txtView.text = "取关"
              obj.isFollow = true
            } else {
              if (txtView.tag === obj) txtView.text = "关注"
              obj.isFollow = false
            }
          } else {
            // On a non-200 code the label and flag stay as they were and only the server message
            // is shown.
            niceToast(mContext, result.message)
          }
        }, { e ->
          niceToast(mContext, e.message.toString())
        })
    }
  }
}
