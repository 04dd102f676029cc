/*
 * Hosts FindClubFragment in a full-screen layout with a scene-transition entrance. startActivity
 * needs an Activity because makeSceneTransitionAnimation builds its options bundle from one.
 * onCreate sets layout flags, calls super, passes a colour to Util.setColor, and attaches the
 * fragment only when there is no saved state. Banner ads are switched off, and getContainer hands
 * back the FrameLayout with id bannerView.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.FindClubFragment
import com.brivatec.snowball.utils.Util

class FindClubActivity  : BaseActivity() {
    companion object {

        fun startActivity(context: Activity) {
            val intent = Intent(context, FindClubActivity::class.java)
            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_find_club
    }

    override fun initLoading(): View? {
        return  null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // LAYOUT_FULLSCREEN lets the content draw under the status bar. LAYOUT_STABLE keeps the
        // insets constant when system bars show or hide. Both are set before super.onCreate runs.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        super.onCreate(savedInstanceState)
        // 0xFF8DCBE2 is beyond Int range, so Kotlin types it as a Long, and toInt() is needed to
        // get the ARGB Int.
        Util.setColor(this, 0xFF8DCBE2.toInt(), 0)
        // A recreated activity already has its fragment restored by the fragment manager.
        // Replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.jaeger.library.R.id.container, FindClubFragment())
                .commitNow()

        }

    }

    override fun isShowBannerAd(): Boolean {
        return false
    }

    override fun getContainer(): ViewGroup {
        return findViewById<FrameLayout>(R.id.bannerView)
    }
}
