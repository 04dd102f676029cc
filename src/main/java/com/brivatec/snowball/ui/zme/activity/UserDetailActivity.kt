package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import com.brivatec.snowball.ui4.info.UserInfoActivity

/**
 * Another user's page. The old user page and UserInfoActivity do the same job (profile, follow,
 * share, medals), so start() hands the callers on to UserInfoActivity, the complete screen.
 * ACCOUNTID keeps the uid last opened, as the old page's fragment reads it.
 */
class UserDetailActivity {
    companion object {
        var ACCOUNTID: String = ""

        /** fromScan: opened after a QR scan; the page is the same either way. */
        fun start(context: Context, accountId: String, fromScan: Boolean = false) {
            ACCOUNTID = accountId
            UserInfoActivity.start(context, accountId)
        }
    }
}
