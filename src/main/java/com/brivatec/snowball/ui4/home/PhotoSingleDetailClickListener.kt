/*
 * Opens the detail screen for a single-photo feed item when it is tapped, passing the holder's
 * context and the feed id and author account id as strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.detail.DetailNewActivity
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 点击事件，显示详情页面
 */
class PhotoSingleDetailClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        DetailNewActivity.start(holder.mContext, obj.feedId.toString(), obj.accountId.toString())
    }
}
