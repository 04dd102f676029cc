/*
 * Opens the photo preview with a shared-element transition from the clicked view, then sends a
 * watch request for the feed item to the repository.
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

internal class HomePage4ArticlePhotoClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = PhotoPreviewIntent(holder.mContext, 1)
        intent.currentItem = 0
        val list = arrayListOf<String>()
        // The list holds the image URL followed by a "temp" entry, so the preview gets two paths
        // and starts on the first.
        list.addAll(arrayListOf(obj.imgUrl))
        list.add("temp")
        intent.photoPaths = list
        val options = ActivityOptions.makeSceneTransitionAnimation(
                holder.mContext as Activity,
                v,
                holder.niceString(R.string.transitionPhoto)
        )
        holder.mContext.startActivity(intent, options.toBundle())
        // Both outcomes go to the no-op consumers, so the watch call changes nothing on screen.
        SnowApp.instance.mDataRepository.addWatchApi(obj.feedId.toString())
                .subscribe(AddWatchSuccessConsumer, AddWatchErrorConsumer)
    }
}
