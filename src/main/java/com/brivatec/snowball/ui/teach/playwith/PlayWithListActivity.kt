/*
 * Screen that shows the activity_play_with_list layout and closes itself with finish() when the
 * ivBack image is tapped.
 */
package com.brivatec.snowball.ui.teach.playwith

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R

class PlayWithListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_with_list)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
