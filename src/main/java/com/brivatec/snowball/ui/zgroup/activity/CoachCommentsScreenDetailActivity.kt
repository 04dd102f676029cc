/*
 * Shows the detail of one coach comment entry. startActivity stores the feed id under "feedId",
 * and on first creation onCreate wraps it in a CoachCommentsScreenDetailFragment placed in
 * R.id.container.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.CoachCommentsScreenDetailFragment

class CoachCommentsScreenDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
    return R.layout.activity_coach_comments_screen_detail
}
    companion object {
        const val FEEDID = "feedId"

        /**
         * The feed id is the only extra. The companion constant is the single source of its key.
         */
        fun startActivity(context: Context, feedId: String) {
            val starter = Intent(context, CoachCommentsScreenDetailActivity::class.java)
                .putExtra(FEEDID, feedId)
            context.startActivity(starter)
        }
    }
    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, the restored fragment already occupies the container, so the
        // transaction is skipped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CoachCommentsScreenDetailFragment.newInstance(intent.getStringExtra(FEEDID))
                )
                .commitNow()
        }
    }
}
