/*
 * Shows a fixed layout with a back button that closes the screen; start() launches it from a
 * Context.
 */
package com.brivatec.snowball.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity

/**
 * @ClassName SignFixRecordActivity
 */
class SignFixRecordActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SignFixRecordActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_sign_fix_record

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // findViewById can only find the back button once the layout is set, so this lookup runs
        // after super.onCreate.
        findViewById<View>(R.id.ivRecordBack).setOnClickListener {
            finish()
        }
    }
}
