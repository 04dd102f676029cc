/*
 * Shows the current user's fans under a back arrow and a fixed title, in the shared friend-list
 * layout; start() only needs a Context.
 */
package com.brivatec.snowball.ui4.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui4.me.fans.ListFans4Fragment

/**
 * 我的粉丝: hosts ListFans4Fragment (the logged-in user's fans, with follow back / unfollow).
 */
class ListFans4Activity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ListFans4Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_friend)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTitle).text = "粉丝"
        // The fragment is added only on a first create; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, ListFans4Fragment())
                .commitAllowingStateLoss()
        }
    }
}
