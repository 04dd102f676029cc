/*
 * Opens the author's profile from the Photo24 view holder type, passing the item's account id as a
 * string to UserInfoActivity.start with that holder's context.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.ui4.info.UserInfoActivity

internal class HomePage4Photo24UserClickListener(
        private val holder: HomePage4Adapter.HomePage4Photo24ViewHolder,
        private val obj: DynamicListData
) : View.OnClickListener {
    override fun onClick(v: View) {
        UserInfoActivity.start(holder.mContext, obj.accountId.toString())
    }
}
