/*
 * Hosts MatrixStyleVideoDetailFragment for the video id passed in the launch intent under VIDEOID.
 * The fragment is created and committed synchronously into R.id.container only on a fresh start.
 * On recreation the fragment manager restores the existing fragment.
 */
package com.brivatec.snowball.ui.zhomepage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zhomepage.fragment.MatrixStyleVideoDetailFragment

/**
 * @desc: 矩阵风格视频详情
 */
class MatrixStyleVideoDetailActivity : BaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_matrix_style_video_detail
    companion object{
        const val VIDEOID = "videoId"
        /**
         * Starts this screen with the video id stored under VIDEOID.
         */
        fun startActivity(context: Context, videoId: String) {
            context.startActivity(
                    Intent(context, MatrixStyleVideoDetailActivity::class.java).apply {
                        putExtra(VIDEOID, videoId)
                    })
        }
    }

    override fun initLoading(): View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the restored fragment is not replaced by a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MatrixStyleVideoDetailFragment.newInstance(intent.getStringExtra(VIDEOID)))
                    .commitNow()
        }
    }

}
