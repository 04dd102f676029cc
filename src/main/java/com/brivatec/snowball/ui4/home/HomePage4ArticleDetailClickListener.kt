/*
 * Opens the feed detail screen for the clicked item, passing its feed id and account id as strings
 * to DetailNewActivity.start without the extra boolean argument.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.detail.DetailNewActivity

internal class HomePage4ArticleDetailClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        DetailNewActivity.start(holder.mContext, obj.feedId.toString(), obj.accountId.toString())
    }
}
