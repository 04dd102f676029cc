/*
 * Opens the detail screen for a Photo24 row's feed item on click. It passes the holder's context
 * and the item's feed id and account id, both turned into strings.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui4.detail.DetailNewActivity

class HomePage4Photo24DetailListener(
    private val holder: HomePage4Adapter.HomePage4Photo24ViewHolder, private val obj: DynamicListResult.DynamicListData
) : View.OnClickListener {
    override fun onClick(view: View) {
        DetailNewActivity.start(
            holder.mContext, obj.feedId.toString(), obj.accountId.toString()
        )
    }
}
