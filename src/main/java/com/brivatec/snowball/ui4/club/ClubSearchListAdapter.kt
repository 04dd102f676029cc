/*
 * Shows club search results as rows and, when a row is tapped in search mode, records the current
 * search text as search history. Pages of results arrive through notify, which fills mData, and
 * each holder binds one ClubDetail from it. Binding and clicking both read the shared static
 * SearchActivity.SEARCH_CONTENT, and clicking also reads SEARCH_TYPE, so these values at bind or
 * click time decide what is highlighted and where history is written. History is kept in MMKV as a
 * Gson-encoded JSON array of strings.
 */
package com.brivatec.snowball.ui4.club

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubsearchListBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.ClubListResult.ClubListDetailBean
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.tencent.mmkv.MMKV

/**
 * searching defaults to true; passing false turns off both the name highlight and the history
 * recording on click.
 */
class ClubSearchListAdapter(private val searching: Boolean = true): BaseAdapter<ClubListDetailBean.ClubDetail, ClubSearchListAdapter.ClubSearchListViewHolder>() {

    /**
     * A refresh replaces the list, otherwise the page is appended; either way the whole data set
     * is redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<ClubListDetailBean.ClubDetail>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubSearchListViewHolder {
        return ClubSearchListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ClubSearchListViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }

    inner class ClubSearchListViewHolder(parent: ViewGroup) :
        BaseViewHolder<ClubListDetailBean.ClubDetail, ItemClubsearchListBinding>(
            parent,
            R.layout.item_clubsearch_list
        ) {
        override fun onBindViewHolder(obj: ClubListDetailBean.ClubDetail, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are replaced on every bind so each row spans the full list width and
            // wraps its content height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.ivAvatar.loadAvatarRound(obj.photoHead, 22)
            val spannableName = SpannableStringBuilder(obj.clubName)
            // The plain club list (ClubMainListFragment) neither highlights nor records an earlier search.
            SearchActivity.SEARCH_CONTENT?.takeIf { searching }?.let {
                // indexOf is case-sensitive and finds only the first match: for the name "Snow
                // Snow" and the text "Snow", start is 0 and end is 4, so only the first word turns
                // blue; with no match start is -1 and the guard below skips the span.
                val start = obj.clubName.indexOf(it)
                val end = start + it.length
                // Highlight only when the search text occurs in the name
                if (start >= 0) {
                    spannableName.setSpan(
                        ForegroundColorSpan(Color.parseColor("#528BFF")),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            mBinding.txtName.text = spannableName
            // Leader and mileage are shown after fixed prefix labels, and mileage also gets a unit
            // suffix.
            mBinding.txtCreator.text = "发起人：" + obj.leader
            mBinding.txtDistance.text = "总里程：" + obj.mileage + "公里"
            mBinding.txtLocation.text = obj.city

            // The detail screen opens for every tap; history recording happens only afterwards,
            // and only in search mode.
            mBinding.root.setOnClickListener {
                ClubDetailActivity.startActivity(mContext, obj.clubId.toString())
                if (!searching) return@setOnClickListener
                // SEARCH_TYPE 7 writes history under "sp_search_all", and every other type writes
                // under "sp_search_club".
                if (SearchActivity.SEARCH_TYPE == 7) {
                    // A missing key decodes to the empty default, so the first recorded search
                    // starts a new one-element list.
                    MMKV.defaultMMKV().decodeString("sp_search_all", "").let {
                        if (it.isNullOrEmpty()) {
                            val list =
                                arrayListOf(SearchActivity.SEARCH_CONTENT!!)
                            MMKV.defaultMMKV()
                                .encode("sp_search_all", SnowApp.getInstance().gson?.toJson(list))
                        } else {
                            // A TypeToken is needed because Gson cannot recover the String element
                            // type of a generic ArrayList from the class alone.
                            val type = object : TypeToken<ArrayList<String>>() {}.type
                            var list: ArrayList<String>? =
                                SnowApp.getInstance().gson?.fromJson(it, type)
                            // If the stored JSON parses to null or to an empty array, recording
                            // starts from a new empty list.
                            if (list.isNullOrEmpty()) {
                                list = arrayListOf()
                            }
                            SearchActivity.SEARCH_CONTENT?.let { key ->
                                list?.let { ll ->
                                    if (!ll.contains(key)) {
                                        // Duplicates are skipped and new terms go at the end, and
                                        // the store is rewritten only when something was added:
                                        // with ["ski"] stored, "ski" changes nothing, while "snow"
                                        // stores ["ski","snow"].
                                        ll.add(key)
                                        MMKV.defaultMMKV()
                                            .encode(
                                                "sp_search_all",
                                                SnowApp.getInstance().gson?.toJson(ll)
                                            )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the branch above, a null SEARCH_CONTENT here writes nothing, so no
                    // history entry is created.
                    MMKV.defaultMMKV().decodeString("sp_search_club", "").let {
                        if (it.isNullOrEmpty()) {
                            SearchActivity.SEARCH_CONTENT?.let { key ->
                                val list = arrayListOf(key)
                                MMKV.defaultMMKV()
                                    .encode("sp_search_club", SnowApp.getInstance().gson?.toJson(list))
                            }
                        } else {
                            val type = object : TypeToken<ArrayList<String>>() {}.type
                            var list: ArrayList<String>? =
                                SnowApp.getInstance().gson?.fromJson(it, type)
                            if (list.isNullOrEmpty()) {
                                list = arrayListOf()
                            }
                            SearchActivity.SEARCH_CONTENT?.let { key ->
                                list?.let { ll ->
                                    if (!ll.contains(key)) {
                                        ll.add(key)
                                        MMKV.defaultMMKV()
                                            .encode(
                                                "sp_search_club",
                                                SnowApp.getInstance().gson?.toJson(ll)
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
