/*
 * Hosts the membership application list for one club. startActivity puts the club id under
 * "clubId", and on a fresh start onCreate reads it back and places a ClubMembersApplyListfragment
 * built from it in R.id.container.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.ClubMembersApplyListfragment

/**
 * 申请列表
 */
class ClubMembersApplyListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_club_members_apply_list_activity
    }

    companion object {
        const val CLUBID = "clubId"

        fun startActivity(context: Context, clubId: String) {
            val starter = Intent(context, ClubMembersApplyListActivity::class.java)
                .putExtra(CLUBID, clubId)
            context.startActivity(starter)
        }
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // commitNow attaches the fragment before onCreate returns. The step is skipped when state
        // is restored, because the fragment already exists. An absent extra passes null to
        // newInstance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ClubMembersApplyListfragment.newInstance(intent.getStringExtra(CLUBID))
                )
                .commitNow()
        }
    }

}
