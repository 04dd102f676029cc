/*
 * Displays a single picture in ShowPhotoDetailFragment. startActivity packs the picture id, URL
 * and type as extras, and on first creation onCreate passes them to the fragment in that order.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.zgroup.fragment.ShowPhotoDetailFragment

class ShowDetailPhotoAcitvity : BaseActivity() {

    companion object {

         const val PICURL = "picurl"
         const val PCID = "picid"
         const val TIME = "createTime"
         const val BEAN = "bean"
         const val TYPE = "type"

        /**
         * Any Context works because no transition options are built.
         */
        fun startActivity(context: Context,picid: String, picurl: String,type: String) {
            val intent = Intent(context, ShowDetailPhotoAcitvity::class.java).apply {
                putExtra(PCID,picid)
                putExtra(PICURL,picurl)
                putExtra(TYPE,type)
            }
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_show_detail_photo_acitvity
    }

    override fun initLoading(): View? {
        return  null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation; restored instances keep their fragment. A
        // missing extra reaches newInstance as null.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ShowPhotoDetailFragment.newInstance(intent.getStringExtra(PCID), intent.getStringExtra(PICURL),intent.getStringExtra(TYPE)))
                .commitNow()
        }

    }


}
