/*
 * Adapter for the club photo grid: each cell loads a rounded image, and tapping it opens a preview
 * of every photo in the list with a shared-element transition. Items live in mData, inherited from
 * BaseAdapter, and change only through notify, which either replaces them or appends to them.
 */
package com.brivatec.snowball.ui4.club.photo

import android.app.Activity
import android.app.ActivityOptions
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemClubPhotoDetailBinding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.net.data.ClubPhotoDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import java.util.ArrayList

class ClubPhotoDetailAdapter :
    BaseAdapter<ClubPhotoDetailResult.ClubPhotoDetailData, ClubPhotoDetailAdapter.ClubPhotoDetailViewHolder>() {


    /**
     * With isRefresh the old items are dropped first; otherwise data is appended, so 3 items plus
     * notify(false, two items) gives 5. The whole list is redrawn in either case.
     */
    override fun notify(
        isRefresh: Boolean,
        data: ArrayList<ClubPhotoDetailResult.ClubPhotoDetailData>
    ) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClubPhotoDetailViewHolder {
        return ClubPhotoDetailViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ClubPhotoDetailViewHolder, position: Int) {
        val item = mData[position]
        holder.onBaseBindViewHolder(item, position)
    }


    /**
     * Declared inner so that the click handler can read the adapter's mData.
     */
    inner class ClubPhotoDetailViewHolder(parent: ViewGroup) :
        BaseViewHolder<ClubPhotoDetailResult.ClubPhotoDetailData, ItemClubPhotoDetailBinding>(
            parent,
            R.layout.item_club_photo_detail
        ) {
        override fun onBindViewHolder(obj: ClubPhotoDetailResult.ClubPhotoDetailData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivPhoto.loadRoundPic(obj.imageUrl, 5)
            mBinding.ivPhoto.setOnClickListener {
                // The preview starts at the tapped cell's position, captured when the cell was
                // bound. It receives the URLs of all items held at click time, with one extra
                // entry appended after them.
                val intent = PhotoPreviewIntent(mContext, 1)
                intent.currentItem = position
                val list = mData.mapTo(ArrayList<String>()) { it.imageUrl }
                list.add("temp")
                intent.photoPaths = list
                // The tapped image is animated into the preview under the transition name from
                // R.string.transitionPhoto; the cast requires the holder's context to be an
                // Activity.
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    mContext as Activity,
                    it,
                    niceString(R.string.transitionPhoto)
                )
                mContext?.startActivity(intent, options.toBundle())
            }
        }
    }

}
