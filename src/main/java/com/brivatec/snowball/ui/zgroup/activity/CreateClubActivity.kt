/*
 * Hosts the create-club screen. startActivity passes a club id, and on a fresh start onCreate
 * creates a CreateClubFragment from it in R.id.container.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.CreateClubFragment

class CreateClubActivity : BaseActivity() {

    override fun initLoading(): View? {
        return null
    }

    companion object {
        const val CLUBID = "clubId"
        /**
         * The caller must supply a club id string. It travels under the "clubId" key to the
         * fragment factory.
         */
        fun startActivity(context: Context, clubId: String) {
            val starter = Intent(context, CreateClubActivity::class.java)
                .putExtra(CLUBID, clubId)
            context.startActivity(starter)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_create_club
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This null test matches the other hosts: the fragment is built only when there is no
        // saved state to restore it from.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CreateClubFragment.newInstance(intent.getStringExtra(CLUBID)))
                .commitNow()
        }
    }
}
