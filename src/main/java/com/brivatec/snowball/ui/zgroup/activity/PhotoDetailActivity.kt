/*
 * Shows one photo album entry inside PhotoAlbumDetailFramgent. There are two launchers.
 * startActivity takes a photo bean from an Activity and animates with a scene transition.
 * startActivityV2 takes a raw id string from any Context and starts without animation. Both write
 * the PHOTOID and TYPE extras, which onCreate reads back to build the fragment. The back icon
 * closes the screen.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.PhotoData
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.PhotoAlbumDetailFramgent
import kotlinx.android.synthetic.main.activity_photo_detail.*

class PhotoDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_detail
    }

    override fun initLoading(): View? {
        return  null
    }

    companion object {

        const val PHOTOID = "photoId"
        const val TYPE = "type"

        /**
         * Only obj.photoId is copied from the bean. The Activity parameter is needed to build the
         * scene-transition bundle.
         */
        fun startActivity(context: Activity, obj: PhotoData.PhotoListDetailBean.PhotoListDetail,type: String) {

            val intent = Intent(context, PhotoDetailActivity::class.java).apply {
                putExtra(PHOTOID,obj.photoId)
                putExtra(TYPE,type)

            }

            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())

        }

        /**
         * Suited to callers that hold just an id, for example outside an Activity. It skips the
         * transition options.
         */
        fun startActivityV2(context: Context, photoid: String,type: String) {

            val intent = Intent(context, PhotoDetailActivity::class.java).apply {
                putExtra(PHOTOID,photoid)
                putExtra(TYPE,type)
            }

            context.startActivity(intent)

        }


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If either extra is missing, getStringExtra returns null, and that null is passed
        // straight to the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PhotoAlbumDetailFramgent.newInstance(intent.getStringExtra(PHOTOID),intent.getStringExtra(TYPE)))
                .commitNow()
        }
        // Assumes the layout contains ivBack. The synthetic accessor resolves it after
        // super.onCreate has set the content.
        ivBack.setOnClickListener {
            finish()
        }


    }


}
