/*
 * Lists the coaches for one site. startActivity stores the site id, and onCreate builds a
 * CoachTotalFragment from it inside R.id.container, unless the activity is being restored.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.CoachTotalFragment

class CoachTotalActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_coach_total
    }
    companion object{
        const val SITEID="siteID"
        fun startActivity(context: Context, siteId: String) {
            val starter = Intent(context, CoachTotalActivity::class.java)
                .putExtra(SITEID,siteId)
            context.startActivity(starter)
        }
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow adds the fragment synchronously on a fresh start only.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CoachTotalFragment.newInstance(intent.getStringExtra(SITEID))
                )
                .commitNow()
        }
    }
}
