/*
 * Presents a feedback form whose submit control validates the content field first and the contact
 * field second, toasting and stopping at the first empty one. When both hold text, the listener
 * only shows a thank-you toast and closes the screen.
 */
package com.brivatec.snowball.ui4.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import kotlinx.android.synthetic.main.activity_feed_back4.*

/**
 * 反馈页面
 */

class FeedBack4Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back4)
        txtSub.setOnClickListener {
            // Checks run in this order and each returns early, so one tap shows at most one error
            // toast; a blank content field hides any contact error.
            if (edtContent.text.isNullOrEmpty()){
                niceToast("请输入反馈内容")
                return@setOnClickListener
            }
            if (edtPhone.text.isNullOrEmpty()){
                niceToast("请留下联系电话或邮箱")
                return@setOnClickListener
            }
            niceToast("我们将会尽快处理您的反馈，并给予您回复，谢谢")
            finish()
        }
    }

    companion object {
        /**
         * Launches the form with no extras, so nothing is prefilled.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBack4Activity::class.java))
        }
    }
}
