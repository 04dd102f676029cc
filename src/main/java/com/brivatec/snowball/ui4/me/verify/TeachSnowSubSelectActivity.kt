/*
 * Shows the snowListData list held by TeachSnowSelectHomeActivity in a vertical RecyclerView,
 * using a VerifySnowSunAdapter. Other screens open it for a result with request code 100.
 * Confirming returns RESULT_OK with no extras. Both back controls finish without setting a result,
 * so the caller receives RESULT_CANCELED.
 */
package com.brivatec.snowball.ui4.me.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import kotlinx.android.synthetic.main.activity_teach_snow_sub_select.*

class TeachSnowSubSelectActivity : AppCompatActivity() {
    private lateinit var adapter: VerifySnowSunAdapter

    companion object {
        fun start(context: Activity) {
            val intent =
                Intent(context, TeachSnowSubSelectActivity::class.java)
            // The caller's onActivityResult must check for request code 100 to pick up this
            // screen's result.
            context.startActivityForResult(intent, 100)  //requestCode 为100
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_snow_sub_select)
        initList()
        initListener()
    }


    private fun initList() {
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VerifySnowSunAdapter()
        rvList.adapter = adapter
        // The data comes from a list reached through TeachSnowSelectHomeActivity's class, not from
        // the Intent.
        adapter.notify(true, TeachSnowSelectHomeActivity.snowListData)
    }

    private fun initListener() {
        ivBack.setOnClickListener { finish() }
        txtOk.setOnClickListener {
            // Without this call the caller would see RESULT_CANCELED, the same result as pressing
            // back.
            setResult(Activity.RESULT_OK)
            finish()
        }
        txtBack.setOnClickListener {
            finish()
        }
    }
}
