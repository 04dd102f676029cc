/*
 * Collects a star rating and review text for one resort and sends them as one review. The caller
 * passes type, site id and site name as extras through start, and publish reads them back only at
 * send time. Both inputs are checked before any network call. The publish button is disabled for
 * the length of the request and re-enabled in both the success and the error consumer. Only a 200
 * answer posts to the bus and closes the screen; any other code leaves the form as typed.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.base.BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_snow_comment.*

/**
 * Writes a review (点评) of a ski resort: stars and text go to feed/siteFeed; on success the detail
 * screen is told through the bus key addsnowcomment and this screen closes.
 */
class SnowCommentActivity : BaseActivity() {

    companion object {
        const val TYPE = "type"
        const val SITE_ID = "siteId"
        const val SITE_NAME = "siteName"

        /**
         * Use this rather than building the Intent by hand, so the extra keys match what onCreate
         * and publish read back; siteName becomes the title.
         */
        fun start(context: Context, type: Int, siteId: String, siteName: String) {
            context.startActivity(
                Intent(context, SnowCommentActivity::class.java)
                    .putExtra(TYPE, type)
                    .putExtra(SITE_ID, siteId)
                    .putExtra(SITE_NAME, siteName)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_snow_comment

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtTitle.text = intent.getStringExtra(SITE_NAME)
        ivBack.setOnClickListener { finish() }
        txtPub.setOnClickListener { publish() }
    }

    private fun publish() {
        val content = edtContent.text.toString().trim()
        // RatingBar gives a Float and toInt truncates it, so 3.5 stars is sent as grade 3 and half
        // a star becomes 0, which the check below rejects.
        val grade = ratingBar.rating.toInt()
        if (grade <= 0) {
            niceToast("请给雪场打分")
            return
        }
        if (content.isEmpty()) {
            niceToast("请输入点评内容")
            return
        }
        // Disabled so a second tap cannot send the same review again while this request is
        // pending.
        txtPub.isEnabled = false
        // Arguments are the text, the type extra (0 when absent), the site id, the grade as a
        // string and an empty last argument.
        SnowApp.instance.mDataRepository.siteFeed(
            content,
            intent.getIntExtra(TYPE, 0),
            intent.getStringExtra(SITE_ID) ?: "",
            grade.toString(),
            ""
        ).subscribe(Consumer {
            txtPub.isEnabled = true
            if (it.code == 200) {
                niceToast("点评成功")
                LiveEventBus.get().with("addsnowcomment").postValue(true)
                finish()
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            txtPub.isEnabled = true
            niceToast(getString(R.string.error_network))
        })
    }
}
