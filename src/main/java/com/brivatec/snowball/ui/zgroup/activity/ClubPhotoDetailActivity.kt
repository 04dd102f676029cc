/*
 * Shows one club album photo. startActivity sends the photo id together with a fixed TYPE, and on
 * first creation onCreate fills R.id.container with a ClubPhotoDetailFragment for that id.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.ClubPhotoDetailFragment

/**
 * 俱乐部相册详情
 */
class ClubPhotoDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_club_photo_detail
    }

    companion object {
        const val PHOTOID = "photoId"
        const val TYPE= "type"

        /**
         * TYPE is always set to the string "1". onCreate does not read it, so only the photo id
         * reaches the fragment.
         */
        fun startActivity(context: Context, photoId: String) {
            val starter = Intent(context, ClubPhotoDetailActivity::class.java)
                .putExtra(PHOTOID, photoId)
                .putExtra(TYPE, "1")
            context.startActivity(starter)
        }

    }

    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recreation is guarded so that a restored fragment is not replaced by a fresh one, which
        // would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ClubPhotoDetailFragment.newInstance(intent.getStringExtra(PHOTOID)))
                .commitNow()
        }
    }
}
