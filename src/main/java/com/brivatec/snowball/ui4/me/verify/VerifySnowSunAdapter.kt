/*
 * Shows snow sites with a check icon driven by one adapter-wide isSelect flag and mirrors that
 * flag into the shared TeachSnowSelectHomeActivity.snowListData list. Items are only appended or
 * replaced, with no filtering. Each click toggles the flag, redraws, updates the shared list and
 * posts to the key_coach_snow_single_select event channel.
 */
package com.brivatec.snowball.ui4.me.verify

import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemVerifySnowBinding
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.VerifySnowResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class VerifySnowSunAdapter() : BaseAdapter<VerifySnowResult.VerifySnowData, VerifySnowSunAdapter.VerifySnowSunViewHolder>() {

    override fun notify(isRefresh: Boolean, data: ArrayList<VerifySnowResult.VerifySnowData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifySnowSunViewHolder {
        return VerifySnowSunViewHolder(parent)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: VerifySnowSunViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    /**
     * There is one flag for the whole adapter, not one per row. It starts true, so every row draws
     * as checked, and a click on any row flips the icon on all rows.
     */
    var isSelect=true
    inner class VerifySnowSunViewHolder(parent: ViewGroup) : BaseViewHolder<VerifySnowResult.VerifySnowData, ItemVerifySnowBinding>(parent, R.layout.item_verify_snow) {
        override fun onBindViewHolder(obj: VerifySnowResult.VerifySnowData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivPic.loadPic(obj.siteHeadImage)
            mBinding.txtName.text = obj.siteName
            mBinding.txtLoc.text = obj.address
            mBinding.ivCheck.setImageResource(if (isSelect  ) {
                R.mipmap.im_verify_select_1
            } else {
                R.mipmap.im_verify_select_0
            })

            mBinding.root.setOnClickListener {
                isSelect=!isSelect
                notifyDataSetChanged()
                // Turning the flag on appends the clicked item without clearing the list. Turning
                // it off empties the whole shared list, including entries added elsewhere.
                if(isSelect){
                    TeachSnowSelectHomeActivity.snowListData.add(obj)
                }else{
                    TeachSnowSelectHomeActivity.snowListData.clear()
                }
                LiveEventBus.get().with("key_coach_snow_single_select").postValue(true)
            }
        }
    }


}
