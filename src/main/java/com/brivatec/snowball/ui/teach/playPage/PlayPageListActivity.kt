/*
 * Screen that shows the activity_play_page_list layout and closes itself with finish() when the
 * ivBack image is tapped.
 */
package com.brivatec.snowball.ui.teach.playPage

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R

class PlayPageListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_page_list)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
