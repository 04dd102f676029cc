/*
 * Lists activities for one site. start records the site name and sets siteType to 1 in shared
 * companion fields. It also passes the id and name as extras. onCreate builds ActionListFragment
 * from the id extra and titles the screen with the name extra. The back icon finishes the screen.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zmatch.fragment.ActionListFragment
import kotlinx.android.synthetic.main.activity_match_common.*

class MatchCommonActivity : BaseActivity() {

    companion object {

         var siteType = 0
         var sitename = ""

         /**
          * These are the extra keys used by both start and onCreate. They must hold the same value
          * at both points, or the lookups return null.
          */
         var SITEID: String = "siteid"
         var SITENAME: String = "siteName"

        fun start(context: Context, siteid: String, siteName: String) {
            val starter = Intent(context, MatchCommonActivity::class.java)
            sitename = siteName
            // siteType stays 0 until start is first called, and from then on it stays at 1.
            siteType = 1
            starter.putExtra(SITEID, siteid)
            starter.putExtra(SITENAME, siteName)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_match_common
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses add rather than replace, and only when there is no saved state, so recreation does
        // not stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ActionListFragment.newInstance(intent.getStringExtra(SITEID)))
                .commitNow()
        }

        // If the extra is absent, Kotlin's nullable plus produces the text "null的活动" instead of
        // throwing.
        txtTitle.text = intent.getStringExtra(SITENAME) + "的活动"
        ivLeft.setOnClickListener {
            finish()
        }
    }
}
