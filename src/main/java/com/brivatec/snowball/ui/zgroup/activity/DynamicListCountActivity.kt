/*
 * Shows a title built from a name that travels through mutable companion fields instead of Intent
 * extras. startActivity writes NAME and both coordinates into the companion before launching.
 * onCreate then reads NAME back. Because the fields are shared statics, every open instance sees
 * the values from the most recent launch.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_dynamic_list_count.*

class DynamicListCountActivity : BaseActivity() {


    companion object {

        var NAME = "name"
        /**
         * Both defaults come from indexes 0 and 1 of the LocationMan array. They are evaluated
         * once, when the companion is first initialised, and later startActivity calls replace
         * them.
         */
        var mLatitude = LocationMan.newInstance().latitudeAndLongitude[0]
        var mLongitude = LocationMan.newInstance().latitudeAndLongitude[1]

        fun startActivity(context: Context, name: String, latitude: Double, longitude: Double) {
            DynamicListCountActivity.NAME = name
            DynamicListCountActivity.mLatitude = latitude
            DynamicListCountActivity.mLongitude = longitude
            context.startActivity(Intent(context, DynamicListCountActivity::class.java))
        }
    }

    override fun initLoading(): View? {
        return  null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dynamic_list_count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title reads the shared NAME. If the activity is started without startActivity, it
        // shows the literal default "name" followed by the suffix.
        txtTitle.text = NAME+"的动态"
    }
}
