/*
 * Mirrors the club finder, but hosts FindPhotoFragment. Launching needs an Activity for the
 * transition options bundle. onCreate applies full-screen layout flags before super and then calls
 * Util.setColor. It adds the fragment synchronously with commitNow, only on first creation.
 * isShowBannerAd returns false, and getContainer resolves the bannerView FrameLayout, so the base
 * class receives a container even though ads are disabled.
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
import com.brivatec.snowball.ui.zgroup.fragment.FindPhotoFragment
import com.brivatec.snowball.utils.Util

class FindPhotoActivity : BaseActivity() {
    companion object {

        fun startActivity(context: Activity) {
            val intent = Intent(context, FindPhotoActivity::class.java)
            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_find_photo
    }

    override fun initLoading(): View? {
        return  null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        super.onCreate(savedInstanceState)
        // The hex literal is a Long because it exceeds Int.MAX_VALUE. toInt() keeps the same 32
        // bits as a signed ARGB colour.
        Util.setColor(this, 0xFF8DCBE2.toInt(), 0)
        // The null check prevents a second FindPhotoFragment from replacing the one restored after
        // rotation or process recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.jaeger.library.R.id.container, FindPhotoFragment())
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
