/*
 * Hosts the certificate list screen: start stores the user id in the companion field instead of
 * putting it in the Intent, and the back icon only finishes the activity.
 */
package com.brivatec.snowball.ui4.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R

/**
 * 证书一览
 */
class AllCertificatedListActivity : AppCompatActivity() {
    companion object{
        /**
         * Shared across all instances; it keeps the last id passed to start and is empty until
         * start runs.
         */
        var mUid=""

       fun start(context: Context,uid:String){
            mUid=uid
            var intent=Intent(context,AllCertificatedListActivity::class.java)
           context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_certificated_list)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
