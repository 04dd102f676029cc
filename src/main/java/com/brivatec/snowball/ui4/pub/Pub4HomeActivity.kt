/*
 * A menu screen that opens either the article or the photo publishing screen, replacing itself, or
 * simply closes. Entry and exit both use the same slide-from-bottom and slide-to-bottom pair:
 * start applies it on opening, and the overridden finish applies it on every closing path.
 */
package com.brivatec.snowball.ui4.pub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R
import kotlinx.android.synthetic.main.activity_pub4_home.*

class Pub4HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pub4_home)

        initListener()
    }

    private fun initListener() {
        clPub4Article.setOnClickListener {
            Pub4ArticleActivity.start(this)
            // Finishing here removes the menu from the back stack, so going back from the chosen
            // screen skips it.
            finish()
        }
        clPub4Photo.setOnClickListener {
            Pub4PhotoActivity.start(this)
            finish()
        }
        ivPub4Close.setOnClickListener {
            finish()
        }
    }

    // Every finish, including the two after launching a publish screen, runs the slide animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom)
    }

    companion object {
        /**
         * The context must be an Activity: it is cast to one to set the opening transition, and
         * any other context fails the cast.
         */
        fun start(context: Context) {
            val intent = Intent(context, Pub4HomeActivity::class.java)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom)
        }
    }
}
