package com.brivatec.snowball.ui.base

import android.widget.Toast
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Base of the main screen, whose tabs play videos: players are released with the screen, and
 * checkMainBack() implements "press back again to exit".
 */
abstract class SnowVideoBaseActivity : BaseActivity() {
    private var lastBackTime = 0L

    /**
     * True on the second back press within EXIT_INTERVAL ms; the first press only shows a hint.
     */
    fun checkMainBack(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastBackTime < EXIT_INTERVAL) {
            lastBackTime = 0L
            return true
        }
        lastBackTime = now
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    companion object {
        const val EXIT_INTERVAL = 2000L
    }
}
