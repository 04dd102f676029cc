/*
 * Opens a share screen for one trajectory by hosting TrajectoryShareFragment. The fragment is
 * built from a file path passed in the intent and trajectory data passed through a static
 * companion field, and startActivity fills both before launching.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.TrajectoryDetailResult
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.ztrajectory.fragment.TrajectoryShareFragment

class TrajectoryShareActivity : BaseActivity() {

    companion object {
        /**
         * Shared by all instances and kept after the screen closes; onCreate asserts it is
         * non-null, so startActivity must set it before launch.
         */
        var mData:TrajectoryDetailResult.Data ?=null
        const val FILEPATH = "filePath"
        fun startActivity(context: Context,path:String,data: TrajectoryDetailResult.Data){
            mData=data
            val intent = Intent(context, TrajectoryShareActivity::class.java)
            intent.putExtra(FILEPATH, path)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trajectory_share
    }


    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation, because on recreation the fragment manager
        // restores the existing one; commitNow installs it synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TrajectoryShareFragment.newInstance(intent.getStringExtra(FILEPATH)!!,
                    mData!!
                ))
                .commitNow()
        }
    }
}
