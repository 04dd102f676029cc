/*
 * Runs the app's four-tab main screen and keeps its background features going while it is alive.
 * onCreate sends users without a usable token to login, sets up push, turns deep-link intents into
 * a starting tab and target screen, and starts the long-running pieces: a location broadcast
 * receiver, the socket service, text-to-speech, IM login, voice resources and many event-bus
 * observers. Every tab change goes through currentIndex and initMainContainer, which rebuilds the
 * single visible fragment. A trajectory recording left open in the multi-process MMKV store is
 * resumed or closed shortly after start. onDestroy tears down what onCreate set up.
 */
package com.brivatec.snowball.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.iflytek.cloud.SpeechSynthesizer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.BuildConfig
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.Constant
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.SnowZoneEntity
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.showPayDialog
import com.brivatec.snowball.extension.toTimeYMDHMS
import com.brivatec.snowball.inittask.InitFeedbackTask
import com.brivatec.snowball.inittask.InitPreferenceTask
import com.brivatec.snowball.inittask.InitTUIKitTask
import com.brivatec.snowball.inittask.InitUMTask
import com.brivatec.snowball.location.LocationChangBroadcastReceiver
import com.brivatec.snowball.location.data.BroadData
import com.brivatec.snowball.location.file.FileUtil
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.MinaService
import com.brivatec.snowball.mina.S2CResponseVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.mina.VoiceChoiceData
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.net.NetURL
import com.brivatec.snowball.net.data.OrderTipResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.push.ApplySmokedData
import com.brivatec.snowball.push.ClubPushData
import com.brivatec.snowball.push.PanDanData
import com.brivatec.snowball.push.SosPushData
import com.brivatec.snowball.ui.base.ActManager
import com.brivatec.snowball.ui.base.H5Activity
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui.base.SnowVideoBaseActivity
import com.brivatec.snowball.ui.delay.OrderTipTask
import com.brivatec.snowball.ui.delay.UnreadCountTask
import com.brivatec.snowball.ui.fragment.MeFragment
import com.brivatec.snowball.ui.viewmodel.MainTabViewModel
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.zgroup.activity.GroupDetailActivity
import com.brivatec.snowball.ui.zhome.activity.PublishV2Activity
import com.brivatec.snowball.ui.zhome.fragment.GroupScreenFragment
import com.brivatec.snowball.ui.zhome.fragment.UserSelectionFragment
import com.brivatec.snowball.ui.zintercom.activity.CreateIntercomActivity
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity
import com.brivatec.snowball.ui4.home.HomePage4NewFragment
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailActivity
import com.brivatec.snowball.ui4.pub.Pub4HomeActivity
import com.brivatec.snowball.ui4.teach.TeachHomeFragment
import com.brivatec.snowball.ui4.trajectory.Trajectory4HomeFragment
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareHomeActivity
import com.brivatec.snowball.utils.voice.VoiceUtil
import com.brivatec.snowball.utils.zip.ZipUtil
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import java.util.TreeMap
import org.jay.launchstarter.DelayInitDispatcher

/**
 * Extends SnowVideoBaseActivity, which declares the getLayoutId and initLoading hooks overridden
 * below.
 */
class MainTabActivity : SnowVideoBaseActivity() {

    /**
     * The four fragment fields are nulled at the start of every initMainContainer call, so each
     * tab switch builds a new fragment instance instead of reusing one.
     */
    private var homeFragment: HomePage4NewFragment? = null

    private var videoFragment: TeachHomeFragment? = null

    private var trajectoryFragment: Trajectory4HomeFragment? = null

    private var meFragment: MeFragment? = null

    /**
     * Its callbacks reach this activity through ReceiverBroadcastListener. The receiver is built
     * and registered in initReceiver and unregistered in onDestroy.
     */
    var localReceiver: LocationChangBroadcastReceiver? = null

    /**
     * Created only when the device is online and the user has both an account id and an IM
     * signature. It is added to TIMManager after a successful TUIKit login and removed in
     * onDestroy.
     */
    private var timListener: TIMMessageListener? = null
    /**
     * True between onStart and onStop, that is, while the activity is visible.
     */
    private var isStart=false
    companion object {

        /**
         * Static flag written by startActivity. Because it lives in the companion object, it
         * outlasts each activity instance and nothing here resets it.
         */
        var skipFirst = false

        /**
         * Always finishes the caller, but launches this screen only when the build flavor is not
         * NetURL.COACH. In that flavor the call just closes the calling screen. The context must
         * be an Activity, or the cast throws ClassCastException.
         */
        fun startActivity(context: Context, mSkip: Boolean = false) {
            skipFirst = mSkip
            if (BuildConfig.FLAVOR != NetURL.COACH) {
                context.startActivity(Intent(context, MainTabActivity::class.java))
            }
            (context as Activity).finish()
        }

        var msgFalg : Int?=0


    }
    override fun getLayoutId(): Int = R.layout.activity_main_tab
    override fun initLoading(): View? = null
    /**
     * Working list for the unread total. getAllUnReadCount clears and refills it on each call.
     */
    private val dataSource = arrayListOf<ConversationInfo>()
    /**
     * Formats with exactly two decimals and an optional integer part: 3.456 becomes "3.46" and 0.5
     * becomes ".50".
     */
    private val df = DecimalFormat("#.00")
    /**
     * Assigned in onCreate only after the login and push-click checks. On those early-return paths
     * it stays uninitialized, so nothing reached from them may read it.
     */
    lateinit var  viewModel:MainTabViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.decorView?.setBackgroundColor(this.resources.getColor(R.color.gray2))
        // Runs before the token check so that the receiver is registered on every path that later
        // reaches onDestroy's unregisterReceiver.
        initReceiver()
        val userInfo = SnowApp.instance.mDataRepository.getUser()
        // A missing user, an empty token or the literal token "-1" all count as logged out. In
        // that case the activity opens login, finishes and returns before any push, service or
        // view setup runs.
        if (userInfo == null || TextUtils.isEmpty(userInfo.token) || userInfo.token == "-1") {
            LoginActivity.startActivity(this)
            finish()
            return
        }
        // Third-party push channels are switched on and given their ids and keys before
        // registerPush. registerPush uses the app-wide push listener, which onDestroy unregisters.
        XGPushConfig.enableOtherPush(niceContext(this), true);
        XGPushConfig.setHuaweiDebug(true);
        XGPushConfig.setMiPushAppId(applicationContext, "MIPUSH_APP_ID_PLACEHOLDER");
        XGPushConfig.setMiPushAppKey(applicationContext, "MIPUSH_APP_KEY_PLACEHOLDER");
        XGPushConfig.setMzPushAppId(applicationContext, Constant.XGAPPID)
        XGPushConfig.setMzPushAppKey(applicationContext, Constant.XGAPPKEY)
        XGPushManager.registerPush(applicationContext, SnowApp.instance.pushListener)
        // Paired with unregisterActivityLifecycleCallbacks in onDestroy.
        SnowApp.instance.registerActivityLifecycleCallbacks(SnowApp.instance.lifecycleListener)
        // A non-null result from the push library is handled as a notification-click launch. If
        // this instance is not the root of its task, it finishes and skips the rest of onCreate,
        // leaving the activity below it in the task in place.
        var click: XGPushClickedResult? = XGPushManager.onActivityStarted(this)
        click?.run {
            if (!this@MainTabActivity.isTaskRoot) {
                finish()
                return
            }
        }
        SnowApp.instance.mDataRepository.getUser()?.accountId?.run {
            // Writes the account id to the multi-process MMKV store under "userid" so other
            // processes of the app can read it. The same "mulProcess" store holds the trajectory
            // keys used further down.
            MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("userid",this)
        }

        viewModel=ViewModelProvider(this).get(MainTabViewModel::class.java)
        // Each ACTION_VIEW branch keys on the URI scheme. It runs the deferred init tasks, sets a
        // tab, builds it, then opens the linked screen with a query parameter. snowapp goes to tab
        // 1 and the trajectory share screen, snowappvoice to tab 2 and intercom creation, and
        // snowappgroup, clubinvite and snowbargain to tab 0. Any other intent builds the default
        // tab 0.
        if (Intent.ACTION_VIEW == intent.action&&intent.data!!.scheme=="snowapp") {//启动主vuew页面
            initFromShare()
            currentIndex=1
            initMainContainer()
            Trajectory4ShareHomeActivity.start(this,intent.data!!.getQueryParameter("code"))

        }else if(Intent.ACTION_VIEW == intent.action&&intent.data!!.scheme=="snowappvoice"){//启动主vuew页面
            initFromShare()
            currentIndex=2
            initMainContainer()
            // The intercom screen opens only when the code parameter is present. The tab is shown
            // either way.
            intent.data!!.getQueryParameter("code")?.run {
                CreateIntercomActivity.start(this@MainTabActivity,this)
            }
        }else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="snowappgroup"){//启动主vuew页面
            initFromShare()
            currentIndex=0
            initMainContainer()
            // The group screen opens only when groupid is present, with invitorId fixed to "-1".
            intent.data!!.getQueryParameter("groupid")?.run {
                GroupDetailActivity.start(this@MainTabActivity,
                    this,
                    true,
                    invitorId = "-1"
                )
            }
        } else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="clubinvite"){
            initFromShare()
            currentIndex=0
            initMainContainer()
            val clubId=intent.data!!.getQueryParameter("clubId")
            val clubImg=intent.data!!.getQueryParameter("clubImg")
            val uid=intent.data!!.getQueryParameter("uid")
            val content=intent.data!!.getQueryParameter("content")
            // The invite prompt is deferred by 1000 ms through the decor view's handler rather
            // than shown at once. The parameters, which are null when absent, go to
            // ClubInviteRunnable as read.
            window.decorView.postDelayed(ClubInviteRunnable(uid, clubId, clubImg, content),1000)
        }
        else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="snowbargain"){//启动主vuew页面
            initFromShare()
            currentIndex=0
            initMainContainer()
            val uid=intent.data!!.getQueryParameter("launchUid")
            // The bargain page opens only after checkUserState for the bargain id returns code
            // 200. Any other code does nothing here, and errors go to BargainErrorConsumer. The
            // launching user's id is URI-encoded; the helper id is the signed-in account.
            intent.data!!.getQueryParameter("bargainId")?.run {
                SnowApp.instance.mDataRepository.checkUserState(this)
                    .subscribe(object :Consumer<StatusResult>{
                        override fun accept(it: StatusResult?) {
                            if (it!!.code==200){
                                val url =
                                    "http://www.web-host.example/bargain/#/Bargain?uid=${Uri.encode(uid)}&helpUid=${SnowApp.instance.mDataRepository?.user?.accountId}"
                                H5Activity.start(this@MainTabActivity,url)
                            }
                        }

                    }, BargainErrorConsumer
                )
            }
        }
        else{
            initMainContainer()
        }
        initListener()
        checkCutService()
        // One second after creation, the re-upload tip is copied only when "reuploadtip" is true
        // (default true), while checkDissTrajectory runs every time.
        findViewById<TextView>(R.id.txtTab1).postDelayed(object :Runnable{
            override fun run() {
                if (MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeBool("reuploadtip",true)){
                    checkTrajectoryTip()
                }
                checkDissTrajectory()
            }

        },1*1000)
        initBus()
        // Text-to-speech and IM login happen only if a connected network exists at creation time.
        // Offline, mTts stays null and speakFun does nothing for this instance.
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            mTts = SpeechSynthesizer.createSynthesizer(this, SpeechSynthesizerInitListener())
            val userInfo= SnowApp.mInstance?.mDataRepository?.getUser()
            userInfo?.accountId?.let { accountId ->
                userInfo.imSig?.let {
                    timListener=ImMessageListener()
                    onRecvUsesig(accountId,it)
                }

            }
        }
        // Started here and stopped in onDestroy, so the socket service lives as long as this
        // screen.
        startService(Intent(this,MinaService::class.java))
        if (MMKV.defaultMMKV().decodeBool("guide_page7", true)) {

        }
        delayTask()
        // When both the download and unzip flags are set, the voice files are taken as present and
        // VoiceUtil is only reset. Otherwise the archive is downloaded again into the fixed
        // external voice directory, and ResDownloadListener handles the outcome.
        if (MMKV.defaultMMKV().decodeBool("resource_download") &&  MMKV.defaultMMKV().decodeBool("resource_unzip")) {
            VoiceUtil.reset()
        } else {
            ZipUtil.downloadRes("https://resource-host.example/test/nv.zip","/storage/emulated/0/snow/voice/nv","files.zip",ResDownloadListener())
        }
        viewModel.loadPreAdPic()
        // A non-zero app-wide selectIndex overrides the tab the intent chose and rebuilds the
        // container. onDestroy resets it to 0.
        if (SnowApp.instance.selectIndex!=0){
            currentIndex=SnowApp.instance.selectIndex
            initMainContainer()
        }
        // Handling of the result and of errors is left to CheckUuidConsumer and
        // CheckUuidErrorConsumer.
        checkUUID()

    }

    /**
     * Loads all conversations from the IM kit asynchronously. The list is cleared first, so the
     * sum in readUnCount covers only the latest load. On failure a long toast is shown and no
     * count is passed on.
     */
    private fun  getAllUnReadCount() {
        dataSource?.clear()
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                dataSource?.addAll((data as ConversationProvider).dataSource)
                readUnCount()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                ToastUtil.toastLongMessage("加载消息失败")
            }

        })
    }


    /**
     * Sums unread counts over the loaded conversations. For example, three conversations with 2, 0
     * and 5 unread give 7. The total goes to UnCountConsumer, which also receives the
     * center-message result.
     */
    private fun readUnCount(){
        var allUn = 0
        for (index in 0 until dataSource.size) {
            allUn += dataSource[index].unRead
        }

        SnowApp.instance.mDataRepository.getCenterMessage().subscribe(UnCountConsumer(allUn), UnCountErrorConsumer)
    }

    private fun checkUUID() {
        SnowApp.instance.mDataRepository.checkUUID().subscribe(CheckUuidConsumer, CheckUuidErrorConsumer)
    }

    private fun checkCutService(){
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            var clip: ClipData? = clipboard.primaryClip
            if (null != clip && clip.itemCount > 0) {
                var clipItem = clip.getItemAt(0)
                var inviteStr = clipItem.text
                inviteStr?.run {
                    inviteStr = if (contains("action://shareDownload")) {
                        this
                    } else {
                        null
                    }
                    val shareData = if (inviteStr != null) {
                        val list = inviteStr.toString().split("?")
                        val sharePrams: HashMap<String, String>? = HashMap()
                        list.getOrNull(1)?.split("&")?.forEach {
                            val item = it.split("=")
                            if (item.size > 1) sharePrams?.put(item[0], item[1])
                        }
                        if (sharePrams?.isEmpty() == true) {
                            null
                        } else {
                            sharePrams
                        }
                    } else {
                        null
                    }
                    shareData?.run {
                        H5WebActivity.start(
                            this@MainTabActivity,
                            "http://www.web-host.example/activity/#/shareresultpage?launchId=${Uri.encode(this.get("launchId"))}&otheruserId=${SnowApp.instance.mDataRepository.user?.accountId}&launchUid=${Uri.encode(this.get("uid"))}"
                        )
                        // After the page opens, the clipboard is overwritten with an empty text
                        // clip, so the same invite is not handled again on the next start.
                        val emptyClip = ClipData.newPlainText("text", "")
                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        clipboard?.setPrimaryClip(emptyClip)
                    }
                }
            }
        }
    }

    /**
     * A non-empty file_name in the multi-process store marks an open trajectory recording. A
     * recording that started at least 24 hours ago (24*60*60*1000 = 86,400,000 ms) is closed,
     * uploaded and reported with a popup. A younger one with saved broadcast data is resumed. A
     * younger one without that data is closed as well.
     */
    private fun checkDissTrajectory(){
        val fileName = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
        if (fileName != null && fileName.isNotEmpty()) {
            val trajectory = SnowApp.instance.gson?.fromJson(
                MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString(
                    "key_run_snow_data",
                    ""
                ), SnowZoneEntity::class.java
            )
            val time = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeLong(
                "key_run_start_time", 0
            )
            val currentTime = System.currentTimeMillis()
            // A missing start time decodes as 0, so the difference equals the current epoch time
            // and the recording always counts as expired. Example: started at 1,000,000 ms and now
            // 90,000,000 ms gives 89,000,000, which is at least 86,400,000, so it is uploaded.
            if ((currentTime - time) >= 24 * 60 * 60 * 1000) {
                uploadApi(time, trajectory)
                showDissPop()
            } else {
                val data = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("broad_data", "")
                if (data != null && data.isNotEmpty()) {
                    // Restart location tracking with the saved broadcast data and redraw its path
                    SnowApp.instance.stopLocationService()
                    // The default store gets Gson's JSON form of the saved string, written between
                    // stopping and restarting the location service.
                    MMKV.defaultMMKV().encode("broad_data", Gson().toJson(data))
                    SnowApp.instance.startLocationService()
                    // Parsed from the multi-process copy. A null result skips the path redraw.
                    val bean = Gson().fromJson(data, BroadData::class.java)
                    bean?.run {
                        resetPath(this)
                    }
                } else {
                    uploadApi(time, trajectory)
                    showDissPop()
                }
            }
        }
    }

    /**
     * The redraw runs on a new plain Thread, off the main thread. The work itself is in
     * ResetPathRunnable.
     */
    private fun resetPath(data: BroadData){
        Thread(ResetPathRunnable(data)).start()
    }

    /**
     * Shows the popup centered over drawer_layout, 80 dp narrower than the screen, with the
     * background dimmed to 0.5. Outside touches do not close it; its txtDissToEnd button is
     * handled by DissPopClickListener.
     */
    private fun showDissPop(){
        var mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_diss_trajectory)
            .setFocusAndOutsideEnable(false)
            .setWidth(screenWidth(this) - dpToPx(this,80))
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtDissToEnd).setOnClickListener(DissPopClickListener(mJubaoPop))
        val layout = findViewById<ConstraintLayout>(R.id.drawer_layout)
        mJubaoPop.showAtAnchorView(layout,YGravity.CENTER,XGravity.CENTER,0,0)
    }

    /**
     * Closes an open recording in order. It opens the current file, writes an end record with the
     * start time and the site id (-1 when the trajectory is null), and asks the view model to
     * upload while file_name is still set. It then clears the file and every run key in both
     * stores and stops the location service. The reset must stay after the upload call, because
     * the reset empties file_name.
     */
    private fun uploadApi(acutailtime: Long, trajectoryEntity: SnowZoneEntity?) {
        FileUtil.getInstance().open(MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("file_name", ""))
        FileUtil.getInstance().WriteEnd(acutailtime, trajectoryEntity?.siteId ?: -1)
        val fileName = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
        if (!fileName.isNullOrBlank()) {
            viewModel.postTrajectoryRecord()
        }
        FileUtil.getInstance().clear()
        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("file_name", "")
        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_pause", false)
        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_record", "")
        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data", "")
        MMKV.defaultMMKV().encode("broad_data", "")
        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("broad_data", "")
        SnowApp.instance.stopLocationService()
    }

    /**
     * Queues the order-tip and unread-count tasks on a DelayInitDispatcher and starts it.
     */
    private fun delayTask(){
        val delay = DelayInitDispatcher()
        delay.addTask(OrderTipTask())
            .addTask(UnreadCountTask())

            .start()
    }

    /**
     * Deep-link starts run the preference, TUIKit, UM and feedback init tasks through a
     * DelayInitDispatcher. The plain start path in onCreate does not call this.
     */
    private fun initFromShare(){
        val delay = DelayInitDispatcher()
        delay.addTask(InitPreferenceTask())
            .addTask(InitTUIKitTask())
            .addTask(InitUMTask())
            .addTask(InitFeedbackTask())
            .start()
    }

    /**
     * Handles deep links for an instance that is already running. The snowapp, snowappvoice and
     * snowappgroup branches match onCreate but skip initFromShare. Here clubinvite shows the ask
     * dialog at once through SnowApp, with no tab change; a missing parameter becomes the text
     * "null" through toString. As in onCreate, a non-zero selectIndex then overrides the tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="snowapp") {//启动主vuew页面
            currentIndex=1
            initMainContainer()
            Trajectory4ShareHomeActivity.start(this,intent.data!!.getQueryParameter("code"))

        }
        else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="snowappvoice"){//启动主vuew页面
            currentIndex=2
            initMainContainer()
            intent.data!!.getQueryParameter("code")?.run {
                CreateIntercomActivity.start(this@MainTabActivity,this)
            }

        }else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="snowappgroup"){//启动主vuew页面
            currentIndex=0
            initMainContainer()
            intent.data!!.getQueryParameter("groupid")?.run {
                GroupDetailActivity.start(this@MainTabActivity, this, true, invitorId = "-1")
            }
        }
        else if(Intent.ACTION_VIEW == intent?.action&&intent.data!!.scheme=="clubinvite"){
            val clubId = intent.data!!.getQueryParameter("clubId")
            val clubImg = intent.data!!.getQueryParameter("clubImg")
            val uid = intent.data!!.getQueryParameter("uid")
            val content = intent.data!!.getQueryParameter("content")
            SnowApp.instance.showAskClub(
                ClubPushData(
                    uid.toString(),
                    clubId.toString(),
                    "",
                    clubImg.toString(),

                    content.toString()
                )
            )
        }
        if (SnowApp.instance.selectIndex!=0){
            currentIndex=SnowApp.instance.selectIndex
            initMainContainer()
        }
    }

    /**
     * txtTab1 maps to index 0, txtTab2 to 1, txtTab3 to 2 and txtTab4 to 3. Tapping the current
     * tab does nothing, since a rebuild would replace its fragment. The center image runs the
     * publish permission check instead of switching tabs.
     */
    private fun initListener() {

        findViewById<TextView>(R.id.txtTab1).setOnClickListener {
            if (currentIndex!=0){
                currentIndex = 0
                initMainContainer()
            }

        }

        findViewById<TextView>(R.id.txtTab3).setOnClickListener {

            if (currentIndex!=2){
                currentIndex = 2
                initMainContainer()
            }

        }

        findViewById<TextView>(R.id.txtTab2).setOnClickListener {
            if (currentIndex!=1){
                currentIndex = 1
                initMainContainer()
            }

        }

        findViewById<ImageView>(R.id.ivCenter).setOnClickListener {
            checkPublishPermission()
        }

        findViewById<TextView>(R.id.txtTab4).setOnClickListener {
            if (currentIndex!=3){
                currentIndex = 3
                initMainContainer()
            }

        }
    }

    /**
     * Index of the visible tab, 0 to 3. initMainContainer reads it, so it must be set before that
     * call. A value outside 0..3 leaves the container unchanged.
     */
    private var currentIndex = 0

    /**
     * Replaces the content of mainContainer with a new fragment for currentIndex: 0 home, 1
     * trajectory, 2 teaching, 3 me. The chosen tab gets its "_1" icon and the others their "_0"
     * icon. Because the fields are nulled first, the null checks always create a new instance.
     * commitNowAllowingStateLoss runs the replace synchronously and is allowed after the state has
     * been saved.
     */
    private fun initMainContainer() {
        var transaction = supportFragmentManager.beginTransaction()
        homeFragment = null
        videoFragment = null
        trajectoryFragment = null
        meFragment = null
        when (currentIndex) {
            0 -> {
                findViewById<TextView>(R.id.txtTab1).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_1_1,0,0)
                findViewById<TextView>(R.id.txtTab2).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_2_0,0,0)
                findViewById<TextView>(R.id.txtTab3).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_3_0,0,0)
                findViewById<TextView>(R.id.txtTab4).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_4_0,0,0)
                if (homeFragment == null) {
                    homeFragment = HomePage4NewFragment()
                }

                homeFragment?.run { transaction.replace(R.id.mainContainer, this) }
                transaction?.commitNowAllowingStateLoss()
            }
            2 -> {
                findViewById<TextView>(R.id.txtTab1).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_1_0,0,0)
                findViewById<TextView>(R.id.txtTab2).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_2_0,0,0)
                findViewById<TextView>(R.id.txtTab3).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_3_1,0,0)
                findViewById<TextView>(R.id.txtTab4).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_4_0,0,0)
                if (videoFragment == null) {
                    videoFragment = TeachHomeFragment()
                }
                videoFragment?.run { transaction.replace(R.id.mainContainer, this) }

                transaction?.commitNowAllowingStateLoss()
            }
            1 -> {
                findViewById<TextView>(R.id.txtTab1).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_1_0,0,0)
                findViewById<TextView>(R.id.txtTab2).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_2_1,0,0)
                findViewById<TextView>(R.id.txtTab3).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_3_0,0,0)
                findViewById<TextView>(R.id.txtTab4).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_4_0,0,0)
                if (trajectoryFragment == null) {
                    trajectoryFragment = Trajectory4HomeFragment()
                }
                trajectoryFragment?.run { transaction.replace(R.id.mainContainer, this) }
                // Opening the trajectory tab also posts refresh_sos, the same event onResume
                // posts.
                LiveEventBus.get().with("refresh_sos").postValue(true)
                transaction?.commitNowAllowingStateLoss()
            }

            3 -> {
                findViewById<TextView>(R.id.txtTab1).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_1_0,0,0)
                findViewById<TextView>(R.id.txtTab2).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_2_0,0,0)
                findViewById<TextView>(R.id.txtTab3).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_3_0,0,0)
                findViewById<TextView>(R.id.txtTab4).setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.mipmap.im_home_tab_4_1,0,0)
                if (meFragment == null) {
                    meFragment = MeFragment()
                }
                meFragment?.run { transaction.replace(R.id.mainContainer, this) }
                transaction?.commitNowAllowingStateLoss()
            }

        }
    }
    /**
     * Created in onCreate only when online and destroyed in onDestroy. Every use goes through ?.
     * so a null engine is skipped.
     */
    private var mTts:SpeechSynthesizer?=null
    /**
     * Speaks msg with the cloud engine when msg is non-empty and "trajecory_voice" is on (default
     * on). The voice comes from the JSON under "const_voice_key". An empty or missing value makes
     * Gson return null, and then a default VoiceChoiceData supplies realValue.
     */
    fun speakFun(msg: String) {
        if (msg.isNotEmpty()&& MMKV.defaultMMKV().decodeBool("trajecory_voice",true)) {
            mTts?.setParameter("engine_type", "cloud")
            mTts?.setParameter("engine_mode", "msc")
            val voice = Gson().fromJson(MMKV.defaultMMKV().decodeString("const_voice_key", ""), VoiceChoiceData::class.java)
                ?: VoiceChoiceData()
            mTts?.setParameter("voice_name", voice.realValue)
            mTts?.startSpeaking(msg, null)
        }
    }
    private fun  checkOrderTip(){
        viewModel.orderTipApi()
    }
    /**
     * "error_file_by_user" holds a JSON object keyed by account id. The current user's value is
     * copied to "error_file_list": {"101":"x"} for account 101 stores "x". An empty stored string
     * parses to null and nothing is written. With no entry for this user, the old list is left as
     * it is.
     */
    private fun  checkTrajectoryTip(){
        val type= object : TypeToken<TreeMap<String, String>>() {}.type
        val data=Gson().fromJson<TreeMap<String,String>>(MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("error_file_by_user",""),type)
        data?.let { map ->
            SnowApp.instance.mDataRepository?.user?.accountId?.let { accountId ->
                map.get(accountId)?.let {
                    MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("error_file_list", it)
                }
            }
        }
    }

    /**
     * Every way of closing this popup ends the activity. Both buttons dismiss and finish, and the
     * dismiss listener calls finish as well. btnLookState first opens the order detail for
     * orderId, so that screen stays.
     */
    private fun showPayOkPop(orderId:String){
        var mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_pay_ok)
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<View>(R.id.txtClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mJubaoPop.dismiss()
                finish()
            }

        })
        mJubaoPop.findViewById<View>(R.id.btnLookState).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mJubaoPop.dismiss()
                GoodsOrderDetailActivity.start(this@MainTabActivity,orderId)
                finish()
            }

        })
        mJubaoPop.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                finish()
            }

        })
        val layout = findViewById<ConstraintLayout>(R.id.drawer_layout)
        mJubaoPop.showAtAnchorView(layout,YGravity.CENTER,XGravity.CENTER,0,0)
    }
    /**
     * Observes event-bus channels with this activity as lifecycle owner, so every observer follows
     * its lifecycle. Observers registered here need no manual removal in onDestroy.
     */
    private fun initBus() {
        LiveEventBus.get()
            .with("key_show_order", String::class.java)
            .observe(this, object :Observer<String>{
                override fun onChanged(t: String?) {
                   t?.run {
                       showPayOkPop(this)
                   }
                }

            })
        LiveEventBus.get()
            .with("key_read_un_read_count")
            .observe(this, object : Observer<Any> {
                override fun onChanged(value: Any?) {
                     getAllUnReadCount()
                }

            })
        // Switches to the trajectory tab if needed, then always posts key_position_trarunpage.
        // Because initMainContainer commits synchronously, the trajectory fragment exists before
        // the event is posted.
        LiveEventBus.get()
            .with("key_position_trapage")
            .observe(this, object : Observer<Any> {
                override fun onChanged(value: Any?) {
                    if (currentIndex!= 1) {
                        currentIndex = 1
                        initMainContainer()
                    }
                    LiveEventBus.get().with("key_position_trarunpage").postValue(true)
                }

            })
        LiveEventBus.get()
            .with("minauploadfinish", S2CResponseVO::class.java)
            .observe(this,uploadFinishObserver)
        LiveEventBus.get()
            .with("minasosrec", S2CResponseVO::class.java)
            .observe(this,MinaSosRecObserver)
        LiveEventBus.get()
            .with("minateamout", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {
                    t?.run {
                        if (error == 200 && data.toString().isNotEmpty()) {
                            val teamId = data.toString().toDouble().toInt()
                            if (teamId == SnowApp.instance?.roomId?.toInt()) {
                                accountId.toString().run {
                                    if (this == SnowApp.instance.mDataRepository?.user?.accountId) {
                                        niceToast(this@MainTabActivity, "您已被移除队伍")
                                        SnowApp.instance?.stopRefreshTeam()
                                        LiveEventBus.get().with("team_out").postValue(true)
                                        return@run
                                    }

                                }

                            }


                        }
                    }

                }

            })
        // Same checks as minateamout, but reports that the team was dissolved and posts team_exit.
        LiveEventBus.get()
            .with("minateamexit", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {
                    t?.run {
                        if (error == 200 && data.toString().isNotEmpty()) {
                            val teamId = data.toString().toDouble().toInt()
                            if (teamId == SnowApp.instance?.roomId?.toInt()) {
                                accountId.toString().run {
                                    if (this == SnowApp.instance.mDataRepository?.user?.accountId) {
                                        niceToast(this@MainTabActivity, "您所在的队伍已解散")
                                        SnowApp.instance?.stopRefreshTeam()
                                        LiveEventBus.get().with("team_exit").postValue(true)
                                        return@run
                                    }

                                }

                            }


                        }
                    }


                }

            })

        // After a confirmed removal, this writes a request with message id 10008 and the room id
        // as body to the server through SessionManager, then posts team_out_self. The account id
        // and roomId are force-unwrapped and must both be set. Team refresh is not stopped on this
        // path.
        LiveEventBus.get()
            .with("minateamout_self", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {
                    t?.run {
                        if (error == 200 && data.toString().isNotEmpty()) {
                            val teamId = data.toString().toDouble().toInt()
                            if (teamId == SnowApp.instance?.roomId?.toInt()) {
                                accountId.toString().run {
                                    if (this == SnowApp.instance.mDataRepository?.user?.accountId) {
                                        niceToast(this@MainTabActivity, "踢人成功")
                                        val request = C2SRequestVO()
                                        request.accountId =
                                            SnowApp.instance.mDataRepository.user?.accountId?.toInt()!!
                                        request.messageId = 10008
                                        request.messageTime = System.currentTimeMillis()
                                        request.body = arrayOf(SnowApp.instance?.roomId!!)
                                        SessionManager.getInstance().writeToServer(request)
                                        LiveEventBus.get().with("team_out_self").postValue(true)
                                        return@run
                                    }

                                }

                            }


                        }
                    }


                }

            })

        // Same checks as minateamexit, with a different message. It stops team refresh and posts
        // team_exit.
        LiveEventBus.get()
            .with("minateamexit_self", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {
                    t?.run {
                        if (error == 200 && data.toString().isNotEmpty()) {
                            val teamId = data.toString().toDouble().toInt()
                            if (teamId == SnowApp.instance?.roomId?.toInt()) {
                                accountId.toString().run {
                                    if (this == SnowApp.instance.mDataRepository?.user?.accountId) {
                                        niceToast(this@MainTabActivity, "离开队伍/解散队伍")
                                        SnowApp.instance?.stopRefreshTeam()
                                        LiveEventBus.get().with("team_exit").postValue(true)
                                        return@run
                                    }

                                }

                            }


                        }
                    }


                }

            })
        // A success for the current account with an object body updates the team. expireTime is
        // formatted and passed to setRoomDeathLine, and if teamId matches roomId the infos list
        // replaces roomMembers before team_refresh is posted. A string body is only shown as a
        // toast. Every such success returns early. Anything else, including a success for another
        // account, shows exInfo, stops team refresh and posts team_exit.
        LiveEventBus.get()
            .with("minateamrefresh", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {

                    if (t?.error == 200 && t.data.toString().isNotEmpty()
                        && t.accountId.toString() == SnowApp.instance.mDataRepository?.user?.accountId
                    ) {
                        // LinkedTreeMap is what Gson produces for a JSON object in an untyped
                        // field.
                        if (t.data is LinkedTreeMap<*, *>) {
                            val data = (t.data as LinkedTreeMap<String, Any>)
                            val deathLine = data.get("expireTime").toString().toLong()
                            val group = data.get("teamId").toString()
                            val groupId = group.toDouble().toInt()
                            if (groupId == SnowApp.instance?.roomId?.toInt()) {
                                SnowApp.instance?.setRoomDeathLine(
                                    toTimeYMDHMS(
                                        this@MainTabActivity,
                                        deathLine
                                    )
                                )
                                // Each member field is copied only when its key is present.
                                // Numeric fields go through Double, since Gson stores untyped
                                // numbers as Double: age 25.0 becomes 25. Missing keys keep
                                // TeamMemberData's defaults.
                                val rooms = ArrayList<TeamMemberData>()
                                (data.get("infos") as ArrayList<LinkedTreeMap<String, Any>>)
                                    .forEach {
                                        val room = TeamMemberData()
                                        it.get("accountId")?.let { value -> room.accountId = value.toString() }
                                        it.get("addTime")?.let { value -> room.addTime = value.toString() }
                                        it.get("age")?.let { value -> room.age = value.toString().toDouble().toInt() }
                                        it.get("headImage")?.let { value -> room.headImage = value.toString() }
                                        it.get("hobby")?.let { value -> room.hobby = value.toString().toDouble().toInt() }
                                        it.get("latitude")?.let { value -> room.latitude = value.toString() }
                                        it.get("longitude")?.let { value -> room.longitude = value.toString() }
                                        it.get("level")?.let { value -> room.level = value.toString().toDouble().toInt() }
                                        it.get("nickName")?.let { value -> room.nickName = value.toString() }
                                        it.get("sex")?.let { value -> room.sex = value.toString().toDouble().toInt() }
                                        it.get("verify")?.let { value -> room.verify = value.toString().toDouble().toInt() }
                                        rooms.add(room)
                                    }
                                // The shared list is cleared and refilled in place, so anything
                                // holding the same list object sees the new members.
                                SnowApp.instance?.roomMembers?.clear()
                                SnowApp.instance?.roomMembers?.addAll(rooms)
                                LiveEventBus.get()
                                    .with("team_refresh")
                                    .postValue(true)
                            }
                        } else if (t.data is String) {
                            niceToast(this@MainTabActivity, t.data as String)
                        }

                        return
                    }

                    niceToast(this@MainTabActivity, t!!.exInfo)
                    SnowApp.instance?.stopRefreshTeam()
                    LiveEventBus.get()
                        .with("team_exit")
                        .postValue(true)

                }

            })

        // Shows the payload as a toast when it is a non-empty string. It then drops the share uuid
        // from memory and from "key_uuid" and stops share refresh.
        LiveEventBus.get()
            .with("mina_share_400")
            .observe(this, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    if (t is String && t.isNotEmpty()) {
                        niceToast(this@MainTabActivity, t)
                    }
                    SnowApp.instance?.uuid = null
                    MMKV.defaultMMKV().encode("key_uuid", "")
                    SnowApp.instance?.stopRefreshShareTeam()
                }

            })
        // With error 200, exInfo "2" joins: data becomes the uuid, is saved under "key_uuid" and
        // share refresh starts. exInfo "3" leaves and clears the uuid. With error -1 and exInfo
        // "2", data is shown as a toast. Other combinations are ignored.
        LiveEventBus.get()
            .with("minashareaddorexit", S2CResponseVO::class.java)
            .observe(this, object : Observer<S2CResponseVO> {
                override fun onChanged(t: S2CResponseVO?) {
                    if (t?.error == 200) {
                        if (t?.exInfo == "2") {
                            SnowApp.instance?.uuid = t?.data.toString()
                            MMKV.defaultMMKV().encode("key_uuid", SnowApp.instance?.uuid)
                            SnowApp.instance?.startRefreshShareTeam()
                        } else if (t?.exInfo == "3") {
                            SnowApp.instance?.uuid = null
                            MMKV.defaultMMKV().encode("key_uuid", "")
                            SnowApp.instance?.stopRefreshShareTeam()
                        }
                    } else if (t?.error == -1) {
                        if (t?.exInfo == "2") {
                            niceToast(this@MainTabActivity, t?.data.toString())
                        }
                    }

                }

            })
        // The pay dialog appears only for tip data with a non-empty orderId. It is anchored on
        // drawer_layout.
        viewModel.liveOrderTipData.observe(this, object :Observer<OrderTipResult.Data>{
            override fun onChanged(t: OrderTipResult.Data?) {
                if (t is OrderTipResult.Data) {
                    if (t.orderId.isNullOrEmpty()) return
                    val layout = findViewById<ConstraintLayout>(R.id.drawer_layout)
                    showPayDialog(this@MainTabActivity, layout, t)
                }
            }

        })

        // These push channels hard-cast their payload, so a poster must send exactly PanDanData,
        // ApplySmokedData, ClubPushData or SosPushData as matched below. Any other value, or null,
        // makes the cast throw.
        LiveEventBus.get()
            .with("pingdan")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showChuDao(t as PanDanData)
                }
            })

        LiveEventBus.get()
            .with("addgroupask")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showAskGroup(t as ApplySmokedData)
                }
            })

        LiveEventBus.get()
            .with("addclub")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showAskClub(t as ClubPushData)
                }
            })

        LiveEventBus.get()
            .with("inviteclub")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showinviteClub(t as ClubPushData)
                }
            })

        LiveEventBus.get()
            .with("sospush")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showSos(t as SosPushData)
                }
            })

        LiveEventBus.get()
            .with("soshelppush")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                        showSosHelp(t as SosPushData)
                }
            })
        LiveEventBus.get()
            .with("minasharerecinvite", S2CResponseVO::class.java)
            .observe(this, MinaShareRecInviteObserver)


        // BackgroundPicObserver gets this activity as its constructor argument.
        LiveEventBus.get()
            .with("key_background_pic", String::class.java)
            .observe(this, BackgroundPicObserver(this))

    }

    override fun onStart() {
        super.onStart()
        isStart=true
    }

    override fun onStop() {
        super.onStop()
        isStart=false
    }

    /**
     * These show helpers only forward to SnowApp, which owns the dialogs.
     */
    fun showinviteClub(clubPushData: ClubPushData) {
        SnowApp.instance?.showinviteClub(clubPushData)
    }

    fun showChuDao(data: PanDanData) {
        SnowApp.instance?.showChuDao(data)
    }

    fun showSos(data: SosPushData) {
        SnowApp.instance?.showSosPop(data)
    }

    fun showSosHelp(data: SosPushData) {
        SnowApp.instance?.showSosHelpPop(data)
    }

    fun showAskGroup(data: ApplySmokedData) {
        SnowApp.instance?.showAskGroup(data)
    }

    fun showAskClub(data: ClubPushData) {
        SnowApp.instance?.showAskClub(data)
    }

    /**
     * All listed actions feed one receiver, whose callbacks go to ReceiverBroadcastListener. It is
     * registered on the activity and unregistered in onDestroy.
     */
    private fun initReceiver() {
        localReceiver = LocationChangBroadcastReceiver(ReceiverBroadcastListener(this))
        val intentFilter = IntentFilter()
        intentFilter.addAction("location_in_background")
        intentFilter.addAction("receiver_type_2")
        intentFilter.addAction("receiver_type_3")
        intentFilter.addAction("receiver_type_4")
        intentFilter.addAction("receiver_type_5")
        intentFilter.addAction("receiver_type_6")
        intentFilter.addAction("receiver_type_7")
        intentFilter.addAction("receiver_type_8")
        intentFilter.addAction("receiver_type_9")
        intentFilter.addAction("receiver_type_10")
        intentFilter.addAction("scrrenon")
        intentFilter.addAction("scrrenoff")
        intentFilter.addAction("key_run_check_api")
        intentFilter.addAction("key_run_local_finish")
        registerReceiver(localReceiver, intentFilter)
    }

    /**
     * Undoes onCreate's setup. Resetting selectIndex makes the next instance open on tab 0 unless
     * it is set again. The socket service, location refresh, lifecycle callbacks, receiver, push
     * registration and IM listener are released. Speech is stopped before the engine is destroyed,
     * and mTts is nulled so later speakFun calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        SnowApp.instance.selectIndex=0
        stopService(Intent(this,MinaService::class.java))
        SnowApp.instance.stopRefreshLocation()
        SnowApp.instance.unregisterActivityLifecycleCallbacks(SnowApp.instance.lifecycleListener)
        SnowApp.instance.topActivity=null
        unregisterReceiver(localReceiver)
        XGPushManager.unregisterPush(application, SnowApp.instance.pushListener)
        ActManager.clearAll();
        timListener?.run {
            TIMManager.getInstance().removeMessageListener(this)
        }
        mTts?.stopSpeaking()
        mTts?.destroy()
        mTts = null
    }

    /**
     * On every return to the foreground, this restores the drawer_layout background and posts
     * refresh_sos.
     */
    override fun onResume() {
        super.onResume()
        findViewById<ConstraintLayout>(R.id.drawer_layout)
            .setBackgroundColor(resources.getColor(R.color.color_f6f7f8))
        LiveEventBus.get().with("refresh_sos").postValue(true)
    }

    /**
     * Back first hides a visible UserSelectionFragment, otherwise a visible GroupScreenFragment;
     * both are found by their class simple name as tag. If neither is showing and checkMainBack()
     * returns true, the activity closes only when no recording is open (blank file_name) and sosId
     * is 0. An open recording or an active SOS sends the user to the home screen instead, keeping
     * this activity and its services alive. When checkMainBack() is false, nothing happens.
     */
    override fun onBackPressed() {
        val userSelectFragment = this.supportFragmentManager
            .findFragmentByTag(UserSelectionFragment::class.simpleName)
        val groupScreenFragment = this.supportFragmentManager
            .findFragmentByTag(GroupScreenFragment::class.simpleName)
        if (userSelectFragment != null && userSelectFragment.isVisible) {
            this.supportFragmentManager
                .beginTransaction()
                .hide(userSelectFragment)
                .commitNow()
        } else if (groupScreenFragment != null && groupScreenFragment.isVisible) {
            this.supportFragmentManager
                .beginTransaction()
                .hide(groupScreenFragment)
                .commitNow()
        }else {
            if (checkMainBack()){
                val fileName = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")
                if (fileName.isNullOrBlank()||fileName?.length==0){
                    if (SnowApp.instance.sosId==0){
                        super.onBackPressed()
                        return
                    }
                }

                val i = Intent(Intent.ACTION_MAIN)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.addCategory(Intent.CATEGORY_HOME)
                this@MainTabActivity.startActivity(i)
            }




        }


    }

    /**
     * Request code 11101 goes to Tencent.onActivityResultData, whose listener only toasts the
     * outcome. The base class then gets the result. Code 1002 with RESULT_OK passes the
     * "select_result" paths to PublishV2Activity with type "1004"; a null list is passed on as
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
                override fun onCancel() {
                    niceToast(this@MainTabActivity, "cancel")
                }

                override fun onComplete(response: Any?) {
                    niceToast(this@MainTabActivity, "complete:$response")
                }

                override fun onError(error: UiError?) {
                    niceToast(this@MainTabActivity, "error:${error?.errorMessage}")
                }

            })
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val path = data?.getStringArrayListExtra("select_result")
                    val intent = Intent(this, PublishV2Activity::class.java)
                    intent.putStringArrayListExtra("path", path)
                    intent.putExtra("type", "1004")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Logs in to TUIKit with the account id and signature. Only on success are the message
     * listener and offline push turned on; failures are only logged.
     */
    private fun onRecvUsesig(useruid: String, usersig: String) {
        TUIKit.login(useruid, usersig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                Log.e("onRecvUsesig", "登录成功=" + data)

                imTslReceiver()
            }

            override fun onError(module: String?, code: Int, desc: String?) {
                Log.e(
                    "onRecvUsesig",
                    "登录失败, errCode = $code, errInfo = $desc"
                )
            }

        })

    }

    /**
     * Adds timListener if one was created and turns offline push on. It is called from the login
     * success callback, so it runs after TUIKit login.
     */
    fun imTslReceiver() {
        timListener?.run {
            TIMManager.getInstance().addMessageListener(this)
        }
        val settings = TIMOfflinePushSettings()
        settings.setEnabled(true)
        TIMManager.getInstance().setOfflinePushSettings(settings)
    }

    /**
     * Opens the publish screen when read storage, camera and audio are all granted. Otherwise an
     * explanation popup comes first, and its callback requests all four permissions, write storage
     * included, with code 114.
     */
    private fun checkPublishPermission() {
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        )
        val result = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        ).all {
            ActivityCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (result) {
            Pub4HomeActivity.start(this)
        } else {
            val list = ArrayList<PermissionExplainPop.PermissionExplainData>()
            list.add(PermissionExplainPop.PermissionExplainData(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限", "发布图片动态"))
            list.add(PermissionExplainPop.PermissionExplainData(Manifest.permission.CAMERA, "拍照权限", "发布拍照动态"))
            list.add(PermissionExplainPop.PermissionExplainData(Manifest.permission.RECORD_AUDIO, "录音权限", "发布视频动态"))
            PermissionExplainPop(this).showExplain(
                findViewById<ConstraintLayout>(R.id.drawer_layout),
                list,
                object : PermissionExplainPop.IPermissionExplain {
                    override fun callBack() {
                        this@MainTabActivity.requestPermissions(permissions, 114)
                    }
                }
            )
        }
    }

    /**
     * For code 114 the publish screen opens only when every requested permission was granted. An
     * empty result, such as from a cancelled request, counts as denied. Write storage is part of
     * this request, so it must be granted here even though the pre-check in checkPublishPermission
     * does not look at it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            114 -> {
                val result = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (result) Pub4HomeActivity.start(this)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


}
