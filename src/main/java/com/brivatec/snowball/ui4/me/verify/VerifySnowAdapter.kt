/*
 * Shows a list of snow sites that can be narrowed by city or by name and lets the user pick a
 * single site. Every loaded item is kept in oriData, while mData holds only those passing
 * currentFilter, so refreshCity and refreshSearch can rebuild the visible rows without reloading.
 * The pick is kept in the shared TeachSnowSelectHomeActivity.snowListData list. Each row reads
 * that list to draw its check icon, and a click replaces its contents and posts to the
 * key_coach_snow_single_select0 event channel.
 */
package com.brivatec.snowball.ui4.me.verify

import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemVerifySnowBinding
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.VerifySnowResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class VerifySnowAdapter() : BaseAdapter<VerifySnowResult.VerifySnowData, VerifySnowAdapter.VerifySnowViewHolder>() {
    /**
     * Every item received through notify, unfiltered, from which both refresh methods rebuild
     * mData.
     */
    private var oriData = ArrayList<VerifySnowResult.VerifySnowData>()
    /** The filter last applied by refreshCity or refreshSearch. */
    private var currentFilter: (VerifySnowResult.VerifySnowData) -> Boolean = { true }
    /**
     * Keeps items whose address contains city, and an empty city shows all. This replaces any name
     * filter, so city and name never apply together: with addresses "North Park" and "South Hill",
     * refreshCity("Park") leaves one row, and a later refreshSearch("") shows both again.
     */
    fun refreshCity(city: String) {
        currentFilter = { city.isEmpty() || it.address.contains(city) }
        mData.clear()
        oriData.forEach {
            if (city.isEmpty() || it.address.contains(city)) {
                mData.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Works like refreshCity but matches siteName, and it drops any city filter.
     */
    fun refreshSearch(name: String) {
        currentFilter = { name.isEmpty() || it.siteName.contains(name) }
        mData.clear()
        oriData.forEach {
            if (name.isEmpty() || it.siteName.contains(name)) {
                mData.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * New items go into oriData unfiltered and into mData only if they pass the active filter.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<VerifySnowResult.VerifySnowData>) {
        // A refresh empties both lists; otherwise the new page is appended to what is already
        // there.
        if (isRefresh) {
            mData.clear()
            oriData.clear()
        }
        // Only mData is filtered, so items hidden now can come back when the filter changes.
        mData.addAll(data.filter(currentFilter))
        oriData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifySnowViewHolder {
        return VerifySnowViewHolder(parent)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: VerifySnowViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    inner class VerifySnowViewHolder(parent: ViewGroup) : BaseViewHolder<VerifySnowResult.VerifySnowData, ItemVerifySnowBinding>(parent, R.layout.item_verify_snow) {
        override fun onBindViewHolder(obj: VerifySnowResult.VerifySnowData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivPic.loadPic(obj.siteHeadImage)
            mBinding.txtName.text = obj.siteName
            mBinding.txtLoc.text = obj.address
            // A row shows as checked only when its siteId equals that of the first entry in the
            // shared list.
            mBinding.ivCheck.setImageResource(if (TeachSnowSelectHomeActivity.snowListData.isNotEmpty() &&
                TeachSnowSelectHomeActivity.snowListData[0].siteId == obj.siteId) {
                R.mipmap.im_verify_select_1
            } else {
                R.mipmap.im_verify_select_0
            })
            mBinding.root.setOnClickListener {
                // Clicking the row that is already picked only shows a toast and changes nothing.
                if (TeachSnowSelectHomeActivity.snowListData.isNotEmpty() &&
                    TeachSnowSelectHomeActivity.snowListData[0].siteId == obj.siteId) {
                    niceContext().niceToast("只可选择一个常驻雪场")
                    return@setOnClickListener
                }
                // Clearing before adding keeps at most one site in the list, and the full redraw
                // unchecks the previously picked row.
                TeachSnowSelectHomeActivity.snowListData.clear()
                TeachSnowSelectHomeActivity.snowListData.add(obj)
                notifyDataSetChanged()
                LiveEventBus.get().with("key_coach_snow_single_select0").postValue(true)
            }
        }
    }


}
