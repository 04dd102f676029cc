package com.brivatec.snowball.ui.zhome.activity

import android.content.Context
import android.view.View
import com.brivatec.snowball.ui4.detail.DetailNewActivity

/**
 * The earlier post detail screen. Post detail is ui4.detail.DetailNewActivity now; the earlier
 * lists still open it through this name, with the avatar and name views that the old screen used
 * for its entry animation.
 */
object DynamicNewActivity {
    fun start(context: Context, feedId: String, accountId: String, avatar: View?, name: View?) {
        DetailNewActivity.start(context, feedId, accountId)
    }
}
