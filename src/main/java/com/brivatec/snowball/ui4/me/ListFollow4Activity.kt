/*
 * Shows the accounts the current user follows under a fixed title and back arrow, in the same
 * friend-list layout as the fans screen; start() opens it from any Context.
 */
package com.brivatec.snowball.ui4.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui4.me.follow.ListFollow4Fragment

/**
 * 我的关注: hosts ListFollow4Fragment (the people the logged-in user follows).
 */
class ListFollow4Activity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ListFollow4Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_friend)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTitle).text = "关注"
        // A restored instance keeps its fragment, so the list is added only when there is no saved
        // state, which avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, ListFollow4Fragment())
                .commitAllowingStateLoss()
        }
    }
}
