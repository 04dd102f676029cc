/*
 * Opens the resort map by storing the resort in a companion field before the start intent, instead
 * of putting it in the Intent, and then attaches the map fragment, which reads that field. The
 * field is static and nothing here clears it, so it keeps the last resort until the next
 * startActivity call replaces it.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.SnowMapLoctionFragment
import com.project.snowballs.snowballs.R

/**
 * The map of one ski resort (with navigation): hosts SnowMapLoctionFragment, which reads the
 * resort from [snowSiteInfo].
 */
class SnowMapLocationActivity : BaseActivity() {

    companion object {
        var snowSiteInfo: SnowDetailResult.SnowSiteInfo? = null

        fun startActivity(context: Context, info: SnowDetailResult.SnowSiteInfo) {
            snowSiteInfo = info
            context.startActivity(Intent(context, SnowMapLocationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_snow_map_location

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first creation: after a configuration change the fragment manager restores the
        // existing fragment, and replacing it would rebuild the map. commitNow attaches it before
        // onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SnowMapLoctionFragment.newInstance())
                .commitNow()
        }
    }
}
