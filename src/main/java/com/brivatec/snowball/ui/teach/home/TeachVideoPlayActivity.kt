/*
 * Plays one teaching video in full screen with the gesture controls off, and shows a full-screen
 * popup when playback ends. The url comes from the "url" intent extra that start() sets, and a
 * built-in default is used when the extra is missing. The state listener ties the player to the
 * screen: the normal state triggers showFull, and completion leaves fullscreen and opens the
 * finish popup, whose buttons either dismiss it or close the activity.
 */
package com.brivatec.snowball.ui.teach.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button

import com.project.snowballs.snowballs.R
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.brivatec.snowball.extension.screenHeight
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.widget.MyStandardGSYVideoPlayer
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_teach_video_play.*

class TeachVideoPlayActivity : GSYBaseActivityDetail<MyStandardGSYVideoPlayer>() {
    // This is used only when the launching intent has no "url" extra.
    private var mUrl: String = "http://7xjmzj.com1.z0.glb.clouddn.com/20171026175005_JObCxCE2.mp4"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_video_play)
        // mUrl has to be set before initVideoBuilderMode runs, because getGSYVideoOptionBuilder
        // reads it to build the player options.
        intent.getStringExtra("url")?.let { mUrl = it }
        // The title, back and fullscreen controls are hidden, so the player shows only its
        // playback controls.
        playerView.titleTextView.visibility = View.GONE
        playerView.backButton.visibility = View.GONE
        playerView.fullscreenButton.visibility = View.GONE
        initVideoBuilderMode()
    }
    override fun onBackPressed() {
        // Back finishes the activity at once without calling the base class, so nothing from the
        // base runs on back.
        finish()
    }

    companion object {
        /**
         * The url is put under the same "url" key that onCreate reads.
         */
        fun start(context: Context, mUrl: String) {
            val intent = Intent(context, TeachVideoPlayActivity::class.java)
            intent.putExtra("url", mUrl)
            context.startActivity(intent)
        }
    }

    override fun getGSYVideoPlayer(): MyStandardGSYVideoPlayer {
        return playerView
    }

    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }
    /**
     * 需要自定义功能
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // The video is cached while it plays, starts as soon as it is prepared, takes no touch
        // gestures and stays locked to landscape in fullscreen. Each state change is logged before
        // it is handled.
        return GSYVideoOptionBuilder()
            .setUrl(mUrl)
            .setCacheWithPlay(true)
            .setVideoTitle("")
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setStartAfterPrepared(true)
            .setGSYStateUiListener {
                Log.e("videolog", it.toString())
                // On completion the player leaves window fullscreen before the popup opens, so the
                // popup is shown over the normal layout. The normal state switches to fullscreen.
                if (it == MyStandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                    playerView.onBackFullscreen() //退出全屏
                    GSYVideoManager.backFromWindowFull(this@TeachVideoPlayActivity);
                    showPop()
                }else if(it == MyStandardGSYVideoPlayer.CURRENT_STATE_NORMAL){
                    showFull()
                }
            }
    }

    // The body is empty, so this class adds no action of its own to a fullscreen click.
    override fun clickForFullScreen() {

    }

    /**
     * 播放结束弹窗
     */
    private fun showPop() {
        // The popup covers the whole screen and dims the content behind it to 0.3. Touches outside
        // it are not allowed to dismiss it, so the user must pick one of its two buttons.
        val mSharePop =
            EasyPopup.create()
                .setContentView(this, R.layout.pop_video_finish)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth())
                .setHeight(screenHeight())
                .setDimValue(0.3f)
                .apply()
        // OK only closes the popup and leaves the player screen open.
        mSharePop.findViewById<Button>(R.id.btnOk).setOnClickListener {
            mSharePop.dismiss()
        }
        // Close shuts the popup and then finishes the activity as well.
        mSharePop.findViewById<Button>(R.id.btClose).setOnClickListener {
            mSharePop.dismiss()
            finish()
        }
        mSharePop.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
