/*
 * Settings screen with three switches, each persisted as a boolean MMKV flag. onCreate calls init,
 * which loads each flag (default false) into its switch before initListener attaches handlers, so
 * the initial isChecked assignments trigger no writes or events. Each toggle writes its flag and
 * posts an event. switch1 and switch2 post "refresh_share_tip", which the photographer and coach
 * fragments observe; switch3 posts "refresh_share_tip_0".
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.tencent.mmkv.MMKV

class Trajectory4NearSetActivity : AppCompatActivity() {


    companion object {
        /**
         * Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this intent
         * does not set.
         */
        fun start(context: Context) {
            val intent = Intent(context, Trajectory4NearSetActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory4_near_set)
        // This order matters: setting isChecked before the listeners exist avoids writing the
        // stored values back and posting refresh events.
        init()
        initListener()
    }

    private fun init() {
        findViewById<SwitchCompat>(R.id.switch1).isChecked =
            MMKV.defaultMMKV().decodeBool("key_near_pic", false)

        findViewById<SwitchCompat>(R.id.switch2).isChecked = MMKV.defaultMMKV().decodeBool("key_near_teach", false)

        findViewById<SwitchCompat>(R.id.switch3).isChecked = MMKV.defaultMMKV().decodeBool("key_near_user", false)

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<SwitchCompat>(R.id.switch1).setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("key_near_pic", isChecked)
            // Both the photographer and coach fragments observe this key, so either switch makes
            // both rerun resetContent.
            LiveEventBus.get().with("refresh_share_tip").postValue(true)
        }

        findViewById<SwitchCompat>(R.id.switch2).setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("key_near_teach", isChecked)
            LiveEventBus.get().with("refresh_share_tip").postValue(true)
        }

        findViewById<SwitchCompat>(R.id.switch3).setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("key_near_user", isChecked)
            // Uses a separate key that the fragments observing "refresh_share_tip" do not receive.
            LiveEventBus.get().with("refresh_share_tip_0").postValue(true)
        }
    }
}
