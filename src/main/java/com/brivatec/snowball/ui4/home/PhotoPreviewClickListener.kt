/*
 * Handles a tap on a single-photo feed item's image. It opens the photo preview screen at its
 * first entry, with a shared-element transition from the tapped view. It then sends a view report
 * for the feed item through the repository, and both the result and any error of that report are
 * ignored.
 */
package com.brivatec.snowball.ui4.home

import android.app.Activity
import android.app.ActivityOptions
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 点击预览图片
 */
class PhotoPreviewClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View) {
        val photoPreviewIntent = PhotoPreviewIntent(holder.mContext, 1)
        photoPreviewIntent.setCurrentItem(0)
        val list = arrayListOf<String>()
        list.addAll(arrayListOf(obj.imgUrl))
        list.add("temp")
        photoPreviewIntent.setPhotoPaths(list)
        // The cast requires the holder's context to be an Activity; any other context makes the
        // tap throw ClassCastException.
        val options = ActivityOptions.makeSceneTransitionAnimation((holder.mContext as Activity), it, holder.niceString(R.string.transitionPhoto))
        holder.mContext.startActivity(photoPreviewIntent, options.toBundle())
        //添加浏览上传
        SnowApp.instance.mDataRepository
            .addWatchApi(obj.feedId.toString())
            .subscribe(WatchSuccessConsumer, WatchErrorConsumer)
    }
}
