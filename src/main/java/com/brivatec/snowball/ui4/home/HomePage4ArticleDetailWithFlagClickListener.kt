/*
 * Same navigation as HomePage4ArticleDetailClickListener, except that true is passed as a fourth
 * argument to DetailNewActivity.start, which decides what that flag changes.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.detail.DetailNewActivity

internal class HomePage4ArticleDetailWithFlagClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        DetailNewActivity.start(holder.mContext, obj.feedId.toString(), obj.accountId.toString(), true)
    }
}
