/*
 * Shows a static screen inflated from one layout, with no listeners or state of its own.
 */
package com.brivatec.snowball.ui4.me

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R

class AboutMe4Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_me4)
    }
}
