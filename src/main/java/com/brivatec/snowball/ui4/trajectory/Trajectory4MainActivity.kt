/*
 * Runs the on-screen side of a ski trajectory recording session: it starts a new session or
 * restores one from shared storage, shows live figures, and lets the user pause, resume and end
 * the recording. Live data comes from local broadcasts carrying BroadData JSON and elapsed
 * seconds, while GPS strength and the end-of-run signal come through a second, non-exported
 * receiver. Session state lives in the multi-process MMKV store "mulProcess" (pause flag, track
 * file name, broad_data), which this activity reads and clears in step with the location service.
 * Receivers are registered in onResume and unregistered in onPause, so updates arrive only while
 * the screen is in front. Ending a run follows one of three paths: upload the record, discard it
 * as too short, or leave without saving.
 */
package com.brivatec.snowball.ui4.trajectory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechSynthesizer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.setTextFontBold
import com.brivatec.snowball.location.data.BroadData
import com.brivatec.snowball.location.file.FileUtil
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.mina.VoiceChoiceData
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.ui.ztrajectory.viewmodel.TrajectoryRunViewModel
import com.brivatec.snowball.utils.music.AudioUtil
import com.brivatec.snowball.utils.voice.VoiceUtil
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_trajectory4_main.*
import java.text.DecimalFormat

/**
 * The ViewModel holds the current BroadData, the elapsed seconds and the trajectioning flag that
 * decides whether back, finish and the bus posts treat a session as running.
 */
class Trajectory4MainActivity : AppCompatActivity() {

    companion object {

        /**
         * Guard against opening the screen twice: set after a launch and cleared only in
         * onDestroy, so a second start() before the first instance is destroyed shows a toast and
         * launches nothing.
         */
        var isCurrentStart = false

        fun start(context: Context) {
            if (isCurrentStart) {
                niceToast(niceContext(), "操作的太快了，休息一下～～")
            } else {
                val intent = Intent(context, Trajectory4MainActivity::class.java)
                // NEW_TASK lets callers pass a non-Activity context, such as the application,
                // without the start throwing.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                isCurrentStart = true
            }
        }
    }

    private var isMarkerVisible = false
    private var mTts: SpeechSynthesizer? = null

    /**
     * Two fixed decimals for distance, speed and slope, e.g. 1.234 → "1.23".
     */
    private val decimalFormat = DecimalFormat("0.00")

    private lateinit var viewModel: TrajectoryRunViewModel

    private var isNowVisible = false
    /**
     * Stays true until the first "receiver_type_7" broadcast, so the area lookup in receiver runs
     * at most once per activity instance.
     */
    private var isEmptyState = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole session so the live figures stay readable.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_trajectory4_main)
        viewModel = ViewModelProvider(this).get(TrajectoryRunViewModel::class.java)
        mTts = SpeechSynthesizer.createSynthesizer(this, null)
        initListener()
        initBus()
        // Non-empty broad_data means a session is already running (for example after the activity
        // was recreated), so its figures and elapsed time are restored instead of starting over;
        // empty or null starts a fresh session. Nothing here runs if the app's Gson instance is
        // null.
        SnowApp.instance.gson?.let {
            val broadJson = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("broad_data", "")
            if (broadJson.isNullOrEmpty()) {
                startTrajectProcess()
            } else {
                viewModel.broadData =
                    it.fromJson(broadJson, BroadData::class.java)
                viewModel.trajectioning = true
                viewModel.mTotalTime = viewModel.broadData?.totalTime ?: 0
                showSnowData()
                startTime(viewModel.mTotalTime)
            }
        }
        // Button layout follows the stored pause flag, not a field, so a paused session reopens in
        // the paused layout.
        initPauseView(MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeBool("key_run_pause", false))
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the ViewModel's BroadData, since broadcasts sent while paused were missed.
        resumeData()
        initFilter()
        val gpsFilter = IntentFilter()
        gpsFilter.addAction("gpsstate")
        gpsFilter.addAction("key_run_return")
        // Registered with RECEIVER_NOT_EXPORTED, so only this app's broadcasts can reach GPS state
        // and the end-of-run signal.
        ContextCompat.registerReceiver(this, gpsReceiver, gpsFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        isNowVisible = true
    }

    private fun resumeData() {
        showSnowData()
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registrations in onResume; unregistering a receiver that was never
        // registered throws.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        unregisterReceiver(gpsReceiver)
        isNowVisible = false
    }

    override fun onDestroy() {
        isMarkerVisible = false
        super.onDestroy()
        // Clearing isCurrentStart here is what allows start() to open the screen again.
        SnowApp.instance.openEye = false
        isCurrentStart = false
    }

    private fun initBus() {
        // Fires after an upload attempt. The success toast and flag reset happen only on true, but
        // every value clears the track file and session keys and closes the screen, so the next
        // session starts empty.
        viewModel.liveUpdateData.observe(this) {
            if (it == true) {
                niceToast(niceContext(), "上传数据成功")
                viewModel.trajectioning = false
            }
            FileUtil.getInstance().clear()
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_name", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", false)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_record", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data", "")
            finish()
        }

        viewModel.liveErrorData.observe(this) {
            // Appends the failed record to the stored "error_file_list" JSON; an empty or missing
            // string decodes to null and falls back to a new list. "reuploadtip" is set so the
            // failure can be offered for upload again.
            val errList =
                Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list", ""),
                    object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type)
                    ?: ArrayList()
            errList.add(it)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("reuploadtip", true)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", Gson().toJson(errList))

            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_name", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", false)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_record", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data", "")
            // broad_data is cleared in both the default and the multi-process store so that
            // onCreate does not restore this session later.
            MMKV.defaultMMKV().encode("broad_data", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("broad_data", "")
            viewModel.trajectioning = false
            finish()
        }
    }

    override fun onBackPressed() {
        // Leaving with a session running posts true on the "trajectory" bus so observers know
        // recording continues in the background; the service is not stopped here.
        if (viewModel.trajectioning) {
            LiveEventBus.get().with("trajectory").postValue(true)
        }
        super.onBackPressed()
    }

    private fun initListener() {
        txtTrajBack.setOnClickListener {
            onBackPressed()
        }
        ivTrajBack.setOnClickListener {
            onBackPressed()
        }
        // Both the run and restart buttons toggle the stored pause flag: the current value is
        // read, the opposite applied to the service and the layout, and then saved. E.g. stored
        // false → broadcasts "key_state_pause", shows restart/finish, stores true.
        ivTrajStateRun.setOnClickListener {
            val pause = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeBool("key_run_pause", false)
            initPauseState(!pause)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", !pause)
        }
        ivTrajStateReStart.setOnClickListener {
            val pause = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeBool("key_run_pause", false)
            initPauseState(!pause)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", !pause)
        }
        ivTrajStateFinish.setOnClickListener {
            showSaveDialog()
        }
    }

    /**
     * Uses a global sendBroadcast, not the local manager, so the pause or play command can reach a
     * receiver in another process.
     */
    private fun initPauseState(pause: Boolean) {
        if (pause) {
            sendBroadcast(Intent("key_state_pause"))
        } else {
            sendBroadcast(Intent("key_state_play"))
        }
        initPauseView(pause)
    }

    /**
     * Paused: only restart and finish are shown. Running: only the run button is shown, so a
     * session can be finished only while paused.
     */
    private fun initPauseView(pause: Boolean) {
        if (pause) {
            ivTrajStateRun.visibility = View.GONE
            ivTrajStateReStart.visibility = View.VISIBLE
            ivTrajStateFinish.visibility = View.VISIBLE
        } else {
            ivTrajStateRun.visibility = View.VISIBLE
            ivTrajStateReStart.visibility = View.GONE
            ivTrajStateFinish.visibility = View.GONE
        }
    }

    private fun startTrajectProcess() {
        // The spoken prompt waits 2000 ms and is skipped if the activity was destroyed meanwhile.
        // "trajecory_match" picks between two prompts; a blank VoiceUtil.filePre means speech
        // synthesis of a string resource, otherwise a recorded clip is played.
        txtTrajBack.postDelayed({
            if (!isDestroyed) {
                val match = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeBool("trajecory_match", false)
                if (match) {
                    if (VoiceUtil.filePre.isNullOrBlank()) {
                        speakFun(niceString(R.string.speak_string_29))
                    } else {
                        AudioUtil.speak("v005")
                    }
                } else {
                    if (VoiceUtil.filePre.isNullOrBlank()) {
                        speakFun(niceString(R.string.speak_string_25))
                    } else {
                        AudioUtil.speak("v009")
                    }
                }
            }
        }, 2000)
        // A new session shows zeroes until the first data broadcast arrives.
        setTextFontBold(this, txtTrajNum, "0.00")
        setTextFontBold(this, txtNumSpeed, "0.00")
        setTextFontBold(this, txtNumCircle, "0")
        setTextFontBold(this, txtNumDeep, "0.00")
        setTextFontBold(this, txtNumHeight, "0.00")
        setTextFontBold(this, txtNumPo, "0.00")
        setTextFontBold(this, txtNumTime, "00:00:00")
        // Start time is stored in the shared store before the location service starts, so it is in
        // place when the service begins.
        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("time_start", System.currentTimeMillis())
        viewModel.trajectioning = true
        SnowApp.instance.startLocationService()
        LiveEventBus.get().with("trajectory").postValue(true)
    }

    private fun showSnowData() {
        // Does nothing while broadData is null. Distance is divided by 1000 (1234.0 → "1.23"),
        // speed multiplied by 3.6 (5.0 → "18.00"), and the drop truncated to a whole number (45.8
        // → "45").
        viewModel.broadData?.let {
            setTextFontBold(this, txtTrajNum, "${decimalFormat.format(it.distanceSki / 1000.0)}")
            setTextFontBold(
                this, txtNumDeep, "${it.distanceDrop.toInt()}"
            )
            setTextFontBold(this, txtNumCircle, "${it.timesNum}")
            setTextFontBold(
                this,
                txtNumSpeed,
                "${decimalFormat.format(it.maxSpeed * 3.6)}"
            )
            setTextFontBold(this, txtNumHeight, "${it.currentHeight}")
            setTextFontBold(this, txtNumPo, "${decimalFormat.format(it.podu)}")
        }
    }

    /**
     * Splits seconds into zero-padded HH:MM:SS, e.g. 3725 → 1 h, 2 min, 5 s → "01:02:05". Hours of
     * 100 or more print all their digits.
     */
    private fun startTime(time: Long) {
        val second = time % 60
        val minute = time % 3600 / 60
        val hour = time / 3600
        val timeText =
            "${if (hour >= 10) hour else "0$hour"}:${if (minute >= 10) minute else "0$minute"}:${if (second >= 10) second else "0$second"}"
        // This stored value is what finishEnd compares with 2 to decide whether the run is too
        // short to keep.
        viewModel.mTotalTime = time
        setTextFontBold(this, txtNumTime, timeText)
    }

    private fun initFilter() {
        val filter = IntentFilter()
        filter.addAction("receiver_type_2")
        filter.addAction("receiver_type_3")
        filter.addAction("receiver_type_4")
        filter.addAction("receiver_type_7")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    private fun speakFun(txt: String) {
        // Speech is skipped on empty text or when "trajecory_voice" is off in the default store;
        // voice defaults to on.
        if (txt.isNullOrEmpty()) return
        if (!MMKV.defaultMMKV().decodeBool("trajecory_voice", true)) return
        mTts?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        mTts?.setParameter(SpeechConstant.ENGINE_MODE, SpeechConstant.MODE_MSC)
        // The voice name comes from the stored VoiceChoiceData JSON. An empty string makes Gson
        // return null, so a default VoiceChoiceData is used instead.
        val data = Gson().fromJson(
            MMKV.defaultMMKV().decodeString("const_voice_key", ""), VoiceChoiceData::class.java
        ) ?: VoiceChoiceData()
        mTts?.setParameter(SpeechConstant.VOICE_NAME, data.realValue)
        mTts?.startSpeaking(txt, null)
    }

    /**
     * Handles two actions: satellite count for the signal dots, and "key_run_return", which closes
     * out a finished run.
     */
    val gpsReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "gpsstate") {
                // The count is stored app-wide before it is drawn. A missing extra counts as 0.
                val state = intent?.getIntExtra("num", 0) ?: 0
                SnowApp.instance.weixing = state
                // Thresholds checked from high to low: above 5 shows the good-signal text, above
                // 12 lights all three dots (e.g. 15 → three dots), 6–12 lights two, 1–5 lights one
                // in a different colour with the poor-signal text, and 0 greys all. A negative
                // count leaves the view unchanged.
                if (state > 18) {
                    viewGps1.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps2.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps3.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    txtGpsState.text = "信号良好"
                } else if (state > 12) {
                    viewGps1.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps2.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps3.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    txtGpsState.text = "信号良好"
                } else if (state > 5) {
                    viewGps1.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps2.setBackgroundResource(R.drawable.shape_circle_383ffe)
                    viewGps3.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    txtGpsState.text = "信号良好"
                } else if (state > 0) {
                    viewGps1.setBackgroundResource(R.drawable.shape_circle_d52321)
                    viewGps2.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    viewGps3.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    txtGpsState.text = "信号糟糕，数据准确度低"
                } else if (state == 0) {
                    viewGps1.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    viewGps2.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    viewGps3.setBackgroundResource(R.drawable.shape_circle_d8d8d8)
                    txtGpsState.text = "信号糟糕，数据准确度低"
                }
            } else if (intent?.action == "key_run_return") {
                val file = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
                // With no track file name there is nothing to upload, so only a toast is shown;
                // the cleanup below runs either way.
                if (file.isNullOrBlank()){
                    niceToast(niceContext(), "轨迹记录异常,无法生成轨迹图片")
                } else {
                    // Sends the session totals from the current BroadData; any null field is sent
                    // as 0, 0.0 or an empty string. The result comes back through liveUpdateData
                    // or liveErrorData in initBus.
                    viewModel.postTrajectoryRecord(
                        viewModel.broadData?.timesNum ?: 0,
                        viewModel.broadData?.totalTime?.toDouble() ?: 0.0,
                        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", ""),
                        viewModel.broadData?.distanceSki?.toString() ?: "",
                        viewModel.broadData?.maxHeight?.toString() ?: "",
                        viewModel.broadData?.maxSpeed?.toString() ?: "",
                        viewModel.broadData?.distanceDrop?.toString() ?: ""
                    )
                }
                // Clearing broad_data before stopping the service means a later onCreate starts a
                // new session instead of restoring this one.
                MMKV.defaultMMKV().encode("broad_data", "")
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("broad_data", "")
                SnowApp.instance.stopLocationService()
                // The server message is sent only while a uuid exists, and it expects a logged-in
                // user whose accountId is non-null.
                if (SnowApp.instance.uuid != null) {
                    val requestVO = C2SRequestVO()
                    requestVO.accountId =
                        SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
                    requestVO.messageId = 10003
                    requestVO.messageTime = System.currentTimeMillis()
                    requestVO.body = arrayOf(SnowApp.instance.uuid!!, "3")
                    SessionManager.getInstance().writeToServer(requestVO)
                }
                viewModel.trajectioning = false
                LiveEventBus.get().with("trajectory").postValue(false)
            }
        }
    }

    /**
     * Runs only while a session is recording. With an existing track file and at least 2 seconds
     * elapsed, it asks the service to finish (global and local broadcasts) and keeps the screen
     * open; the upload follows from the "key_run_return" path. Under 2 seconds, it asks whether to
     * discard.
     */
    private fun finishEnd() {
        if (viewModel.trajectioning) {
            if (FileUtil.getInstance().checkExist(
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
                )
            ) {
                if (viewModel.mTotalTime < 2) {
                    showOutPop()
                } else {
                    sendBroadcast(Intent("key_run_finish"))
                    sendBroadcast(Intent("key_run_local_finish"))
                }
            } else {
                // No track file means too little movement was recorded: the session is dropped
                // without upload, all keys and the service are reset, and the screen closes.
                niceToast(niceContext(), "滑行距离过短")
                MMKV.defaultMMKV().encode("broad_data", "")
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("broad_data", "")
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_name", "")
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", false)
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_record", "")
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data", "")
                SnowApp.instance.stopLocationService()
                if (SnowApp.instance.uuid != null) {
                    val requestVO = C2SRequestVO()
                    requestVO.accountId =
                        SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
                    requestVO.messageId = 10003
                    requestVO.messageTime = System.currentTimeMillis()
                    requestVO.body = arrayOf(SnowApp.instance.uuid!!, "3")
                    SessionManager.getInstance().writeToServer(requestVO)
                }
                viewModel.trajectioning = false
                LiveEventBus.get().with("trajectory").postValue(false)
                // Lets listeners close their local side of the run even though no upload happens.
                sendBroadcast(Intent("key_run_local_finish"))
                finish()
            }
        }
    }

    /**
     * Confirmation shown by the finish button. Only the confirm button continues to finishEnd;
     * cancel just closes the popup, and the session keeps its paused state.
     */
    fun showSaveDialog() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true).setDimValue(0.5f)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .apply()
        mJubaoPop.findViewById<TextView>(
            R.id.txtWindowContent
        ).text = "是否结束记录"
        mJubaoPop.findViewById<TextView>(
            R.id.txtWindowSubContent
        ).text = "结束后,可在滑行里程中查看记录"

        mJubaoPop.findViewById<TextView>(
            R.id.txtRight
        ).text = "确定"
        mJubaoPop.findViewById<TextView>(
            R.id.txtRight
        ).setOnClickListener {
            mJubaoPop.dismiss()
            finishEnd()
        }
        mJubaoPop.findViewById<TextView>(
            R.id.txtLeft
        ).text = "取消"
        mJubaoPop.findViewById<TextView>(
            R.id.txtLeft
        ).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(
            trajectoryrun, YGravity.CENTER, XGravity.CENTER, 0, 0
        )
    }

    /**
     * Shown for runs under 2 seconds. The right button keeps recording; the left one discards the
     * run.
     */
    private fun showOutPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true).setDimValue(0.5f)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .apply()
        mJubaoPop.findViewById<TextView>(
            R.id.txtWindowContent
        ).text = "本次记录时间过短，数据将不保存，\n确定要退出记录吗？"
        mJubaoPop.findViewById<TextView>(
            R.id.txtWindowSubContent
        ).visibility = View.GONE

        mJubaoPop.findViewById<TextView>(
            R.id.txtRight
        ).text = "继续记录"
        mJubaoPop.findViewById<TextView>(
            R.id.txtRight
        ).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<TextView>(
            R.id.txtLeft
        ).text = "退出"
        mJubaoPop.findViewById<TextView>(
            R.id.txtLeft
        ).setOnClickListener {
            // The discard path clears the same session keys as the short-distance case in
            // finishEnd, plus "file_train_name", then stops tracking and closes the screen.
            mJubaoPop.dismiss()
            SnowApp.instance.stopLocationService()
            MMKV.defaultMMKV().encode("broad_data", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("broad_data", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_name", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", false)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_record", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data", "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_train_name", "")
            viewModel.trajectioning = false
            LiveEventBus.get().with("trajectory").postValue(false)
            if (SnowApp.instance.uuid != null) {
                val requestVO = C2SRequestVO()
                requestVO.accountId =
                    SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
                requestVO.messageId = 10003
                requestVO.messageTime = System.currentTimeMillis()
                requestVO.body = arrayOf(SnowApp.instance.uuid!!, "3")
                SessionManager.getInstance().writeToServer(requestVO)
            }
            sendBroadcast(Intent("key_run_local_finish"))
            finish()
        }
        mJubaoPop.showAtAnchorView(
            trajectoryrun, YGravity.CENTER, XGravity.CENTER, 0, 0
        )
    }

    /**
     * Local-broadcast receiver for live updates, active only between onResume and onPause.
     */
    val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored. A "receiver_type_3" payload replaces broadData completely,
            // so a missing extra leaves it null and showSnowData then draws nothing.
            intent?.let {
                when (it.action) {
                    "receiver_type_3" -> {
                        //数据刷新
                        viewModel.broadData = SnowApp.instance.gson?.fromJson(
                            it.getStringExtra("location_local_data"), BroadData::class.java
                        )
                        showSnowData()
                    }

                    "receiver_type_4" -> {
                        //时间刷新
                        startTime(it.getLongExtra("time", 0))
                    }
                    "receiver_type_7" -> {
                        // Only the first position fix triggers the area request; the flag is
                        // cleared before the async call, so quick repeat broadcasts do not send it
                        // again.
                        if (isEmptyState) {
                            isEmptyState = false
                            val lon = it.getDoubleExtra("lon", 0.0)
                            val lat = it.getDoubleExtra("lat", 0.0)
                            SnowApp.instance.mDataRepository.getRect(
                                lon, lat
                            ).subscribe({
                                // Area items are stored only when the response code is 200; a
                                // failed request stores an empty list, so later readers never see
                                // stale items from an earlier error.
                                if (it.code == 200) {
                                    SnowApp.instance.rectItems = it.rectList
                                }
                            }, {
                                SnowApp.instance.rectItems = emptyList()
                            })
                        }
                    }
                }
            }
        }
    }

}
