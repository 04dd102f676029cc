/*
 * Shows the current user's own posts under a back arrow and a fixed title, in the shared
 * friend-list layout; start() launches it from any Context.
 */
package com.brivatec.snowball.ui4.me.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R

/**
 * 我的动态: hosts MeDynamicFragment without arguments, so it lists the logged-in user's posts.
 */
class MeDyanimicActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MeDyanimicActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_friend)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTitle).text = "我的动态"
        // Guarded by savedInstanceState, so recreation, which restores the fragment, does not add
        // a second one on top of it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, MeDynamicFragment())
                .commitAllowingStateLoss()
        }
    }
}
