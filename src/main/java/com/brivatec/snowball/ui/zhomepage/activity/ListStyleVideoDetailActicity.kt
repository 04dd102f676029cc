/*
 * Hosts ListStyleVideoDetailFragment2 for the video id passed in the launch intent. On first
 * creation it commits the fragment synchronously into R.id.container. After recreation it reuses
 * the fragment the manager restored, so the back-press delegate and container stay in sync. Back
 * presses go to the fragment first. Results with request code 11101 are handed to the Tencent SDK,
 * which shows toasts.
 */
package com.brivatec.snowball.ui.zhomepage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zhomepage.fragment.ListStyleVideoDetailFragment2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * @desc: 列表风格视频详情
 */
class ListStyleVideoDetailActicity : BaseActivity(){
    /**
     * Kept so onBackPressed can ask the fragment whether to finish.
     */
    private var fragment: ListStyleVideoDetailFragment2? = null

    override fun getLayoutId()= R.layout.activity_list_style_video_detail_acticity

    companion object {
        const val VIDEOID = "videoId"
        /**
         * Starts this screen with the video id stored under VIDEOID.
         */
        fun startActivity(context: Context, videoId: String){
            context.startActivity(
                    Intent(context, ListStyleVideoDetailActicity::class.java).apply {
                        putExtra(VIDEOID, videoId)
                    }
            )
        }
    }
    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = intent.getStringExtra(VIDEOID)
        // After recreation the restored fragment is found by container id; a new instance is built
        // only when none is there.
        fragment = supportFragmentManager.findFragmentById(R.id.container) as? ListStyleVideoDetailFragment2
                ?: ListStyleVideoDetailFragment2.newInstance(videoId)
        // Only a fresh start commits the fragment, so a restored one is not replaced by a
        // duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment!!)
                    .commitNow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is routed to the Tencent SDK; every result, including this one,
        // still reaches super afterward.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
                override fun onCancel() {
                    niceToast("cancel")
                }

                override fun onComplete(p0: Any?) {
                    niceToast("complete:$p0")
                    Log.e("qqlogin", "complete:$p0")
                }

                override fun onError(p0: UiError?) {
                    niceToast("error:${p0?.errorMessage}")

                }
            })
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The activity closes only when the fragment returns true; if the fragment is null, the
        // press is ignored.
        if (fragment?.onBackPressed() == true) {
            super.onBackPressed()
        }
    }
}
