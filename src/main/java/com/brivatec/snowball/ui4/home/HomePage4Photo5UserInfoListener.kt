/*
 * Opens the user info screen for the author of a Photo5 row, using only the item's account id
 * turned into a string, plus the holder's context.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui4.info.UserInfoActivity

class HomePage4Photo5UserInfoListener(
    private val holder: HomePage4Adapter.HomePage4Photo5ViewHolder, private val obj: DynamicListResult.DynamicListData
) : View.OnClickListener {
    override fun onClick(view: View) {
        UserInfoActivity.start(holder.mContext, obj.accountId.toString())
    }
}
