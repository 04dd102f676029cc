/*
 * Opens the user info screen for a video feed item's author on tap, using the holder's context and
 * the author's account id as a string.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4VideoViewHolder
import com.brivatec.snowball.ui4.info.UserInfoActivity

/**
 *  desc   : 点击跳转用户信息页
 */
class VideoUserClickListener(
    private val holder: HomePage4VideoViewHolder,
    private val obj: DynamicListData
): View.OnClickListener {
    override fun onClick(it: View?) {
        UserInfoActivity.start(holder.mContext, obj.accountId.toString())
    }
}
