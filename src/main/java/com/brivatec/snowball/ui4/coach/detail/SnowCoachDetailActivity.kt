/*
 * Opens a screen that shows a coach's permanentSite as its title and hosts a
 * SnowCoachDetailFragment for that coach. start() stores the CoachInfo and clears configs in
 * companion-object fields before launching. onCreate reads those fields back to fill the
 * fragment's coachId, coachName and coachHobby arguments. A result with request code 99 and
 * RESULT_OK closes the screen.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult.AppointmentReadyCoachData.ParameterBean
import com.brivatec.snowball.net.data.SnowDetailResult.SiteCoachList.CoachInfo

class SnowCoachDetailActivity: AppCompatActivity() {

    companion object{
        /**
         * This field is shared by all instances and set by start(). If it is null, the title and
         * the string arguments are null and coachHobby falls back to 0.
         */
        var obj:CoachInfo? = null
        var configs = ArrayList<ParameterBean>()
        fun start(context: Context,mObj:CoachInfo) {
            this.obj=mObj
            this.configs.clear()
            val starter = Intent(context,SnowCoachDetailActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snow_coach_detail)
        initListner()
        initContent()
    }

    private fun initContent(){
        findViewById<TextView>(R.id.txtTitle).text=obj?.permanentSite
        val mFragment=SnowCoachDetailFragment()
        val args=Bundle()
        args.putString("coachId",obj?.coachId)
        args.putString("coachName",obj?.coachName)
        args.putInt("coachHobby",obj?.hobby ?: 0)
        mFragment.arguments=args
        // After recreation the restored fragment is already in mainLayout, so this check keeps a
        // second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.mainLayout) == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainLayout,mFragment).commitAllowingStateLoss()
        }
    }

    private fun initListner(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==99 && resultCode== RESULT_OK){
            finish()
        }
    }
}
