package com.brivatec.snowball

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.brivatec.snowball.database.AppDatabase
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.inittask.InitFeedbackTask
import com.brivatec.snowball.inittask.InitMatrixTask
import com.brivatec.snowball.inittask.InitSpeechTask
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.net.data.RectData
import com.brivatec.snowball.push.ApplySmokedData
import com.brivatec.snowball.push.ClubPushData
import com.brivatec.snowball.push.PanDanData
import com.brivatec.snowball.push.SosPushData
import com.brivatec.snowball.ui.base.ActManager
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.brivatec.snowball.ui.ztrajectory.activity.SosHelpActivity
import com.google.gson.Gson
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.mmkv.MMKV
import com.project.snowballs.snowballs.R
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

/**
 * The Application: holds the app-wide state the screens read and write (team, shared device, SOS,
 * tab to open, push token), the data repository, and the popups that push messages and links raise.
 */
class SnowApp : Application() {

    companion object {
        /** The running application; set first thing in [onCreate]. */
        lateinit var mInstance: SnowApp

        val instance: SnowApp
            @JvmName("instance") get() = mInstance

        fun getInstance(): SnowApp = mInstance

        /** Handler message id: show `msg.obj` as a toast. */
        const val MSG = 2

        /** The push token, sent as `deviceToken` when logging in or registering. */
        var PUSH_TOKEN: String = ""

        /** The battery-optimisation tip has been shown in this run. */
        var isTipOne: Boolean = false

        /** Run id drawn before a recording starts. */
        var uniqueNum: Int = 0

        fun setAccess(access: Boolean) {
            mInstance.access = access
        }
    }

    lateinit var mDataRepository: DataRepository
        @JvmName("mDataRepository") get

    fun getMDataRepository(): DataRepository = mDataRepository

    var gson: Gson? = null

    /** The ski team the user is in (digits), null when in none. */
    var roomId: String? = null
    val roomMembers = ArrayList<TeamMemberData>()
    /** The team's expiry, formatted. */
    private var roomDeathLineText: String? = null

    /** The shared device the user is bound to, null when none. */
    var uuid: String? = null
    private var refreshingShareTeam = false

    /** The user's own open SOS call, 0 when none; [sosState] is its status. */
    var sosId: Int = 0
    var sosState: Int = 0

    /** The tab MainTabActivity opens with (0 home, 1 trajectory, 2 teach, 3 me). */
    var selectIndex: Int = 0
    /** No recording started yet in this run. */
    var firstStart: Boolean = true

    /** The nearby-skiers screen is open ("小雪眼"); read as [openEye], written as [isOpenEye] too. */
    var openEye: Boolean = false
    var isOpenEye: Boolean
        get() = openEye
        @JvmName("setIsOpenEye") set(value) {
            openEye = value
        }

    /** GPS satellites in use. */
    var weixing: Int = 0
    /** Ski resort areas around the user. */
    var rectItems: List<RectData.RectItem> = emptyList()

    /** Permissions/privacy accepted in this session; reset on logout. */
    var access: Boolean = false

    /** The activity in front, the anchor for app-wide popups. */
    var topActivity: Activity? = null

    val pushListener = object : XGIOperateCallback {
        override fun onSuccess(data: Any?, flag: Int) {
            data?.toString()?.let { PUSH_TOKEN = it }
        }

        override fun onFail(data: Any?, errCode: Int, msg: String?) {
        }
    }

    val lifecycleListener = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity === activity) topActivity = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        MMKV.initialize(this)
        AppDatabase.init(this)
        gson = Gson()
        mDataRepository = DataRepository(this)
        MMKV.defaultMMKV().decodeString("key_uuid", "")?.let {
            if (it.isNotEmpty()) uuid = it
        }
        registerActivityLifecycleCallbacks(lifecycleListener)
        registerActivityLifecycleCallbacks(ActManager)
        InitSpeechTask().run()
        InitMatrixTask().run()
        InitFeedbackTask().run()
    }

    fun setRoomDeathLine(deathLine: String) {
        roomDeathLineText = deathLine
    }

    /** Leaves the team: forgets its id, members and expiry. */
    fun stopRefreshTeam() {
        roomId = null
        roomMembers.clear()
        roomDeathLineText = null
    }

    fun startRefreshShareTeam() {
        refreshingShareTeam = true
    }

    fun stopRefreshShareTeam() {
        refreshingShareTeam = false
    }

    /** Starts location updates for a recording. */
    fun startLocationService() {
        LocationMan.newInstance().init(this)
        com.brivatec.snowball.location.LocationService.start(this)
    }

    fun stopLocationService() {
        LocationMan.newInstance().stopLocation()
        com.brivatec.snowball.location.LocationService.stop(this)
    }

    /** Stops the location updates when the main screen goes. */
    fun stopRefreshLocation() {
        LocationMan.newInstance().stopLocation()
    }

    private fun popupActivity(): Activity? =
        topActivity?.takeIf { !it.isFinishing && !it.isDestroyed }

    private fun showNotice(title: String, content: String?) {
        val act = popupActivity() ?: return
        AlertDialog.Builder(act)
            .setTitle(title)
            .setMessage(content ?: "")
            .setPositiveButton("知道了", null)
            .show()
    }

    /** Asks whether to join the club the user is invited to; accepting joins it. */
    fun showAskClub(data: ClubPushData) {
        val act = popupActivity() ?: return
        AlertDialog.Builder(act)
            .setTitle("俱乐部邀请")
            .setMessage(data.content)
            .setNegativeButton("拒绝", null)
            .setPositiveButton("同意") { _, _ ->
                val join = if (data.messageId.isEmpty()) mDataRepository.askClubjoin(data.clubId, data.uid)
                else mDataRepository.askClubjoin(data.clubId, data.uid, data.messageId)
                join.subscribe({
                    Toast.makeText(this, if (it.code == 200) "已加入俱乐部" else (it.message ?: ""), Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
                })
            }
            .show()
    }

    fun showinviteClub(data: ClubPushData) {
        showNotice("俱乐部", data.content)
    }

    fun showChuDao(data: PanDanData) {
        showNotice("拼单", data.content)
    }

    /** A skier nearby calls for help: going to help answers the call and opens the rescue. */
    fun showSosPop(data: SosPushData) {
        val act = popupActivity() ?: return
        AlertDialog.Builder(act)
            .setTitle("SOS")
            .setMessage(data.content ?: "")
            .setNegativeButton("忽略", null)
            .setPositiveButton("去救援") { _, _ ->
                mDataRepository.sosAnswer(data.sosId).subscribe({
                    if (it.code == 200) SosHelpActivity.start(act, data.sosId.toIntOrNull() ?: 0)
                    else Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
                })
            }
            .show()
    }

    fun showSosHelpPop(data: SosPushData) {
        showNotice("SOS", data.content)
    }

    /** Someone asks to join the user's group: refusing or agreeing answers the request. */
    fun showAskGroup(data: ApplySmokedData) {
        val act = popupActivity() ?: return
        val contentView = LayoutInflater.from(act).inflate(R.layout.layout_pop_apply, null)
        contentView.findViewById<TextView>(R.id.txtLeft).text = "拒绝"
        contentView.findViewById<TextView>(R.id.txtRight).text = "同意"
        contentView.findViewById<ImageView>(R.id.ivHead).loadAvatarRound(data.headImage, 45)
        contentView.findViewById<TextView>(R.id.txtContent).text = data.content
        contentView.findViewById<ImageView>(R.id.ivHead).setOnClickListener {
            UserDetailActivity.start(act, data.accountId)
        }
        val pop = EasyPopup.create()
            .setContentView(contentView)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()
        val answer = { resultFlag: Int ->
            mDataRepository.askAuditApi(data.playId, resultFlag).subscribe({
                Toast.makeText(this, if (it.code == 200) (if (resultFlag == 1) "已同意" else "已拒绝") else (it.message ?: ""),
                    Toast.LENGTH_SHORT).show()
            }, {
                Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
            })
            pop.dismiss()
        }
        pop.findViewById<TextView>(R.id.txtLeft).setOnClickListener { answer(2) }
        pop.findViewById<TextView>(R.id.txtRight).setOnClickListener { answer(1) }
        pop.showAtAnchorView(act.window.decorView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
