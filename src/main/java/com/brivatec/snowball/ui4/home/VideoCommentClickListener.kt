/*
 * Opens the comment input window for a video feed item on tap, passing the holder's context with
 * the feed id and author account id converted to strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4VideoViewHolder

/**
 *  desc   : 视频评论事件
 */
class VideoCommentClickListener(
    private val holder: HomePage4VideoViewHolder,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        InputWidgetActivity.showInputWindow(
            holder.mContext,
            InputData(obj.feedId.toString(), obj.accountId.toString())
        )
    }
}
