/*
 * Opens the comment input window for one feed item when clicked, passing the item's feed id and
 * account id to InputData as strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData

internal class HomePage4ArticleCommentClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        InputWidgetActivity.showInputWindow(holder.mContext,
                InputData(obj.feedId.toString(), obj.accountId.toString()))
    }
}
