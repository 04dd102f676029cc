/*
 * Opens the comment input window when a PhotoMul row is clicked, wrapping that row's feed id and
 * account id, turned into strings, in an InputData for the holder's context.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult

class HomePage4PhotoMulCommentListener(
    private val holder: HomePage4Adapter.HomePage4PhotoMulViewHolder, private val obj: DynamicListResult.DynamicListData
) : View.OnClickListener {
    override fun onClick(view: View) {
        InputWidgetActivity.showInputWindow(
            holder.mContext, InputData(obj.feedId.toString(), obj.accountId.toString())
        )
    }
}
