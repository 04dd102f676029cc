/*
 * Full-screen landscape video player activity built on GSYVideoPlayer's detail base class. A
 * caller opens it through start, which passes the video address in the "url" extra. onCreate hides
 * the player's title, back and fullscreen controls, copies the extra into mUrl, applies the option
 * builder and goes full screen. The base class reaches the player view and options only through
 * the overridden getters. Without the extra, the activity finishes before any player setup.
 */
package com.brivatec.snowball.ui.teach.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.project.snowballs.snowballs.R
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brivatec.snowball.extension.loadPic

class TeachVideoPlayer2 : GSYBaseActivityDetail<StandardGSYVideoPlayer>() {

    private var mUrl: String =
        "http://7xjmzj.com1.z0.glb.clouddn.com/20171026175005_JObCxCE2.mp4"

    companion object {
        /**
         * The "url" key must match the one onCreate reads back.
         */
        fun start(context: Context,mUrl: String) {
            val intent = Intent(context, TeachVideoPlayer2::class.java)
            intent.putExtra("url", mUrl)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_video_player2)
        findViewById<StandardGSYVideoPlayer>(R.id.playerView).titleTextView.visibility =
            View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.playerView).backButton.visibility = View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.playerView).fullscreenButton.visibility =
            View.GONE
        val url = intent.getStringExtra("url")
        url?.let {
            // mUrl is assigned before initVideoBuilderMode because the builder that call uses
            // reads mUrl in setUrl.
            mUrl = it
            initVideoBuilderMode()
            showFull() //直接横屏
        } ?: run {
            finish()
            return
        }

    }

    /**
     * Overridden with no body, so a fullscreen click from the base class does nothing; full screen
     * is entered from onCreate instead.
     */
    override fun clickForFullScreen() {
    }

    /**
     * Returning false stops the detail view from following device rotation; together with
     * setLockLand(true), playback stays landscape.
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

    /**
     * The view is looked up on each call, so the layout must contain a StandardGSYVideoPlayer with
     * id playerView.
     */
    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer {
        return findViewById(R.id.playerView)
    }

    /**
     * Each call loads the cover into a new ImageView. setIsTouchWiget(true) keeps gestures in the
     * normal view while setIsTouchWigetFull(false) turns them off in full screen, and
     * setStartAfterPrepared(true) starts playback once the stream is prepared.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        val imageView =
            ImageView(this)
        imageView.loadPic("https://img1.baidu.com/it/u=253337507,2981296721&fm=26&fmt=auto&gp=0.jpg")
        return GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(mUrl)
            .setCacheWithPlay(true)
            .setVideoTitle("")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setStartAfterPrepared(true)
            .setShowDragProgressTextOnSeekBar(true)
            .setIsTouchWigetFull(false)
    }

    /**
     * Finishes directly instead of running the base class's back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
