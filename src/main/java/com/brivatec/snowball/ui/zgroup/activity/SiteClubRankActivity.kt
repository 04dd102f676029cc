/*
 * Shows a club ranking through ClubRankFragment. startActivity passes the club id and rank type as
 * extras. On first creation, onCreate hands them to the fragment.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.ClubRankFragment

class SiteClubRankActivity : BaseActivity() {


    companion object {

        const val CLUBID = "clubId"
        const val RANKTYPE = "rankType"

        fun startActivity(context: Context,clubId: String, rankType: String) {
            context.startActivity(Intent(context, SiteClubRankActivity::class.java).apply {
                putExtra(CLUBID,clubId)
                putExtra(RANKTYPE,rankType)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_site_club_rank
    }

    override fun initLoading(): View? {
        return  null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the other screens here, this uses commit(), which is asynchronous. The fragment
        // is not yet attached when onCreate returns, so code placed after this block cannot look
        // it up.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ClubRankFragment.newInstance(intent.getStringExtra(CLUBID) ,intent.getStringExtra(RANKTYPE)))
                .commit()
        }
    }
}
