/*
 * Binds certificate records into two-column grid cards that show the organ name, level text and
 * image, and opens a photo preview with a shared-element transition when the image is tapped.
 * notify either replaces or extends mData, and each holder resizes its own root view to half the
 * usable width when it is bound.
 */
package com.brivatec.snowball.ui4.info

import android.app.Activity
import android.app.ActivityOptions
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPageListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.AllCertificateResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

/**
 *证书一览--Adapter
 */
class AllCetificatedListAdapter : BaseAdapter<AllCertificateResult.CertificateData, AllCetificatedListAdapter.AllCetificatedListViewHolder>() {



    /**
     * A refresh clears mData first so the new page replaces the old one; otherwise the items are
     * appended after the existing ones.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<AllCertificateResult.CertificateData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        // Notifies for the whole list, so every visible card is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllCetificatedListViewHolder {
        return AllCetificatedListViewHolder(parent)
    }

    override fun getItemCount(): Int=mData.size

    override fun onBindViewHolder(holder: AllCetificatedListViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }


    inner class AllCetificatedListViewHolder(parent: ViewGroup) : BaseViewHolder<AllCertificateResult.CertificateData, ItemPageListBinding>(parent = parent, layoutId = R.layout.item_page_list) {
         override fun onBindViewHolder(obj: AllCertificateResult.CertificateData, position: Int) {
            super.onBindViewHolder(obj, position)

            // 适配单双列
            val itemWidth = (screenWidth(mContext) - mContext.dpToPx(48)) / 2
            val px15 = mContext.dpToPx(15)
            // Width is half of the screen minus 48dp; for example, a 1080px screen where
            // dpToPx(48) is 144 gives (1080-144)/2 = 468px per card, with a 15dp top margin.
            val layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = px15
            mBinding.root.layoutParams = layoutParams

            mBinding.txtContent.text=obj.organName
            mBinding.txtLevel.text="等级："+obj.certificateLv
            loadPic(mBinding.ivPic,obj.certificateImage)



             mBinding.ivPic.setOnClickListener {

                 val intent = PhotoPreviewIntent(mContext, 1)
                 // The preview opens at index 0, which is the tapped certificate image.
                 intent.setCurrentItem(0)
                 val urls = arrayListOf<String>()
                 urls.add(obj.certificateImage)
                 urls.add("temp") // 随便造几个数据
                 intent.setPhotoPaths(urls)

                 // The cast requires the adapter's context to be an Activity; the tapped image
                 // view is the shared element, matched through the transitionPhoto string name.
                 val options = ActivityOptions.makeSceneTransitionAnimation(
                     mContext as Activity, it, niceString(this,R.string.transitionPhoto))

                 mContext.startActivity(intent, options.toBundle())
             }


        }

    }


}
