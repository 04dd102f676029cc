/*
 * Shows a list of snow venues for a coach to pick from. onCreate wires the back button, sets up a
 * vertical RecyclerView with CoachSnowSelectAdapter, and then requests the list from the data
 * repository. initList must run before initData, because the subscribe callback writes into the
 * lateinit adapter. The pick itself is made in the adapter's rows, which post the chosen item and
 * finish the hosting activity.
 */
package com.brivatec.snowball.ui4.coach.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast

/**
 * 选择雪场
 */
class CoachSnowSelectActivity : AppCompatActivity() {

    /**
     * Assigned in initList; because it is lateinit, any read before that throws.
     */
    private lateinit var adapter: CoachSnowSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_snow_select)
        initListener()
        initList()
        initData()
    }

    private fun initList() {
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CoachSnowSelectAdapter()
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    private fun initData() {
        // The argument 0 is passed as is. A response code of 200 replaces the list wholesale
        // (refresh is true), any other code shows the server message as a toast, and a stream
        // error toasts the throwable's message, which prints as "null" when absent.
        SnowApp.getInstance().mDataRepository.getSnowCollectList(0)
                .subscribe({
                    if (it.code == 200) {
                        adapter.notify(true, it.data)
                    } else {
                        niceToast(it.message)
                    }
                }, {
                    niceToast(it.message.toString())
                })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Starts the activity with a plain intent and no extras; the chosen venue comes back
         * through the adapter's event-bus post, not as an activity result.
         */
        fun start(context: Context) {
            context.startActivity(
                    Intent(
                            context,
                            CoachSnowSelectActivity::class.java
                    )
            )
        }
    }
}
