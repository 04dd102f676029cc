package com.brivatec.snowball.ui.zhome.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.zgroup.activity.PeopleSelectActivity

/**
 * Who may see a post: public ("0"), only me ("1"), only the people picked ("3") or everyone but
 * the people picked ("4"). The choice goes out on the bus key "secret"; for 3 and 4 the people
 * picker runs first and leaves its choice in PeopleSelectActivity.selectList, which the publish
 * screen reads.
 */
class FriendPermissionActivity : AppCompatActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FriendPermissionActivity::class.java))
        }
    }

    private var pendingSecret: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_permission)
        findViewById<ImageView>(R.id.ivPermissionBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSecretPublic).setOnClickListener { choose("0") }
        findViewById<TextView>(R.id.txtSecretPrivate).setOnClickListener { choose("1") }
        findViewById<TextView>(R.id.txtSecretPartSee).setOnClickListener { pickPeople("3") }
        findViewById<TextView>(R.id.txtSecretPartHide).setOnClickListener { pickPeople("4") }
    }

    private fun choose(secret: String) {
        LiveEventBus.get().with("secret").postValue(secret)
        finish()
    }

    private fun pickPeople(secret: String) {
        pendingSecret = secret
        PublishV2Activity.aateFlag = false
        PeopleSelectActivity.selectList.clear()
        startActivity(Intent(this, PeopleSelectActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Back from the people picker: with people picked, the choice is made.
        val secret = pendingSecret ?: return
        pendingSecret = null
        if (PeopleSelectActivity.selectList.isNotEmpty()) {
            choose(secret)
        }
    }
}
