/*
 * Hosts the club management screen. startActivity packs the club id, an integer identity and a
 * serializable ClubInfo into the launch intent. onCreate reads them back and places a
 * ClubManagementFragment in R.id.container. The back key first closes the InputEditWidget if it is
 * showing; only when it is not does the default back handling run, followed by a post on the
 * "refreshClubdetail" bus channel.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.ClubDetailFragment
import com.brivatec.snowball.ui.zgroup.fragment.ClubManagementFragment
import com.brivatec.snowball.ui.zhome.widget.InputEditWidget

/**
 * 俱乐部管理
 */
class ClubManagementActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_club_management
    }

    companion object {
        const val CLUBID = "clubId"
        const val INFO = "info"
        const val IDENTITY = "identity"

        /**
         * All three extras use the companion keys that onCreate reads, so the key strings must
         * stay in step on both sides.
         */
        fun startActivity(context: Context, clubId: String, identity: Int, clubInfo: ClubDetailFragment.ClubInfo) {
            val starter = Intent(context, ClubManagementActivity::class.java)
                .putExtra(CLUBID, clubId)
                .putExtra(IDENTITY, identity)
                .putExtra(INFO, clubInfo)
            context.startActivity(starter)
        }
    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager has already restored it. A missing identity extra reads as 0.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ClubManagementFragment.newInstance(intent.getStringExtra(CLUBID), intent.getIntExtra(IDENTITY,0) , intent.getSerializableExtra(
                        INFO
                    ))
                )
                .commitNow()
        }
    }

    override fun onBackPressed() {
        // While the input widget is visible, the back key only closes it and the screen stays
        // open.
        if (findViewById<InputEditWidget>(R.id.input).visibility == View.VISIBLE) {
            findViewById<InputEditWidget>(R.id.input).closeInput()
        } else {
            super.onBackPressed()
            // The value goes out after the default back handling, and only observers registered
            // under this exact string receive it.
            LiveEventBus.get().with("refreshClubdetail").postValue(true)
        }
    }

}
