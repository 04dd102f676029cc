/*
 * Shows a list of image URLs as rounded pictures and starts a photo preview with a shared-element
 * transition when one is tapped. Each holder reads the adapter's mData when it is clicked, so the
 * preview gets the list as it stands at that moment.
 */
package com.brivatec.snowball.ui4.detail

import android.app.Activity
import android.app.ActivityOptions
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPhoto4Binding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

class Photo4Adapter : BaseAdapter<String, Photo4Adapter.Photo4ViewHolder>() {
    /**
     * With isRefresh true the list is replaced, and with false it is appended to. For example, 3
     * items plus notify(false, 2 items) gives 5, and notify(true, 2 items) gives 2. Every row is
     * then rebound.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<String>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Photo4ViewHolder {
        return Photo4ViewHolder(parent)
    }

    override fun getItemCount() = mData.size


    override fun onBindViewHolder(holder: Photo4ViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    inner class Photo4ViewHolder(parent: ViewGroup) : BaseViewHolder<String, ItemPhoto4Binding>(parent, R.layout.item_photo4) {
        override fun onBindViewHolder(obj: String, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.ivPhoto.loadRoundPic(obj,8)
            //图片预览
            mBinding.ivPhoto.setOnClickListener {
                // The tapped position becomes the preview's starting item. The preview receives a
                // copy of the whole list, so it can page through every image.
                val intent = PhotoPreviewIntent(mContext, 1)
                intent.currentItem = position
                val imgs = arrayListOf<String>()
                imgs.addAll(mData)
                imgs.add( "temp")//末尾追加一个占位项
                intent.setPhotoPaths(imgs)
                (mContext as Activity).let {act->
                    val transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(act, it, niceString(R.string.transitionPhoto))
                    act.startActivity(intent, transitionActivityOptions.toBundle())
                }
            }
        }
    }

}
