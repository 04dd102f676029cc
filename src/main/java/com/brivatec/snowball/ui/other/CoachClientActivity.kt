package com.brivatec.snowball.ui.other

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.location.LocationMan
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer

/**
 * Creating a training group (training mode of the trajectory tab): the coach stands at the start
 * and at the end of the course and marks each with the current position, then creates the group,
 * whose start and end points the runs are timed between.
 */
class CoachClientActivity : AppCompatActivity() {

    private var start: DoubleArray? = null
    private var end: DoubleArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_client)
        LocationMan.newInstance().refreshLocation(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTrainStart).setOnClickListener {
            start = here()?.also { findViewById<TextView>(R.id.txtTrainStartValue).text = text(it) }
        }
        findViewById<TextView>(R.id.txtTrainEnd).setOnClickListener {
            end = here()?.also { findViewById<TextView>(R.id.txtTrainEndValue).text = text(it) }
        }
        findViewById<TextView>(R.id.txtTrainCreate).setOnClickListener { create() }
    }

    /** The current position {lat, lon}, or null (with a toast) while there is none. */
    private fun here(): DoubleArray? {
        val position = LocationMan.newInstance().latitudeAndLongitude
        if (position[0] == 0.0 && position[1] == 0.0) {
            LocationMan.newInstance().refreshLocation(this)
            niceToast("正在定位，请稍后再试")
            return null
        }
        return doubleArrayOf(position[0], position[1])
    }

    private fun text(point: DoubleArray) = String.format("%.6f, %.6f", point[0], point[1])

    @SuppressLint("CheckResult")
    private fun create() {
        val s = start
        val e = end
        if (s == null || e == null) {
            niceToast("请先设置起点和终点")
            return
        }
        val trainId = "${SnowApp.instance.mDataRepository.getUser()?.accountId ?: ""}${System.currentTimeMillis()}"
        SnowApp.instance.mDataRepository.sendStartEnd(trainId, s[0], s[1], e[0], e[1]).subscribe(Consumer {
            if (it.code == 200) {
                niceToast("训练组已创建")
                finish()
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }
}
