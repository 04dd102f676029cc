/*
 * Shows three switches whose states persist in the default MMKV store under key_near_pic,
 * key_near_teach and key_near_user. Each defaults to false when nothing is saved. Each switch is
 * first set from storage and then given a listener that writes every later toggle back. A back
 * icon closes the screen, and the cl4 row opens TrajectoryVoiceSetActivity.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.tencent.mmkv.MMKV

class TrajectorySetActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_trajectory_set
    }


    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored flags are read before any listener exists, so setting isChecked here writes
        // nothing back.
        val switchItem1 = findViewById<SwitchCompat>(R.id.switchItem1)
        switchItem1.isChecked = MMKV.defaultMMKV().decodeBool("key_near_pic", false)
        val switchItem2 = findViewById<SwitchCompat>(R.id.switchItem2)
        switchItem2.isChecked = MMKV.defaultMMKV().decodeBool("key_near_teach", false)
        val switchItem3 = findViewById<SwitchCompat>(R.id.switchItem3)
        switchItem3.isChecked = MMKV.defaultMMKV().decodeBool("key_near_user", false)

        // Listeners are attached only after the initial states are set; attached earlier, each
        // restore would write the same value straight back to storage.
        findViewById<SwitchCompat>(R.id.switchItem1).setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("key_near_pic", isChecked)
        }
        findViewById<SwitchCompat>(R.id.switchItem2).setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("key_near_teach", isChecked)
        }
        findViewById<SwitchCompat>(R.id.switchItem3).setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("key_near_user", isChecked)
        }


        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(R.id.cl4).setOnClickListener {
            startActivity(Intent(this,TrajectoryVoiceSetActivity::class.java))
        }

    }




}
