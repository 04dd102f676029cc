package com.brivatec.snowball.location

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.location.data.BroadData
import com.brivatec.snowball.location.file.FileUtil
import com.brivatec.snowball.net.data.VoiceSetResult
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Records a run (started by `SnowApp.startLocationService()`, stopped by `stopLocationService()`).
 * The recording itself is [TrajectoryRecorder]; the service keeps the app alive for it while the
 * screen is off.
 */
class LocationService : Service() {

    companion object {
        fun start(context: Context) {
            TrajectoryRecorder.start(context.applicationContext)
            try {
                context.startService(Intent(context, LocationService::class.java))
            } catch (e: Exception) {
                // Background start refused: the recorder runs in the app's process anyway.
            }
        }

        fun stop(context: Context) {
            TrajectoryRecorder.stop()
            context.stopService(Intent(context, LocationService::class.java))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TrajectoryRecorder.start(applicationContext)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

/**
 * The run being recorded. Reads the start time (`time_start`) from the "mulProcess" store, keeps
 * the track file (its path under `file_name`) through [FileUtil], and for each location fix adds
 * the point and works out the run's figures ([BroadData], saved under `broad_data`). It tells the
 * screens through broadcasts, sent both locally and app-wide:
 * `receiver_type_3` (extra `location_local_data`: the BroadData JSON) on each fix,
 * `receiver_type_7` (extras `lon`, `lat`) on each fix, `receiver_type_4` (extra `time`: recorded
 * seconds) every second while not paused, `receiver_type_2` (extra `speak`: the items switched on
 * in the voice settings, `trajectory_set`) at each whole kilometre, and `gpsstate` (extra `num`:
 * satellites) app-wide.
 * It listens for `key_state_pause` / `key_state_play`, and for `key_run_finish`, on which it writes
 * the end of the track and answers `key_run_return`.
 */
object TrajectoryRecorder {

    private const val MUL = "mulProcess"
    /** Climb (m) after which the next descent counts as a new run (a lift ride between runs). */
    private const val CLIMB_FOR_NEW_RUN = 20.0

    private val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var client: AMapLocationClient? = null
    private var running = false
    private var paused = false
    private var data = BroadData()
    private var seconds = 0L
    private var startTime = 0L
    private var last: AMapLocation? = null
    private var climbSinceRun = 0.0
    private var descentDistance = 0.0
    private var spokenKm = 0
    private var origin: AMapLocation? = null
    private var farthest = 0.0

    private fun store(): MMKV = MMKV.mmkvWithID(MUL, MMKV.MULTI_PROCESS_MODE)

    val isRunning: Boolean
        get() = running

    @Synchronized
    fun start(ctx: Context) {
        if (running) return
        running = true
        context = ctx
        val mul = store()
        startTime = mul.decodeLong("time_start", 0L).takeIf { it > 0 } ?: System.currentTimeMillis()
        val path = mul.decodeString("file_name", "")
        if (path.isNullOrEmpty()) {
            mul.encode("file_name", FileUtil.getInstance().create(ctx, startTime))
            mul.encode("key_run_start_time", startTime)
            data = BroadData()
        } else {
            FileUtil.getInstance().open(path)
            data = mul.decodeString("broad_data", "")?.takeIf { it.isNotEmpty() }
                ?.let { runCatching { gson.fromJson(it, BroadData::class.java) }.getOrNull() }
                ?: BroadData()
        }
        seconds = data.totalTime
        paused = mul.decodeBool("key_run_pause", false)
        last = null
        climbSinceRun = 0.0
        descentDistance = if (data.podu > 0) data.distanceDrop / Math.tan(Math.toRadians(data.podu)) else 0.0
        spokenKm = (data.distanceSki / 1000).toInt()
        origin = null
        farthest = 0.0

        val filter = IntentFilter()
        filter.addAction("key_state_pause")
        filter.addAction("key_state_play")
        filter.addAction("key_run_finish")
        ContextCompat.registerReceiver(ctx, commandReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val c = AMapLocationClient(ctx)
        val option = AMapLocationClientOption()
        option.setInterval(2000)
        option.setOnceLocation(false)
        c.setLocationOption(option)
        c.setLocationListener(locationListener)
        client = c
        c.startLocation()
        handler.postDelayed(ticker, 1000)
    }

    @Synchronized
    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(ticker)
        client?.run {
            stopLocation()
            onDestroy()
        }
        client = null
        try {
            context?.unregisterReceiver(commandReceiver)
        } catch (e: IllegalArgumentException) {
        }
        context = null
        last = null
    }

    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            if (!paused) {
                seconds++
                data.totalTime = seconds
                save()
                send(Intent("receiver_type_4").putExtra("time", seconds))
            }
            handler.postDelayed(this, 1000)
        }
    }

    private val locationListener = AMapLocationListener { location -> onFix(location) }

    private fun onFix(location: AMapLocation?) {
        if (!running || location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) return
        val ctx = context ?: return
        val satellites = location.extras?.getInt("satellites", -1)?.takeIf { it >= 0 }
            ?: when {
                !location.hasAccuracy() -> 13
                location.accuracy <= 10f -> 13
                location.accuracy <= 30f -> 8
                else -> 3
            }
        SnowApp.instance.weixing = satellites
        ctx.sendBroadcast(Intent("gpsstate").putExtra("num", satellites).setPackage(ctx.packageName))
        send(Intent("receiver_type_7").putExtra("lon", location.longitude).putExtra("lat", location.latitude))
        if (paused) return

        val alt = location.altitude
        var speed = if (location.hasSpeed()) location.speed.toDouble() else 0.0
        last?.let { prev ->
            val d = distance(prev.latitude, prev.longitude, location.latitude, location.longitude)
            val dh = alt - prev.altitude
            if (!location.hasSpeed()) {
                val dt = (location.time - prev.time) / 1000.0
                if (dt > 0) speed = d / dt
            }
            data.distanceSki += d
            if (dh < 0) {
                if (data.timesNum == 0 || climbSinceRun >= CLIMB_FOR_NEW_RUN) {
                    data.timesNum++
                    climbSinceRun = 0.0
                }
                data.distanceDrop += -dh
                descentDistance += d
            } else {
                climbSinceRun += dh
            }
            if (descentDistance > 0) {
                data.podu = Math.toDegrees(Math.atan(data.distanceDrop / descentDistance))
            }
        }
        if (speed > data.maxSpeed) data.maxSpeed = speed
        data.currentHeight = alt
        if (last == null && data.maxHeight == 0.0 || alt > data.maxHeight) data.maxHeight = alt
        data.totalTime = seconds
        FileUtil.getInstance().writePoint(
            location.latitude, location.longitude, alt, speed, seconds, maxOf(data.timesNum, 1), 0
        )
        last = location
        save()
        send(Intent("receiver_type_3").putExtra("location_local_data", gson.toJson(data)))
        val start = origin ?: location.also { origin = it }
        farthest = Math.max(farthest, distance(start.latitude, start.longitude, location.latitude, location.longitude))
        if (data.distanceSki >= (spokenKm + 1) * 1000) {
            spokenKm = (data.distanceSki / 1000).toInt()
            announce()
        }
    }

    /**
     * Speaks the items switched on in the voice settings (`trajectory_set`; with none cached, the
     * user's settings from the server, as the voice screen shows them), for MainTabActivity.
     */
    private fun announce() {
        val km = spokenKm
        MMKV.defaultMMKV().decodeString("trajectory_set", "")?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { gson.fromJson(it, VoiceSetResult.Data::class.java) }.getOrNull() }
            ?.let { return speak(it, km) }
        SnowApp.instance.mDataRepository.voiceSet.subscribe({ if (it.code == 200) speak(it.data, km) }, {})
    }

    private fun speak(set: VoiceSetResult.Data, km: Int) {
        val items = ArrayList<String>()
        if (set.curDist == 1) items.add("当前距离${km}公里")
        if (set.curTime == 1) items.add("当前时长${seconds / 60}分钟")
        if (set.maxSpeed == 1) items.add("最高速度每小时${String.format("%.1f", data.maxSpeed * 3.6)}公里")
        if (set.maxAlt == 1) items.add("最高海拔${data.maxHeight.toInt()}米")
        if (set.maxDrop == 1) items.add("最大落差${data.distanceDrop.toInt()}米")
        if (set.maxDist == 1) items.add("最远距离${String.format("%.1f", farthest / 1000)}公里")
        if (set.mNum == 1) items.add("滑行趟数${data.timesNum}趟")
        if (items.isNotEmpty()) send(Intent("receiver_type_2").putExtra("speak", items.joinToString("，")))
    }

    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "key_state_pause" -> {
                    paused = true
                    last = null
                }
                "key_state_play" -> paused = false
                "key_run_finish" -> finish()
            }
        }
    }

    /** Ends the track (figures, start time, ski site) and tells the run screen it can upload. */
    private fun finish() {
        val ctx = context ?: return
        data.totalTime = seconds
        FileUtil.getInstance().writeData(gson.toJson(data))
        FileUtil.getInstance().WriteEnd(startTime, siteOf(last))
        save()
        ctx.sendBroadcast(Intent("key_run_return").setPackage(ctx.packageName))
    }

    /** The ski site whose rectangle holds the point, -1 when none. */
    private fun siteOf(location: AMapLocation?): Int {
        location ?: return -1
        return SnowApp.instance.rectItems.firstOrNull {
            location.latitude in it.minLat..it.maxLat && location.longitude in it.minLon..it.maxLon
        }?.siteId?.toIntOrNull() ?: -1
    }

    private fun save() {
        store().encode("broad_data", gson.toJson(data))
    }

    private fun send(intent: Intent) {
        val ctx = context ?: return
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        ctx.sendBroadcast(Intent(intent).setPackage(ctx.packageName))
    }

    /** Metres between two points (haversine). */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 6371000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }
}
