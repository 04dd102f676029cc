/*
 * Opens a map screen hosting ShowMapViewFragment. The caller's type is stored in the shared
 * companion field TYPE rather than in the Intent.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zhome.fragment.ShowMapViewFragment

class LocationSelectActivity : BaseActivity() {

    companion object {
        /**
         * Starts at 0. Each start call overwrites it, so the value always reflects the latest
         * launch across all instances.
         */
        var TYPE : Int = 0
        fun start(context: Context, type: Int) {
            TYPE = type
            context.startActivity(Intent(context, LocationSelectActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location_select
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation inserts the map fragment, and commitNow attaches it before
        // onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ShowMapViewFragment.newInstance())
                .commitNow()
        }
    }


}
