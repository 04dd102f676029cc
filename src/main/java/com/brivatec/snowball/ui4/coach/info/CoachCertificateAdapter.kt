/*
 * Displays coach certificate images as small thumbnails, each loaded from certificateImage through
 * loadPic. notify clears the list first only on refresh and otherwise appends, then redraws all
 * items. Each holder is inflated from item_certificate_list and bound with the item at the same
 * index in mData.
 */
package com.brivatec.snowball.ui4.coach.info

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCertificateListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class CoachCertificateAdapter : BaseAdapter<CoachInfoResult.CertificateData, CoachCertificateAdapter.CoachCertificateViewHolder>() {
     /**
      * Appending without a refresh keeps earlier certificates ahead of the new ones, in arrival
      * order.
      */
     override fun notify(isRefresh: Boolean, data: ArrayList<CoachInfoResult.CertificateData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class CoachCertificateViewHolder(parent: ViewGroup) : BaseViewHolder<CoachInfoResult.CertificateData, ItemCertificateListBinding>(parent, R.layout.item_certificate_list) {
        override fun onBindViewHolder(obj: CoachInfoResult.CertificateData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Each thumbnail has a fixed 44dp width and WRAP_CONTENT height, set again on
            // every bind.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(dpToPx(mContext, 44), RecyclerView.LayoutParams.WRAP_CONTENT)
            // certificateImage goes to loadPic unchanged, so what an empty or missing image shows
            // depends on that extension.
            mBinding.ivPage.loadPic(obj.certificateImage)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachCertificateViewHolder {
        return CoachCertificateViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: CoachCertificateViewHolder, position: Int) {
        // Positions come from getItemCount, which is mData.size, so the index always falls within
        // mData.
        holder.onBaseBindViewHolder(mData[position], position)
    }
}
