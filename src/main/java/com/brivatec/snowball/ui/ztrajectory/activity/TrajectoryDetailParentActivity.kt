/*
 * Reads the record id, the mode and the tapped day from the Intent, asks
 * TrajectoryDetailNew2ViewModel for the detail, and draws what its LiveData deliver: totals
 * through showInfo, points through showPath, and a no-data signal that closes the screen. The
 * first request uses -2, the value the all-runs button sends; each run button repeats the request
 * with its run number, so the map and totals are redrawn for that run alone. The MapView receives
 * each lifecycle call the activity gets, from onCreate with the saved state through onDestroy, so
 * it can create, pause, save and release itself.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TrajectoryDetailNewResult
import com.brivatec.snowball.ui.ztrajectory.viewmodel.TrajectoryDetailNew2ViewModel
import com.project.snowballs.snowballs.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Replay of a ski record (or of all the runs of one day): its track on the map, its totals, and
 * one button per run that shows only that run.
 */
class TrajectoryDetailParentActivity : AppCompatActivity() {

    companion object {
        private const val SITE_IMG = "siteImg"
        private const val ID = "id"
        private const val TYPE = "type"
        private const val CREATE_TIME = "createTime"

        /**
         * [type] 0: [id] is a record id; 1: the whole day of [createTime] (the tapped row's day).
         */
        fun start(context: Context, siteImg: String, id: String, type: Int, createTime: Long) {
            val intent = Intent(context, TrajectoryDetailParentActivity::class.java)
            intent.putExtra(SITE_IMG, siteImg)
            intent.putExtra(ID, id)
            intent.putExtra(TYPE, type)
            intent.putExtra(CREATE_TIME, createTime)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: TrajectoryDetailNew2ViewModel
    /**
     * The start and end markers of the path drawn last; removed before each redraw so switching
     * runs does not pile markers up.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Two decimals, for example 1.5 shows as "1.50".
     */
    private val decimalFormat = DecimalFormat("0.00")
    private var recordId = ""
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory_detail_parent)
        findViewById<MapView>(R.id.showMap).onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TrajectoryDetailNew2ViewModel::class.java)
        type = intent.getIntExtra(TYPE, 0)
        // 0 when absent, which makes a type 1 fall back to the id extra and leaves the title as
        // laid out.
        val createTime = intent.getLongExtra(CREATE_TIME, 0)
        // A day's replay is asked for by the day of the tapped row.
        recordId = if (type == 1 && createTime > 0) createTime.toString() else intent.getStringExtra(ID) ?: ""
        if (createTime > 0) {
            findViewById<TextView>(R.id.txtDetailTitle).text =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(createTime))
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        viewModel.liveDetailData.observe(this) { showInfo(it) }
        viewModel.livePathData.observe(this) { showPath(it) }
        viewModel.liveFinishData.observe(this) {
            niceToast("暂无轨迹数据")
            finish()
        }
        // -2 matches the all-runs button, so the first load shows the whole record.
        viewModel.getDetail(recordId, type, -2)
    }

    private fun showInfo(data: TrajectoryDetailNewResult.Data) {
        val info = data.info
        val distance = info.recordDistance?.toDoubleOrNull() ?: 0.0
        // Divided by 1000 for display: 1500 gives "1.50"; missing or non-numeric text shows
        // "0.00".
        findViewById<TextView>(R.id.txtDetailDistance).text = decimalFormat.format(distance / 1000.0)
        findViewById<TextView>(R.id.txtDetailSpeed).text =
            decimalFormat.format((info.speedMax?.toDoubleOrNull() ?: 0.0) * 3.6)
        // Truncated toward zero: 120.9 shows as 120.
        findViewById<TextView>(R.id.txtDetailDrop).text = "${(info.siteDrop?.toDoubleOrNull() ?: 0.0).toInt()}"
        // skiddingTime is parsed as seconds with its fraction dropped: 3725.6 becomes 3725 and
        // shows as 01:02:05.
        findViewById<TextView>(R.id.txtDetailTime).text = timeText(info.skiddingTime?.toDoubleOrNull()?.toLong() ?: 0)
        findViewById<TextView>(R.id.txtDetailCount).text = "${info.cableCarCount}"
        // The run buttons are built once, from the whole record.
        if (viewModel.mCount == -1) showRuns(data.numList.size)
    }

    /**
     * With zero or one run the bar stays empty; otherwise it gets an all button (-2) and then runs
     * numbered from 1, so 3 runs give four buttons.
     */
    private fun showRuns(count: Int) {
        val bar = findViewById<LinearLayout>(R.id.llDetailRuns)
        bar.removeAllViews()
        if (count <= 1) return
        bar.addView(runButton("全部", -2))
        for (i in 1..count) {
            bar.addView(runButton("第${i}趟", i))
        }
    }

    private fun runButton(text: String, count: Int): TextView {
        val button = TextView(this)
        button.text = text
        button.gravity = Gravity.CENTER
        button.setTextColor(Color.parseColor("#333333"))
        val pad = dpToPx(this, 10)
        button.setPadding(pad, pad / 2, pad, pad / 2)
        // Every button reloads with the same id and mode, only the run number differs; showInfo
        // rebuilds the bar only while the ViewModel's mCount is -1.
        button.setOnClickListener { viewModel.getDetail(recordId, type, count) }
        return button
    }

    private fun showPath(points: ArrayList<TrajectoryDetailNewResult.SnowPoint>) {
        val map = findViewById<MapView>(R.id.showMap).map
        markers.forEach { it.remove() }
        markers.clear()
        findViewById<TextView>(R.id.txtDetailPoints).text = "${points.size}"
        // An empty path only clears the markers and shows 0 points, leaving the camera where it
        // was.
        if (points.isEmpty()) return
        val first = LatLng(points.first().lat, points.first().lon)
        val last = LatLng(points.last().lat, points.last().lon)
        markers.add(map.addMarker(MarkerOptions().position(first).title("起点")))
        markers.add(map.addMarker(MarkerOptions().position(last).title("终点")))
        val bounds = LatLngBounds.builder()
        // Bounds cover every point, not only the two ends, and the camera fits them with a 40 dp
        // margin.
        points.forEach { bounds.include(LatLng(it.lat, it.lon)) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), dpToPx(this, 40)))
    }

    /**
     * 3725 gives 1 h, 2 min and 5 s, "01:02:05"; hours are not capped, so 90000 gives "25:00:00".
     */
    private fun timeText(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.showMap).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.showMap).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.showMap).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The MapView is destroyed before super.onDestroy, while its view is still in place.
        findViewById<MapView>(R.id.showMap).onDestroy()
        super.onDestroy()
    }
}
