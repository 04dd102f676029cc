/*
 * Lists the people who cut the price, one row per BargainRecord with avatar, name and an amount
 * prefixed with "-¥". A friendId of 0 gets the app logo, a fixed name and no tap action; any other
 * id gets its round avatar, a placeholder name when the nickname is missing, and a tap that opens
 * UserDetailActivity. Rows are recycled, so each branch sets every view and the click listener
 * again, keeping nothing from the item bound before.
 */
package com.brivatec.snowball.ui.adapter

import com.bumptech.glide.Glide
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCutPeopleBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.CutData
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import androidx.recyclerview.widget.RecyclerView

class CutPeopleAdapter(val peoples: List<CutData.BargainRecord>) :
    RecyclerView.Adapter<CutPeopleAdapter.CutPeopleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CutPeopleViewHolder =
        CutPeopleViewHolder(parent)

    override fun onBindViewHolder(holder: CutPeopleViewHolder, position: Int) {
        holder.onBaseBindViewHolder(peoples[position], position)
    }

    override fun getItemCount(): Int = peoples.size

    class CutPeopleViewHolder(parent: ViewGroup) :
        BaseViewHolder<CutData.BargainRecord, ItemCutPeopleBinding>(
            parent,
            R.layout.item_cut_people
        ) {

        override fun onBindViewHolder(obj: CutData.BargainRecord, position: Int) {
            super.onBindViewHolder(obj, position)
            // friendId 0 is shown with the app logo and name
            if (obj.friendId == 0) {
                // Clears a listener the recycled row may still hold from a real user.
                mBinding.root.setOnClickListener(null)
                mBinding.ivAvatar.setImageResource(R.mipmap.icon_logo)
                mBinding.txtName.text = "雪团儿"
                mBinding.txtPrice.text = "-¥" + obj.bargainPrice
            } else {
                // A null headImage clears the avatar the recycled row showed.
                obj.headImage?.let { mBinding.ivAvatar.loadAvatarRound(it, 20) } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
                // A null or empty nickname shows the placeholder name instead.
                if (obj.nickName.isNullOrEmpty()) mBinding.txtName.text = "未知" else
                    mBinding.txtName.text = obj.nickName

                mBinding.txtPrice.text = "-¥" + obj.bargainPrice

                mBinding.root.setOnClickListener {
                    // The id goes to the detail screen as text, so a friendId of 42 is passed as
                    // "42".
                    UserDetailActivity.start(mContext, obj.friendId.toString())
                }
            }


        }
    }
}
