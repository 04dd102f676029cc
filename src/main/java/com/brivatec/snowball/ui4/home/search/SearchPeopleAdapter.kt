/*
 * Shows people search results in a RecyclerView, one row per account with avatar, nickname, level
 * and a hobby icon. Tapping the avatar or the whole row opens that account in UserInfoActivity.
 * The current search text is read from SearchActivity.SEARCH_CONTENT at bind time and highlighted
 * inside each nickname. New results arrive through notify, which either replaces or extends the
 * list.
 */
package com.brivatec.snowball.ui4.home.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSearchPeopleBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.info.UserInfoActivity

class SearchPeopleAdapter: BaseAdapter<PeopleListResult.PeopleData, SearchPeopleAdapter.SearchPeopleViewHolder>() {
    class SearchPeopleViewHolder(parent: ViewGroup): BaseViewHolder<PeopleListResult.PeopleData, ItemSearchPeopleBinding>(parent, R.layout.item_search_people) {

        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are set on every bind so each row fills the parent's width and wraps
            // its height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            obj.headImage?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 22)
            }
            mBinding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(mContext, obj.accountId.toString())
            }

            // Only the first, case-sensitive match is coloured. For search text "an" in "Dana",
            // start is 1 and end is 3, so "an" turns blue. With no search text the name stays
            // plain.
            val nameSpannable = SpannableStringBuilder(obj.nickName).apply {
                // 给部分文字添加高亮效果
                SearchActivity.SEARCH_CONTENT?.let {
                    if (obj.nickName.contains(it)) {
                        val start = obj.nickName.indexOf(it)
                        val end = start + it.length
                        setSpan(ForegroundColorSpan(Color.parseColor("#528BFF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }

            mBinding.txtName.text = nameSpannable
            // Hobby value 1 picks the single icon, and any other value picks the double icon.
            mBinding.txtHobby.setCompoundDrawablesWithIntrinsicBounds(if (obj.hobby == 1) R.mipmap.im_club_tip_single else R.mipmap.im_club_tip_double, 0, 0, 0)
            mBinding.txtHobby.text = "${obj.level}级"
            mBinding.root.setNetClick {
                UserInfoActivity.start(mContext, obj.accountId.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: SearchPeopleViewHolder, position: Int) {
        mData?.let {
            holder.onBaseBindViewHolder(it[position], position)
        }
    }

    override fun getItemCount(): Int {
        // With no data list the adapter reports zero rows.
        return mData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPeopleViewHolder {
        return SearchPeopleViewHolder(parent)
    }

    /**
     * When isRefresh is true the old rows are cleared first, as for a new search. When it is false
     * the rows are appended, as for a next page. notifyDataSetChanged then rebinds every row,
     * which also reapplies the highlight.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<PeopleListResult.PeopleData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
