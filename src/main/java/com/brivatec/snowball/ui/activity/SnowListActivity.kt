/*
 * Hosts the snow field list fragment and keeps the user's coordinates from LocationMan in public
 * fields. The fragment is added only on a fresh start, because after recreation the fragment
 * manager restores it itself. The screen closes when a "key_snow_select_finish" event is posted,
 * and on destruction it clears TeachHomeLeftFragment's selection flag.
 */
package com.brivatec.snowball.ui.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.SnowListFragment
import com.brivatec.snowball.ui4.teach.TeachHomeLeftFragment

/**
 * @ClassName SnowListActivity
 *
 * @Description 雪场列表
 */
class SnowListActivity : BaseActivity() {

    companion object {

        /**
         * The scene-transition bundle is built from an Activity, so callers must pass one rather
         * than a plain Context.
         */
        fun start(context: Activity) {
            val intent = Intent(context, SnowListActivity::class.java)
            val compat = ActivityOptions.makeSceneTransitionAnimation(context)
            context.startActivity(intent, compat.toBundle())
        }
    }

    override fun isShowBannerAd() = false

    override fun getLayoutId(): Int {
        return R.layout.activity_snow_list
    }

    override fun initLoading(): View? = null

    var userLat: Double? = null
    var userLon: Double? = null
    var userCity: String? = null

    /**
     * Coordinates are read when the activity is constructed and read again in onCreate, so the
     * fields hold the newer values once the screen exists; index 0 is latitude and index 1
     * longitude.
     */
    init {
        userLat = LocationMan.newInstance().latitudeAndLongitude.get(0)
        userLon = LocationMan.newInstance().latitudeAndLongitude.get(1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userLat = LocationMan.newInstance().latitudeAndLongitude.get(0)
        userLon = LocationMan.newInstance().latitudeAndLongitude.get(1)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_snow_container, SnowListFragment())
                .commitNow()
        }
        LiveEventBus.get().with("key_snow_select_finish")
            .observe(this, Observer {
                finish()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        TeachHomeLeftFragment.isSnowSelectState = false
    }
}
