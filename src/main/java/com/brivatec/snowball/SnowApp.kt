package com.brivatec.snowball

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import com.brivatec.snowball.database.AppDatabase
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
import com.google.gson.Gson
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.mmkv.MMKV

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

    fun showSosPop(data: SosPushData) {
        showNotice("SOS", data.content)
    }

    fun showSosHelpPop(data: SosPushData) {
        showNotice("SOS", data.content)
    }

    fun showAskGroup(data: ApplySmokedData) {
        showNotice("拼团申请", data.content)
    }
}
