/*
 * Hosts either the follow list or the fans list of another user. startFollow and startFans put the
 * user id and a type (2 or 3) in the Intent. onCreate reads them, sets the title and adds the
 * matching fragment into frameLayout, passing the user id in its arguments. The back icon finishes
 * the Activity.
 */
package com.brivatec.snowball.ui4.me.otherfriend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R

class OtherFriendActivity : AppCompatActivity() {
    companion object {
        fun startFollow(context: Context,userId:String) {
            val intent = Intent(context, OtherFriendActivity::class.java)
            intent.putExtra("userId",userId)
            intent.putExtra("type",2)
            context.startActivity(intent)
        }

        fun startFans(context: Context,userId:String) {
            val intent = Intent(context, OtherFriendActivity::class.java)
            intent.putExtra("userId",userId)
            intent.putExtra("type",3)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_friend)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // May be null if the Intent lacks the extra. It is passed on as is, and the fragments then
        // fall back to "".
        val userId = intent.getStringExtra("userId")

        val argument = Bundle()
        argument.putString("userId", userId)
        // A missing type defaults to 2, and any value other than 2 shows the fans list.
        if (intent.getIntExtra("type",2) == 2) {
            findViewById<TextView>(R.id.txtTitle).text = "关注"
            val fragment = OtherFollowListFragment()
            fragment.arguments = argument
            // The fragment is added only on a first launch. After recreation the FragmentManager
            // restores the existing one, and adding again would stack a duplicate.
            // commitAllowingStateLoss avoids the exception thrown when state is already saved.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment)
                .commitAllowingStateLoss()
        } else {
            findViewById<TextView>(R.id.txtTitle).text = "粉丝"
            val fragment = OtherFansListFragment()
            fragment.arguments = argument
            // Same guard as for the follow list, for the same reason.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment)
                .commitAllowingStateLoss()
        }
    }
}
