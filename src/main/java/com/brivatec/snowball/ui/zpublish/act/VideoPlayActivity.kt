package com.brivatec.snowball.ui.zpublish.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.zpublish.fragment.VideoPlayFragment

/**
 * Plays a picked video before it is published (extra "pathVideo", a local path or URL) in
 * VideoPlayFragment, which also offers to drop it ("deleteVideo").
 */
class VideoPlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        if (savedInstanceState == null) {
            val fragment = VideoPlayFragment()
            fragment.arguments = Bundle().apply {
                putString("pathVideo", intent.getStringExtra("pathVideo"))
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }
}
