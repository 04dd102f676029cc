/*
 * Opens VideoPlayListActivity with the holder's context, passing the clicked item's feedId and
 * accountId as strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult

class VideoHolderOpenClickListener(
    private val holder: HomePage4Adapter.HomePage4VideoViewHolder,
    private val data: DynamicListResult.DynamicListData
) :
    View.OnClickListener {
    override fun onClick(it: View) {
        VideoPlayListActivity.start(
            holder.mContext,
            data.feedId.toString(),
            data.accountId.toString()
        )
    }
}
