package com.brivatec.snowball.ui.zhome.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.zhome.fragment.ShowMapViewFragment

/**
 * Place picker for a post: hosts ShowMapViewFragment, which posts the chosen place on the bus key
 * "locationclick" and closes this screen.
 */
class ShowMapViewActivity : AppCompatActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ShowMapViewActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_map_view)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ShowMapViewFragment.newInstance())
                .commitNow()
        }
    }
}
