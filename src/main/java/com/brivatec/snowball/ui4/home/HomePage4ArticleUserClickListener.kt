/*
 * Opens the author's profile when clicked, passing the item's account id as a string to
 * UserInfoActivity.start with the view holder's context.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.info.UserInfoActivity

internal class HomePage4ArticleUserClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        UserInfoActivity.start(holder.mContext, obj.accountId.toString())
    }
}
