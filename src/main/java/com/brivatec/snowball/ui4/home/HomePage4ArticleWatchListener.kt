/*
 * Implements IWatchListener so that an onWatch callback opens the feed detail screen for this
 * item, with the same feed id and account id as a detail click.
 */
package com.brivatec.snowball.ui4.home

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.detail.DetailNewActivity
import com.brivatec.snowball.ui4.pub.IWatchListener

internal class HomePage4ArticleWatchListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : IWatchListener {
    override fun onWatch() {
        DetailNewActivity.start(holder.mContext, obj.feedId.toString(), obj.accountId.toString())
    }
}
