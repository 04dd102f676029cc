/*
 * Lists cut history entries, each row showing an avatar, a nickname, the creation time and the
 * amount prefixed with "-¥". A null or empty head image falls back to the app logo, and a null or
 * empty nickname to the fixed app name.
 */
package com.brivatec.snowball.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCutHistoryBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.toTimeYMDHMS
import com.brivatec.snowball.net.data.CutRecordData

class CutRecordAdapter2(val list: List<CutRecordData>) :
    RecyclerView.Adapter<CutRecordAdapter2.CutRecordViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CutRecordViewHolder =
        CutRecordViewHolder(parent)

    override fun onBindViewHolder(holder: CutRecordViewHolder, position: Int) {
        holder.onBaseBindViewHolder(list[position], position)
    }

    override fun getItemCount(): Int = list.size

    class CutRecordViewHolder(parent: ViewGroup) :
        BaseViewHolder<CutRecordData, ItemCutHistoryBinding>(
            parent,
            R.layout.item_cut_history
        ) {

        override fun onBindViewHolder(obj: CutRecordData, position: Int) {
            super.onBindViewHolder(obj, position)
            val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // Each bind sets the root's layout params so the row fills the width and wraps its
            // height.
            mBinding.root.layoutParams = layoutParams

            if (obj.headImage.isNullOrEmpty()) {
                mBinding.ivAvatar.setImageResource(R.mipmap.icon_logo)
            } else {
                obj.headImage?.let { mBinding.ivAvatar.loadAvatarRound(it, 30) }
            }

            if (obj.nickName.isNullOrEmpty()) mBinding.txtName.text = "雪团儿" else
                mBinding.txtName.text = obj.nickName

            // The formatted time comes from the toTimeYMDHMS extension called on the text view
            // itself.
            mBinding.txtTime.text = mBinding.txtTime.toTimeYMDHMS(obj.createTime!!)

            if (obj.bargainPrice!! < 0) mBinding.txtPrice.text = "-¥" + obj.bargainPrice else
                mBinding.txtPrice.text = "-¥" + obj.bargainPrice

            // A no-op listener makes tapping the row do nothing.
            mBinding.root.setOnClickListener { }
        }
    }
}
