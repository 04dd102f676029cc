/*
 * Hosts the screen of comments on one coach. startActivity puts the coach id and name in the
 * intent, and onCreate passes both strings, in that order, to CoachCommentsScreenFragment in
 * R.id.container when the activity starts fresh.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.CoachCommentsScreenFragment

class CoachCommentsScreenActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_coach_comments_screen
    }
    companion object {
        const val COACHID = "coachId"
        const val COACHNAME = "coachName"

        /**
         * The second parameter keeps its name coacnhName; it is stored under COACHNAME, not under
         * the parameter's name.
         */
        fun startActivity(context: Context, coachId: String,coacnhName:String) {
            val starter = Intent(context, CoachCommentsScreenActivity::class.java)
                .putExtra(COACHID, coachId)
                .putExtra(COACHNAME, coacnhName)
            context.startActivity(starter)
        }
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only without saved state. The argument order to newInstance is the id first
        // and then the name, and swapping them would mix up the two values.
        if (savedInstanceState == null){
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,CoachCommentsScreenFragment.newInstance(intent.getStringExtra(COACHID),intent.getStringExtra(COACHNAME)))
                    .commitNow()

        }
    }
}
