/*
 * Opens the comment input window for a single-photo feed item when its comment button is tapped,
 * passing the feed id and the author's account id, both as strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 单图评论事件
 */
class PhotoSingleCommentClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        InputWidgetActivity.showInputWindow(
            holder.mContext,
            InputData(obj.feedId.toString(), obj.accountId.toString())
        )
    }
}
