/*
 * Runs a two-tab teaching screen: taps on the left and right areas swap a home fragment and a "me"
 * fragment into one container, and the center image opens the publish activity. Each fragment is
 * created on first use and kept for reuse, while currentIndex records which one is shown so that
 * tapping the active tab does nothing.
 */
package com.brivatec.snowball.ui.teach

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.brivatec.snowball.ui.teach.home.TeachHomeFragment
import com.brivatec.snowball.ui.teach.me.TeachMeFragment
import com.brivatec.snowball.ui.teach.pub.TeachPubActivity

class TeachHomeActivity : AppCompatActivity(){

    private var homeFragment: TeachHomeFragment? = null
    private var meFragment: TeachMeFragment? = null
    /**
     * Starts at -1 (nothing shown yet), so the first initContainer(0) call from onCreate is not
     * skipped.
     */
    private var currentIndex:Int=-1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_home)
        initClick()
        initContainer(0)

        val list: MutableList<VideoOptionModel> = ArrayList()
        //IJKplayer framedrop
        list.add(VideoOptionModel(4, "framedrop", 50))

        val manager = GSYVideoManager.instance()
        // The option list is set on the shared manager instance, not on this activity.
        manager.optionModelList = list
    }

    private fun initClick(){
        findViewById<FrameLayout>(R.id.spaceLeft).setOnClickListener { initContainer(0) }
        findViewById<FrameLayout>(R.id.spaceRight).setOnClickListener { initContainer(1) }
        findViewById<ImageView>(R.id.paceCenter).setOnClickListener { startActivity(Intent(this,TeachPubActivity::class.java)) }
    }

    private fun initContainer(index:Int){
        if (index==currentIndex){
            return
        }

        // Any index other than 0 selects the "me" fragment.
        if (index==0){
            if (homeFragment==null){
                homeFragment=TeachHomeFragment()
            }
            // replace swaps out whatever fragment the container holds, and commitAllowingStateLoss
            // lets the swap run even after the activity state has been saved.
            supportFragmentManager.beginTransaction()
                    .replace(com.jaeger.library.R.id.container,homeFragment!!)
                    .commitAllowingStateLoss()
            currentIndex=0
        }else{
            if (meFragment==null){
                meFragment= TeachMeFragment()
            }
            supportFragmentManager.beginTransaction()
                    .replace(com.jaeger.library.R.id.container,meFragment!!)
                    .commitAllowingStateLoss()
            currentIndex=1
        }
    }
}
