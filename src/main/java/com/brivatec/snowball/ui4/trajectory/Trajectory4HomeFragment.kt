/*
 * Drives the trajectory home screen: a map that follows the user's own position with two custom
 * markers, today's total, a row of four avatars fed by nearby-people pushes, and buttons that lead
 * to recording, history, settings, team, nearby and SOS screens. onActivityCreated builds the view
 * model, starts the map and wires the bus observers and click listeners, and the other lifecycle
 * callbacks forward to the map view and the sensor helper. Several paths read the multi-process
 * MMKV entry "file_name": when it is non-blank they open Trajectory4MainActivity, and otherwise
 * TrajectoryStartActivity. Start, team and nearby actions first pass a permission explanation
 * popup and a runtime request, and the request codes 111, 118 and 120 route the results back in
 * onRequestPermissionsResult. SOS state is mirrored into SnowApp.instance.sosId and sosState from
 * two sources: the view model's sosStateData and the SOS button's own query.
 */
package com.brivatec.snowball.ui4.trajectory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.internal.LinkedTreeMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.extension.setTextFontBold
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.location.Utils
import com.brivatec.snowball.location.device.TrajectoryTipUtil
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.S2CResponseVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.net.data.SosStateResult
import com.brivatec.snowball.net.data.TodayRecordResult
import com.brivatec.snowball.ui.base.WebActivity
import com.brivatec.snowball.ui.other.CoachClientActivity
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.ztrajectory.activity.SosActivity
import com.brivatec.snowball.ui.ztrajectory.activity.SosHelpActivity
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectorySetActivity
import com.brivatec.snowball.ui.ztrajectory.fragment.TrajectoryStartActivity
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapData
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapUtil
import com.brivatec.snowball.ui.ztrajectory.viewmodel.TrajectoryRecordViewModel
import com.brivatec.snowball.ui4.trajectory.near.Trajectory4NearActivity
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareHomeActivity
import com.brivatec.snowball.utils.SensorEventHelper
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.functions.Consumer
import java.util.Random
import kotlinx.android.synthetic.main.fragment_trajectory4_home.view.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Trajectory4HomeFragment : Fragment() {

    /**
     * MainScope dispatches on the main thread and is cancelled in onDestroy, not onDestroyView, so
     * initMap's coroutine is tied to the fragment's whole life.
     */
    val mainScop by lazy {
        MainScope()
    }

    /**
     * Guards one-time marker creation in drawSelfLocaiton. It is set back to true in onDestroyView
     * and when the avatar fails to load, so a later location fix builds the markers again.
     */
    private var isFirst = true
    /**
     * Assigned in onActivityCreated before initBus observes its LiveData. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TrajectoryRecordViewModel


    /**
     * Inflates with a null parent, so the layout is not attached here and the fragment manager
     * adds the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trajectory4_home, null)
    }

    /**
     * The order matters here. The view model must exist before initBus subscribes to it. The
     * MapView's onCreate must run before initMap reads showMap.map, and the view must exist
     * because every init step calls requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes of this
        // fragment only.
        viewModel = ViewModelProvider(this).get(TrajectoryRecordViewModel::class.java)
        requireView().showMap.onCreate(savedInstanceState)
        // Launching on MainScope posts initMap to the main looper, so it runs after this method
        // returns and not inline.
        mainScop.launch {
            initMap()
        }
        initBus()
        initListener()
        initDefaultNum()
        // Called without a list, so only the four fixed placeholder images are loaded.
        refreshAvatars(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScop.cancel()
    }

    /**
     * Shows "0.00" at once, then replaces it with the server value on a 200 response. "#.00" drops
     * the leading zero below 1, so 0.5 formats as ".50" and gets a "0" prefix to become "0.50".
     * 12.5 formats as "12.50" with no prefix.
     */
    private fun initDefaultNum() {
        context?.let {
            it.setTextFontBold(requireView().findViewById<TextView>(R.id.txtTrajCenterNum), "0.00")
        }
        SnowApp.instance.mDataRepository.todayApi
            .subscribe(Consumer<TodayRecordResult> {
                if (it.code == 200) {
                    val numStr = if (it.data >= 1) {
                        "${java.text.DecimalFormat("#.00").format(it.data)}"
                    } else {
                        "0${java.text.DecimalFormat("#.00").format(it.data)}"
                    }
                    // The context check skips the update when the response arrives after the
                    // fragment has detached.
                    context?.let { ctx ->
                        ctx.setTextFontBold(requireView().findViewById<TextView>(R.id.txtTrajCenterNum), numStr)
                    }
                }
            }, Consumer<Throwable> {
                // Any stream error, not only a network failure, shows the same network-error
                // toast.
                niceContext().niceToast(niceString(R.string.error_network))
            })
    }

    /**
     * First sets the four slots to fixed images, then overwrites them with the first people in
     * nearLocations. With 2 people, slots 1 and 2 show their headPic and slots 3 and 4 keep the
     * fixed images. An empty list returns early and leaves all four fixed images. Beyond four,
     * only the first four people are used.
     */
    private fun refreshAvatars(hide: Boolean, nearLocations: ArrayList<PeopleMapData>? = null) {
        requireView().findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
            "http://images.vendor.example/userheadimg/img_1607351803013.jpg",
            14
        )
        requireView().findViewById<ImageView>(R.id.ivAvatar2).loadAvatarRound(
            "http://images.vendor.example/userheadimg/40E25D37-31C1-4263-89B0-071F3E346F0B.png",
            14
        )
        requireView().findViewById<ImageView>(R.id.ivAvatar3).loadAvatarRound(
            "http://images.vendor.example/userheadimg/7181033B-F57D-4104-BDAA-AE1F0DC14562.png",
            14
        )
        requireView().findViewById<ImageView>(R.id.ivAvatar4).loadAvatarRound(
            "http://bucket.cos.vendor.example/userheadimg/CF106C6B-34F9-46A9-A714-46D88CA5EEB4.png",
            14
        )
        // A null list skips the override entirely, which is the path taken from onActivityCreated.
        nearLocations?.let {
            when (it.size) {
                0 -> {
                    return
                }
                1 -> {
                    requireView().findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
                        it[0].headPic,
                        14
                    )
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
                        it[0].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar2).loadAvatarRound(
                        it[1].headPic,
                        14
                    )
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
                        it[0].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar2).loadAvatarRound(
                        it[1].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar3).loadAvatarRound(
                        it[2].headPic,
                        14
                    )
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
                        it[0].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar2).loadAvatarRound(
                        it[1].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar3).loadAvatarRound(
                        it[2].headPic,
                        14
                    )
                    requireView().findViewById<ImageView>(R.id.ivAvatar4).loadAvatarRound(
                        it[3].headPic,
                        14
                    )
                }
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each is removed when the view is destroyed
     * and re-added when a new view calls this again.
     */
    private fun initBus() {
        // Pushes under "minanearpeople" are handled only when error is 200. Their data arrives as
        // a Gson LinkedTreeMap whose "list" entry holds one map per person.
        LiveEventBus.get().with("minanearpeople", S2CResponseVO::class.java).observe(viewLifecycleOwner, Observer {
            if (it.error == 200) {
                if (it.data == null) return@Observer
                // A blank string form of data is skipped before any cast is tried.
                if (it.data.toString().isNotEmpty()) {
                    // A failed cast, a missing "list" or an unparsable number throws here. Any of
                    // these drops the whole batch and leaves the avatars unchanged.
                    try {
                        // Both casts are unchecked, so a wrong element type surfaces only when a
                        // field is read inside the loop.
                        val data = (it.data as LinkedTreeMap<String, Any>)["list"] as ArrayList<LinkedTreeMap<String, Any>>
                        val nearLocations = arrayListOf<PeopleMapData>()
                        for (map in data) {
                            val person = PeopleMapData(
                                map["accountId"].toString(),
                                map["headImage"].toString(),
                                map["longitude"].toString(),
                                map["latitude"].toString(),
                                map["nickName"].toString(),
                                map["age"].toString().toDouble().toInt(),
                                map["sex"].toString().toDouble().toInt(),
                                map["verify"].toString(),
                                map["hobby"].toString().toDouble().toInt()
                            )
                            nearLocations.add(person)
                        }
                        // hide is passed as false, and the parsed list replaces up to four avatar
                        // slots.
                        refreshAvatars(false, nearLocations)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        LiveEventBus.get().with("team_exit").observe(viewLifecycleOwner, Observer {

        })

        LiveEventBus.get().with("team_out").observe(viewLifecycleOwner, Observer {

        })

        LiveEventBus.get().with("team_refresh").observe(viewLifecycleOwner, Observer {

        })

        viewModel.messageData.observe(viewLifecycleOwner, Observer {

        })

        // Uses the same "file_name" routing as the play button. A blank or missing value opens
        // TrajectoryStartActivity, and any other value opens Trajectory4MainActivity.
        LiveEventBus.get().with("key_position_trarunpage").observe(viewLifecycleOwner, Observer {
            context?.let { cxt ->
                val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                val value = sp.decodeString("file_name", "")
                if (value.isNullOrBlank()) {
                    TrajectoryStartActivity.start(cxt)
                } else {
                    Trajectory4MainActivity.start(cxt)
                }
            }
        })

        // 刷新SOS状态
        LiveEventBus.get().with("refresh_sos").observe(viewLifecycleOwner, Observer {
            // Only triggers a fetch. The result is applied by the sosStateData observer below.
            viewModel.getSosState()
        })
        viewModel.sosStateData.observe(viewLifecycleOwner, Observer {
            // Normalises every finished or empty state to sosId 0 and sosState 2. For example,
            // sosId 7 with status 2 is stored as 0 and 2, while sosId 7 with status 1 is stored as
            // is.
            if (it.sosId==0 || it.status==2) {
                SnowApp.instance.sosId = 0
                SnowApp.instance.sosState = 2
            } else {
                SnowApp.instance.sosId = it.sosId
                SnowApp.instance.sosState = it.status
            }
        })

        // A null start/end result shows the training-mode popup. Any other result sets
        // SnowApp.uniqueNum to a value from 0 to 99 and opens TrajectoryStartActivity, ignoring
        // "file_name".
        viewModel.liveStartEnd.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                // Reached after startTrajectoryAction calls getStartEndApi when "trajecory_match"
                // is true.
                showTrainPop()
            } else {
                context?.let { cxt ->
                    SnowApp.uniqueNum = Random().nextInt(100)
                    TrajectoryStartActivity.start(cxt)
                }
            }
        })
    }

    private fun initListener() {

        // Opens the nearby screen only once fine location is granted (see
        // checkLocationPermission).
        requireView().findViewById<View>(R.id.viewTop).setOnClickListener {
            checkLocationPermission()
        }

        // 组队按钮
        requireView().findViewById<TextView>(R.id.txtGroup).setOnClickListener {
            // The team entry requires RECORD_AUDIO, granted or requested with code 118.
            checkPublishPermission()
        }

        // 跳转历史记录
        requireView().findViewById<TextView>(R.id.txtTrajCenterTitle).setOnClickListener {
            context?.let {
                it.startActivity(Intent(context,Trajectory4RecordActivity::class.java))
            }
        }

        // 轨迹设置
        requireView().findViewById<TextView>(R.id.txtTrajSet).setOnClickListener {
            context?.let {
                it.startActivity(Intent(context,TrajectorySetActivity::class.java))
            }
        }

        // 播放开始
        requireView().findViewById<ImageView>(R.id.ivTrajPlay).setOnClickListener {
            // A non-blank "file_name" opens Trajectory4MainActivity directly and skips every
            // permission check below.
            context?.let { cxt ->
                val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                val value = sp.decodeString("file_name", "")
                if (!value.isNullOrBlank()) {
                    Trajectory4MainActivity.start(cxt)
                    return@setOnClickListener
                }
            }
            // Both fine location and read storage must already be granted to go straight to
            // startFun. Otherwise an explanation popup appears first, and the runtime request
            // follows only from its callback.
            context?.let { cxt ->
                if (PermissionChecker.checkSelfPermission(
                        cxt,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(
                        cxt,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startFun()
                } else {
                    val list = arrayListOf<PermissionExplainPop.PermissionExplainData>()
                    list.add(
                        PermissionExplainPop.PermissionExplainData(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            "定位权限",
                            "轨迹点定位"
                        )
                    )
                    list.add(
                        PermissionExplainPop.PermissionExplainData(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            "存储权限",
                            "轨迹记录文件存储"
                        )
                    )

                    val explain = PermissionExplainPop(cxt)
                    explain.showExplain(requireView().root, list, object :
                        PermissionExplainPop.IPermissionExplain {
                        override fun callBack() {
                            // The request asks for five permissions, but the code 111 result
                            // handler checks only the first one, fine location, before calling
                            // startFun.
                            val permissions = arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            // The qualified call makes the request on this fragment, so the result
                            // arrives in this fragment's onRequestPermissionsResult with code 111.
                            this@Trajectory4HomeFragment.requestPermissions(permissions, 111)
                        }

                    })
                }
            }
        }

        // SOS
        requireView().findViewById<ImageView>(R.id.txtSos).setOnClickListener {
            // Each tap queries the SOS state from the server instead of trusting the cached
            // SnowApp fields, then updates those fields and picks a screen from the result.
            SnowApp.instance.mDataRepository.userSosState.subscribe(Consumer<SosStateResult> {
                if (it.code == 200) {
                    if (it.data != null) {
                        // Status 2 and a null data both reset the state to 0/2 and open
                        // SosActivity to start a new alert.
                        if (it.data!!.status==2) {
                            SnowApp.instance.sosId = 0
                            SnowApp.instance.sosState = 2
                            startActivity(Intent(context, SosActivity::class.java))
                        } else {
                            SnowApp.instance.sosId = it.data!!.sosId
                            SnowApp.instance.sosState = it.data!!.status
                            // Status 0 opens SosActivity and status 1 opens SosHelpActivity. Any
                            // other status updates the stored fields but opens nothing.
                            if (it.data!!.status==0) {
                                context?.startActivity(Intent(context, SosActivity::class.java))
                            } else if (it.data!!.status==1) {
                                context?.let { ctx -> SosHelpActivity.start(ctx) }
                            }
                        }
                    } else {
                        SnowApp.instance.sosId = 0
                        SnowApp.instance.sosState = 2
                        startActivity(Intent(context, SosActivity::class.java))
                    }
                } else {
                    // A non-200 code shows the server's own message, while a thrown error shows
                    // the generic network string.
                    niceContext().niceToast(it.message)
                }
            }, Consumer<Throwable> {
                niceContext().niceToast(niceString(R.string.net_err_network))
            })
        }
    }

    /**
     * Every path that starts recording ends in checkActionPermission followed by
     * startTrajectoryAction. The one exception is the battery-settings branch, which opens system
     * settings and does not start recording, so the user has to tap again.
     */
    fun startFun() {
        // The battery-optimisation request is limited to Huawei or Xiaomi devices running API 23
        // or higher.
        if (Utils.isHuawei() || Utils.isXiaomi()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request is shown only while SnowApp.isTipOne is false and
                // isIgnoringBatteryOptimizations returns false.
                if (!isIgnoringBatteryOptimizations() && !SnowApp.isTipOne) {
                    try {
                        // This string is the standard action for asking to be excluded from
                        // battery optimisation, with a package: URI naming this app.
                        val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                        intent.data = Uri.parse("package:${context?.packageName}")
                        startActivity(intent)
                        // The flag is set only after startActivity succeeds. If no activity
                        // handles the intent, an ActivityNotFoundException leaves the flag false
                        // so a later tap tries again.
                        SnowApp.isTipOne = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A false result means a tip popup is showing and will do the navigation
                    // itself, so this method stops here.
                    if (!checkActionPermission()) return
                    startTrajectoryAction()
                }
            } else {
                if (!checkActionPermission()) return
                startTrajectoryAction()
            }
        } else {
            if (!checkActionPermission()) return
            startTrajectoryAction()
        }
    }

    /**
     * When "trajecory_match" is true, the decision moves to the server: getStartEndApi's result
     * arrives via liveStartEnd. Otherwise the choice is made locally between the settings popup
     * and the usual "file_name" routing.
     */
    private fun startTrajectoryAction() {
        val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
        val isMatch = sp.decodeBool("trajecory_match",false)
        if (isMatch) {
            viewModel.getStartEndApi()
        } else {
            // The settings popup is skipped only on Huawei devices where Utils.isVersion28() is
            // true. firstStart is cleared before the popup is shown, so the popup appears at most
            // once while that flag stays false.
            if (SnowApp.instance.firstStart && (!Utils.isHuawei() || !Utils.isVersion28())) {
                SnowApp.instance.firstStart = false
                showSetPop()
            } else {
                context?.let {
                    val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                    val value = sp.decodeString("file_name", "")
                    if (value.isNullOrBlank()) {
                        TrajectoryStartActivity.start(it)
                    } else {
                        Trajectory4MainActivity.start(it)
                    }
                }
            }
        }
    }

    /**
     * On Huawei or VIVO, shows a tip popup and returns false, so navigation then happens only from
     * the tip's callback. On other devices it returns true and the caller continues.
     */
    private fun checkActionPermission(): Boolean {
        if (Utils.isHuawei() || Utils.isVIVO()) {
            val tip = TrajectoryTipUtil()
            tip.showTip(context,requireView().root,object: TrajectoryTipUtil.ITipCallback {
                // The callback repeats the "file_name" routing, because the caller already
                // returned when this method gave false.
                override fun CallBack() {
                    context?.let { cxt ->
                        val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        val value = sp.decodeString("file_name", "")
                        if (value.isNullOrBlank()) {
                            TrajectoryStartActivity.start(cxt)
                        } else {
                            Trajectory4MainActivity.start(cxt)
                        }
                    }
                }
            })
            return false
        }
        return true
    }

    // Battery optimization is always treated as already ignored
    private fun isIgnoringBatteryOptimizations(): Boolean {
        return true
    }

    /**
     * Builds a dimmed popup as wide as the screen minus 90 dp. context!! throws if the fragment is
     * detached when this runs.
     */
    private fun showSetPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth() - dpToPx(context!!, 90))
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "提醒"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text = "为保证轨迹记录不间断，请设置应用权限"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "已经设置"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "去设置"
        // The right button dismisses the popup and opens an in-app web page. The device's
        // Build.MANUFACTURER value is passed as the type query parameter.
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setNetClick {
            mJubaoPop.dismiss()
            context?.let { WebActivity.start(it,"http://www.vendor.example/quanxianshezhi.html?type=${Build.MANUFACTURER}","轨迹权限设置") }
        }
        // The left button dismisses the popup and continues with the usual "file_name" routing.
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
            context?.let {
                val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                val value = sp.decodeString("file_name", "")
                if (value.isNullOrBlank()) {
                    TrajectoryStartActivity.start(it)
                } else {
                    Trajectory4MainActivity.start(it)
                }
            }
        }
        mJubaoPop.showAtAnchorView(
            requireView().root,
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Shown when the start/end query returns null. The right button leads to CoachClientActivity,
     * and the left button falls back to normal recording.
     */
    private fun showTrainPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtContent).text = "您当前为训练模式，请创建训练组"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "正常记录"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "创建训练组"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            context?.let { it.startActivity(Intent(it, CoachClientActivity::class.java)) }
        }
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
            val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
            // Writing false makes the next startTrajectoryAction skip getStartEndApi, so this
            // popup will not reappear for that reason.
            sp.encode("trajecory_match",false)
            // Unlike the other paths, this branch opens TrajectoryStartActivity without checking
            // "file_name", and it applies no manufacturer or version condition to firstStart.
            if (SnowApp.instance.firstStart) {
                SnowApp.instance.firstStart = false
                showSetPop()
            } else {
                context?.let {
                    TrajectoryStartActivity.start(it)
                }
            }
        }
        mJubaoPop.showAtAnchorView(
            requireView().root,
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Pairs with onResume: the map view is paused and the sensor listener is removed while the
     * screen is not visible.
     */
    override fun onPause() {
        super.onPause()
        requireView().showMap.onPause()
        mSensorHelper?.unRegisterSensorListener()
    }

    /**
     * Runs on each resume. It needs fine location and the "key_near_user" flag, which is read from
     * the default MMKV and not the multi-process instance, and then sends message 10014 with the
     * current position.
     */
    private fun refreshInit() {
        if (PermissionChecker.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val isAllow = MMKV.defaultMMKV().decodeBool("key_near_user",false)
        if (isAllow) {
            val location = LocationMan.newInstance().latitudeAndLongitude
            // Element 1 equal to 0.0 is taken as "no fix yet". The send is then deferred to the
            // location callback, which fires after refreshLocation.
            if (location[1] == 0.0) {
                LocationMan.newInstance().callBack = object :
                    LocationMan.ILocationCallBack {
                    override fun callback() {
                        val c2SRequestVO = C2SRequestVO()
                        val accountId: String? = SnowApp.instance.mDataRepository.user?.accountId
                        // A null accountId is sent as 0. A non-numeric id makes Integer.parseInt
                        // throw NumberFormatException.
                        c2SRequestVO.accountId = if (accountId != null) Integer.parseInt(accountId) else 0
                        c2SRequestVO.messageId = 10014
                        c2SRequestVO.messageTime = System.currentTimeMillis()

                        // The body puts element 1 of latitudeAndLongitude first and element 0
                        // second, reversing the array's order.
                        val data = arrayOf("", "")
                        data[0] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
                        data[1] = LocationMan.newInstance().latitudeAndLongitude[0].toString()

                        c2SRequestVO.body = data
                        SessionManager.getInstance().writeToServer(c2SRequestVO)
                    }
                }
                // Registering the callback before refreshLocation ensures the first new fix is not
                // missed.
                LocationMan.newInstance().refreshLocation(context)
            } else {
                // A fix is already cached, so the same message is built and sent at once.
                val c2SRequestVO = C2SRequestVO()
                val accountId: String? = SnowApp.instance.mDataRepository.user?.accountId
                c2SRequestVO.accountId = if (accountId != null) Integer.parseInt(accountId) else 0
                c2SRequestVO.messageId = 10014
                c2SRequestVO.messageTime = System.currentTimeMillis()

                val data = arrayOf("", "")
                data[0] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
                data[1] = LocationMan.newInstance().latitudeAndLongitude[0].toString()

                c2SRequestVO.body = data
                SessionManager.getInstance().writeToServer(c2SRequestVO)
            }
        }
    }

    /**
     * Every resume forwards to the map view, may resend the nearby request, refreshes the team
     * label and play icon, and re-registers the sensor listener.
     */
    override fun onResume() {
        super.onResume()
        requireView().showMap.onResume()

        refreshInit()

        // A non-null SnowApp.instance.roomId switches the team button to its in-team label.
        if (SnowApp.instance.roomId!=null) {
            requireView().txtGroup.text = "组队中"
        } else {
            requireView().txtGroup.text = "组队"
        }

        val sp = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
        val value = sp.decodeString("file_name", "")
        // The play icon reflects the same "file_name" rule used for navigation: blank shows the go
        // image, and non-blank shows the in-progress image.
        if (value.isNullOrBlank()) {
            requireView().ivTrajPlay.setImageResource(R.mipmap.im_trajectory4_go)
        } else {
            requireView().ivTrajPlay.setImageResource(R.mipmap.im_trajectory4_doing)
        }
        // mSensorHelper is null until initMap runs, and initMap registers the listener itself, so
        // the safe call covers a resume that happens earlier.
        mSensorHelper?.registerSensorListener()
    }

    /**
     * Tears down in this order: the map, then the sensor's reference to the marker, then the
     * markers themselves. isFirst is reset so a recreated view builds fresh markers on its first
     * fix. This all runs before super, while requireView() still returns the view.
     */
    override fun onDestroyView() {
        requireView().showMap.onDestroy()
        mSensorHelper?.apply {
            unRegisterSensorListener()
            setCurrentMarker(null)
        }
        mSelfMarker?.destroy()
        mSelfAvatarMarker?.destroy()
        mSelfMarker = null
        mSelfAvatarMarker = null
        isFirst = true
        mSensorHelper = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // MapView keeps its own state, so it must be written into the fragment's bundle here for
        // onCreate(savedInstanceState) to restore it.
        requireView().showMap.onSaveInstanceState(outState)
    }

    /**
     * Created asynchronously in drawSelfLocaiton after the avatar loads, and handed to
     * SensorEventHelper.setCurrentMarker.
     */
    private var mSelfMarker: Marker? = null
    /**
     * Placed at the same position as mSelfMarker and moved together with it, but never passed to
     * the sensor helper.
     */
    private var mSelfAvatarMarker: Marker? = null
    /**
     * Created in initMap and set back to null in onDestroyView.
     */
    private var mSensorHelper: SensorEventHelper? = null
    /**
     * Contains no suspension point, so it runs straight through on the main thread once the
     * launched coroutine starts.
     */
    suspend fun initMap(){
        // The helper is created and registered before any marker exists. It gets its marker later,
        // from drawSelfLocaiton.
        mSensorHelper = SensorEventHelper(context)
        mSensorHelper?.registerSensorListener()

        val aMap = requireView().showMap.map // 获取amap 类实实例
        aMap.isTrafficEnabled = false // 显示实时路况图层 默认false
        aMap.mapType = AMap.MAP_TYPE_NORMAL
        val mUiSettings = aMap.uiSettings
        // mUiSettings is a local val, so one null check would cover all four settings.
        if (mUiSettings != null) {
            mUiSettings!!.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
        } // 设置logo位置
        if (mUiSettings != null) {
            mUiSettings!!.isZoomControlsEnabled = true
        } // 地图上是否缩放按钮
        if (mUiSettings != null) {
            mUiSettings!!.isRotateGesturesEnabled = false
        } // 地图旋转手势
        if (mUiSettings != null) {
            mUiSettings!!.isTiltGesturesEnabled = false
        } // 地图倾斜手势

        val myLocationStyle = MyLocationStyle() //初始化定位蓝点样式类
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Follow mode recentres the map on each fix every 2000 ms. The hidden dot still delivers
        // fixes, and these fixes drive the custom markers.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW)
        myLocationStyle.showMyLocation(false); //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。

        // The listener is attached before isMyLocationEnabled turns on, so the first fix already
        // reaches drawSelfLocaiton.
        aMap.setOnMyLocationChangeListener { location ->
            drawSelfLocaiton(aMap, location, myLocationStyle)
        }
        aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
        aMap.isMyLocationEnabled = true // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Sets an initial zoom of 13 before any fix. The first fix then centres the map at that
        // same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13f))
    }

    /**
     * The first fix starts an avatar load and sets isFirst to false at once. Fixes that arrive
     * during the load fall into the else branch, where the still-null markers make the position
     * updates no-ops. After the load, every fix just moves both markers.
     */
    private fun drawSelfLocaiton(aMap: AMap, location: Location, myLocationStyle: MyLocationStyle) {
        if (isFirst && mSelfMarker==null) {
            isFirst = false
            val markerOption = MarkerOptions()
            markerOption.position(LatLng(location.latitude, location.longitude))
            markerOption.anchor(0.5f, 0.5f)
            markerOption.draggable(false)

            // 头像marker
            val markerOptionAvatar = MarkerOptions()
            markerOptionAvatar.position(LatLng(location.latitude, location.longitude))
            markerOptionAvatar.anchor(0.5f, 0.5f)
            markerOptionAvatar.draggable(false)

            // The avatar is sized to a 20 dp square, falling back to 20 px without a context, and
            // rounded with a 10 dp radius. RESOURCE caching stores the transformed result.
            GlideApp.with(context!!).load(SnowApp.instance.mDataRepository.user?.headImage)
                .override(context?.let { dpToPx(it, 20) } ?: 20,context?.let { dpToPx(it, 20) } ?: 20)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(
                    RequestOptions().transforms(CenterCrop(),
                        RoundedCorners(context?.let { dpToPx(it, 10) } ?: 10))
                ).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?) {
                        // The resource is expected to be a BitmapDrawable.
                        val bitmapMe = (resource as BitmapDrawable).bitmap

                        val rotaView = LayoutInflater.from(context).inflate(R.layout.view_rotate_self,null)
                        rotaView.findViewById<ImageView>(R.id.ivAvatar).setImageBitmap(bitmapMe)
                        // The avatar marker's icon is rendered from the ImageView alone. The
                        // ImageView is then hidden and the whole layout is rendered for
                        // mSelfMarker, so that marker's icon does not contain the avatar. The two
                        // renders use distinct keys ending in "2" and "1".
                        markerOptionAvatar.icon(BitmapDescriptorFactory.fromBitmap(
                            PeopleMapUtil.convertViewToBitmap("${SnowApp.instance.mDataRepository.user?.accountId}2", rotaView.findViewById<ImageView>(R.id.ivAvatar))
                        ))
                        // This must come after the avatar render and before the layout render, or
                        // the self marker would include the avatar.
                        rotaView.findViewById<ImageView>(R.id.ivAvatar).visibility = View.GONE
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                            PeopleMapUtil.convertViewToBitmap("${SnowApp.instance.mDataRepository.user?.accountId}1", rotaView)
                        ))

                        mSelfMarker = aMap.addMarker(markerOption)
                        mSelfAvatarMarker = aMap.addMarker(markerOptionAvatar)
                        // Only the non-avatar marker is handed to the sensor helper.
                        mSensorHelper?.setCurrentMarker(mSelfMarker)

                        aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
                        aMap.isMyLocationEnabled = true // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                        // Centres the camera on the fix that started the load at zoom 13. By this
                        // time the user may have moved since that fix.
                        aMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                ), 13f
                            )
                        )
                    }

                    // Resetting isFirst lets the next location fix try the avatar load and marker
                    // creation again.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        isFirst = true
                    }
                })
        } else {
            // Later fixes only move both markers, keeping them stacked at the same LatLng.
            mSelfMarker?.position = LatLng(location.latitude, location.longitude)
            mSelfAvatarMarker?.position = LatLng(location.latitude, location.longitude)
        }
    }

    /**
     * Opens the share screen at once if RECORD_AUDIO is held. Otherwise it explains the need, then
     * requests with code 118, and the screen opens only if that request is granted.
     */
    private fun checkPublishPermission() {
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            Trajectory4ShareHomeActivity.start(context!!)
        } else {
            val list = arrayListOf<PermissionExplainPop.PermissionExplainData>()
            list.add(
                PermissionExplainPop.PermissionExplainData(
                    Manifest.permission.RECORD_AUDIO,
                    "录音权限",
                    "组队语音功能"
                )
            )
            val explain = PermissionExplainPop(context!!)
            explain.showExplain(requireView().root, list, object :
                PermissionExplainPop.IPermissionExplain {
                override fun callBack() {
                    val permissions = arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                    requestPermissions(permissions,118)
                }

            })
        }
    }

    /**
     * Asks for fine, coarse and background location under code 120, but the result handler looks
     * only at the first entry, fine location.
     */
    private fun checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Trajectory4NearActivity.start(context!!)
        } else {
            val explain = PermissionExplainPop(context!!)
            explain.showExplain(requireView().root, arrayListOf(
                PermissionExplainPop.PermissionExplainData(Manifest.permission.ACCESS_FINE_LOCATION,"定位权限","显示当前定位")
            ), object :
                PermissionExplainPop.IPermissionExplain {
                override fun callBack() {
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    requestPermissions(permissions,120)
                }

            })
        }
    }

    /**
     * Routes each result by request code. Code 118 requires every permission granted. Codes 120
     * and 111 require a non-empty result whose first entry is granted. Code 111 then retries
     * startFun, so the full manufacturer and battery checks run again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 118) {
            if (grantResults.all { it ==PackageManager.PERMISSION_GRANTED }) {
                Trajectory4ShareHomeActivity.start(context!!)
            }
        } else if (requestCode == 120) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Trajectory4NearActivity.start(context!!)
            }
        } else if (requestCode == 111 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startFun()
        }
    }
}
