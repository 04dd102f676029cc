package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.SnowDetailFragment
import com.project.snowballs.snowballs.R

/**
 * The ski-resort detail screen: hosts SnowDetailFragment, which loads the resort whose id is held
 * in [siteid].
 */
class SnowDetailActivity : BaseActivity() {

    companion object {
        const val SITE_ID = "siteId"

        /** The resort shown last; SnowDetailFragment reads it to load and reload the detail. */
        var siteid: String = ""

        fun start(context: Context, siteId: String) {
            siteid = siteId
            context.startActivity(Intent(context, SnowDetailActivity::class.java).putExtra(SITE_ID, siteId))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_snow_detail

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(SITE_ID)?.let { siteid = it }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SnowDetailFragment.newInstance())
                .commitNow()
        }
    }
}
