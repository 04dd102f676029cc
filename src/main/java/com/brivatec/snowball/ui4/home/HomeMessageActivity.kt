/*
 * Displays the message screen by inflating its layout in onCreate; the activity adds no other
 * behavior of its own.
 */
package com.brivatec.snowball.ui4.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R

/**
 * 消息页面
 */

class HomeMessageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_message)
    }
}
