/*
 * Lets the user join a team by typing a code or create a new one, then shows the team on an AMap
 * map with one avatar marker per member and puts the user in a TRTC voice room. Shared state lives
 * in SnowApp.instance: roomId marks the current team and roomMembers feeds the avatar row, the
 * grid and the markers. Join and create go through TeamCreateViewModel, and their success LiveData
 * switches the screen from the code input panel to the main team view. That switch enters the
 * voice room and sends message 10008 over SessionManager. "team_refresh" bus events redraw
 * everything from roomMembers, and "team_exit" or "team_out" close the screen.
 */
package com.brivatec.snowball.ui4.trajectory.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.convertViewToBitmap
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui.zteam.TeamCreateViewModel
import com.brivatec.snowball.ui.zteam.TeamHeadAdapter
import com.brivatec.snowball.ui.zteam.audiolayout.GenerateTestUserSig
import com.brivatec.snowball.ui4.widget.HeightProvider
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

/**
 * The MapView gets onCreate, onResume, onPause, onSaveInstanceState and onDestroy passed on from
 * the matching activity callbacks, which AMap needs to draw and release the map.
 */
class Trajectory4ShareHomeActivity : AppCompatActivity() {
    companion object {
        /**
         * Holds the code between start() and onCreate because it is passed through the companion
         * instead of Intent extras, so it exists only in process memory.
         */
        var mCode: String? = null
        /**
         * With the default null code the screen opens without joining anything; a non-null code
         * makes onCreate fill the input and press join.
         */
        fun start(context: Context, code: String? = null) {
            mCode = code
            context.startActivity(Intent(context, Trajectory4ShareHomeActivity::class.java))
        }
    }

    /**
     * Set in initMap; most uses go through ?. so they do nothing while it is null.
     */
    private var aMap: AMap? = null
    private lateinit var adapter: TeamHeadAdapter
    /**
     * Non-null from enterTRTCRoom until exitRoom; enableMic dereferences it with !!, so the mic
     * button needs the room to have been entered first.
     */
    private var mTRTCCloud: TRTCCloud? = null
    private lateinit var viewModel: TeamCreateViewModel
    /**
     * Zoom level that focusMap uses when centring on the user's own location.
     */
    private var zoonLevel = 13f

    /**
     * Markers now on the map; refreshShareLocation removes and clears them all before adding new
     * ones.
     */
    private val markerList = arrayListOf<Marker>()
    /**
     * Generation counter for marker loads: each refresh increments it and captures the value, and
     * Glide callbacks from an older value are dropped. Example: refresh A sets it to 1 and refresh
     * B to 2 before A's avatar arrives, so A's callback sees 1 != 2 and adds nothing.
     */
    private var markerGen = 0
    private var isZoom = true//是不是第一次自动缩放

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory4_share_home)

        // The MapView must receive onCreate with the saved state before initMap reads its map.
        findViewById<MapView>(R.id.showMap).onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TeamCreateViewModel::class.java)

        // initList runs before initBus so the lateinit adapter exists before any "team_refresh"
        // handler calls refreshAdapter; initListener runs before the performClick below so the
        // join listener is in place.
        initLoc()
        initList()
        initMap()
        initBus()
        initInput()
        initListener()
        // setText also fires the TextWatcher, so a code of six or more characters gets the enabled
        // button style before the click sends it to addTeamApi.
        if (mCode != null) {
            findViewById<EditText>(R.id.edtShare).setText(mCode)
            mCode = null // used once: the next opening of the screen does not join again
            findViewById<TextView>(R.id.txtShareAdd).performClick()
        }
    }

    /**
     * Index 1 of latitudeAndLongitude is the longitude (focusMap reads [0] as latitude); an exact
     * 0.0 is treated as having no fix and starts a location refresh.
     */
    private fun initLoc() {
        val locationMan = LocationMan.newInstance()
        if (locationMan.latitudeAndLongitude[1] == 0.0) {
            LocationMan.newInstance().refreshLocation(this)
        }
    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop on destroy without
     * explicit removal.
     */
    private fun initBus() {
        LiveEventBus.get().with("team_exit").observe(this, androidx.lifecycle.Observer {
            finish()
        })
        LiveEventBus.get().with("team_out").observe(this, androidx.lifecycle.Observer {
            finish()
        })
        // Each refresh rebuilds the leader controls, the map markers and the avatar list from the
        // current SnowApp.instance.roomMembers.
        LiveEventBus.get().with("team_refresh").observe(this, androidx.lifecycle.Observer {
            refreshUserInfo()
            refreshShareLocation()
            refreshAdapter()
        })
        // Join success and create success lead to the same switch to the team view; the emitted
        // value is not read.
        viewModel.addLiveData.observe(this, Observer {
            hideBottom()
            showMain()
        })
        viewModel.createLiveData.observe(this, Observer {
            hideBottom()
            showMain()
        })

    }

    private fun initInput() {
        findViewById<EditText>(R.id.edtShare).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Six characters is the threshold for the join button. Example: "12345" leaves it
            // disabled and outlined, and one more character enables it with the filled style.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.length >= 6) {
                        findViewById<TextView>(R.id.txtShareAdd)
                            .setBackgroundResource(R.drawable.shape_round_black)
                        findViewById<TextView>(R.id.txtShareAdd).setTextColor(resources.getColor(android.R.color.white))
                        findViewById<TextView>(R.id.txtShareAdd).isEnabled = true
                    } else {
                        findViewById<TextView>(R.id.txtShareAdd)
                            .setBackgroundResource(R.drawable.shape_round_line_1_333333)
                        findViewById<TextView>(R.id.txtShareAdd).setTextColor(resources.getColor(android.R.color.black))
                        findViewById<TextView>(R.id.txtShareAdd).isEnabled = false
                    }
                }
            }
        })
        // Moves the bottom input panel up by the height the provider reports, using a negative
        // translation.
        HeightProvider(this).init().setHeightListener {
            findViewById<ConstraintLayout>(R.id.clBottomInput).translationY =
                (-it).toFloat()
        }
        // When a team is already set at launch, the input step is skipped and the main view, with
        // its voice room entry, is shown at once.
        val roomId = SnowApp.instance.roomId
        if (roomId.isNullOrEmpty().not()) {
            hideBottom()
            showMain()
        }
    }

    private fun initListener() {
        // The empty listener makes this panel clickable, so taps on it are consumed and do not
        // reach the views underneath.
        findViewById<ConstraintLayout>(R.id.viewTip2).setOnClickListener {

        }
        findViewById<TextView>(R.id.txtShareAdd).setOnClickListener {
            // Sends the text as typed; the result comes back through addLiveData, observed in
            // initBus.
            viewModel.addTeamApi(findViewById<EditText>(R.id.edtShare).text.toString())
        }
        findViewById<TextView>(R.id.txtCreate).setOnClickListener {
            viewModel.createTeamApi()
        }
        findViewById<ImageView>(R.id.ivShareManager).setOnClickListener {
            Trajectory4ShareManagerActivity.start(this)
        }
        findViewById<ImageView>(R.id.ivShareInvite).setOnClickListener {
            showSharePop()
        }
        findViewById<ImageView>(R.id.ivShareBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.txtShareAdd2).setOnClickListener {
            showExitShare()
        }
        findViewById<ImageView>(R.id.ivShareSpeak).setOnClickListener {
            enableMic()
        }
        findViewById<ImageView>(R.id.ivFocus).setOnClickListener {
            focusMap()
        }
        // The parent view group reports its vertical movement so the focus button moves with it:
        // onTranY sets an absolute offset and onAddTranY adds a delta.
        findViewById<Trajectory4ShareParentViewGroup>(R.id.clMainOut).tranListener = (object :
            ITranslateListener {
            override fun onTranY(y: Float) {
                findViewById<ImageView>(R.id.ivFocus).translationY = y
            }

            override fun onAddTranY(y: Float) {
                findViewById<ImageView>(R.id.ivFocus).apply {
                    translationY += y
                }
            }
        })
    }

    private fun initList() {
        // Avatar grid with five columns, filled from top to bottom.
        val layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvAvatar).layoutManager = layoutManager
        adapter = TeamHeadAdapter()
        findViewById<RecyclerView>(R.id.rvAvatar).adapter = adapter
    }

    /**
     * Centres on the location LocationMan has cached, with zoonLevel; does nothing before the map
     * exists.
     */
    private fun focusMap() {
        aMap?.let {
            val position = LatLng(
                LocationMan.newInstance().latitudeAndLongitude[0],
                LocationMan.newInstance().latitudeAndLongitude[1]
            )
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(position, this.zoonLevel))
        }
    }

    /**
     * The leader gets the dissolve label and the manager entry; other members get the exit label,
     * and INVISIBLE hides the manager entry while keeping its space so the row does not shift.
     */
    private fun refreshUserInfo() {
        if (isLeader()) {
            findViewById<TextView>(R.id.txtShareAdd2).setText("解散")
            findViewById<ImageView>(R.id.ivShareManager).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtShareManager).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txtShareAdd2).setText("退出")
            findViewById<ImageView>(R.id.ivShareManager).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txtShareManager).visibility = View.INVISIBLE
        }
    }

    /**
     * Passes the whole member list to the grid and shows the first five members in five fixed
     * avatar slots. Example: with 3 members, slots 1 to 3 load their avatars with radius 14, slots
     * 4 and 5 become GONE, and the label counts 3.
     */
    private fun refreshAdapter() {
        adapter.notify(SnowApp.instance.roomMembers)
        val num = SnowApp.instance.roomMembers.size
        findViewById<TextView>(R.id.txtAvatarNum).setText("等" + num + "人在队伍中")
        if (num >= 1) {
            findViewById<ImageView>(R.id.ivAvatar1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivAvatar1).loadAvatarRound(
                SnowApp.instance.roomMembers[0].headImage,
                14
            )
        } else {
            findViewById<ImageView>(R.id.ivAvatar1).visibility = View.GONE
        }
        if (num >= 2) {
            findViewById<ImageView>(R.id.ivAvatar2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivAvatar2).loadAvatarRound(
                SnowApp.instance.roomMembers[1].headImage,
                14
            )
        } else {
            findViewById<ImageView>(R.id.ivAvatar2).visibility = View.GONE
        }
        if (num >= 3) {
            findViewById<ImageView>(R.id.ivAvatar3).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivAvatar3).loadAvatarRound(
                SnowApp.instance.roomMembers[2].headImage,
                14
            )
        } else {
            findViewById<ImageView>(R.id.ivAvatar3).visibility = View.GONE
        }
        if (num >= 4) {
            findViewById<ImageView>(R.id.ivAvatar4).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivAvatar4).loadAvatarRound(
                SnowApp.instance.roomMembers[3].headImage,
                14
            )
        } else {
            findViewById<ImageView>(R.id.ivAvatar4).visibility = View.GONE
        }
        if (num >= 5) {
            findViewById<ImageView>(R.id.ivAvatar5).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivAvatar5).loadAvatarRound(
                SnowApp.instance.roomMembers[4].headImage,
                14
            )
        } else {
            findViewById<ImageView>(R.id.ivAvatar5).visibility = View.GONE
        }
    }

    /**
     * Redraws all member markers: clears the old ones, then for each member with coordinates loads
     * a 20dp avatar cropped with 10dp corners, draws it into the item_loc_position layout, turns
     * that into a bitmap and adds it as a marker. Loads finish asynchronously, so markers appear
     * in load order, not member order.
     */
    private fun refreshShareLocation() {
        markerList.forEach {
            it.remove()
        }
        markerList.clear()
        val gen = ++markerGen
        for (i in 0 until SnowApp.instance.roomMembers.size) {
            val point: TeamMemberData = SnowApp.instance.roomMembers[i]
            if (point.latitude.isNullOrEmpty() || point.longitude.isNullOrEmpty()) continue
            val marker: Marker? = null
            val markerOption = MarkerOptions()
            markerOption.position(
                LatLng(
                    point.latitude!!.toDouble(),
                    point.longitude!!.toDouble()
                )
            )
            // The point 90% down the icon and centred across it sits on the member's coordinate.
            markerOption.anchor(0.5f, 0.9f)
            markerOption.draggable(false)
            // markerOption is captured by the callback and gets its icon only once the avatar
            // arrives, just before addMarker.
            GlideApp.with(this)
                .load(point.headImage)
                .override(dpToPx(this, 20), dpToPx(this, 20))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(dpToPx(this, 10))
                        )
                )
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Drops results from an earlier refresh so stale markers are not added
                        // next to the current ones.
                        if (gen != markerGen) return
                        val avatarBitmap: Bitmap = (resource as BitmapDrawable).bitmap
                        val inflater: LayoutInflater = LayoutInflater.from(this@Trajectory4ShareHomeActivity)
                        val layout = inflater.inflate(R.layout.item_loc_position, null)
                        layout.findViewById<ImageView>(R.id.ivLocAvatar).setImageBitmap(avatarBitmap)
                        // level 1 marks the team leader, the same test isLeader uses; sex 1
                        // selects one background and every other value selects the other.
                        layout.findViewById<ImageView>(R.id.ivLeaderTag).visibility =
                            if (point.level == 1) View.VISIBLE else View.GONE
                        layout.findViewById<ImageView>(R.id.icBg).setImageResource(
                            if (point.sex == 1) R.mipmap.im_traj_bg_near_nan
                            else R.mipmap.im_traj_bg_near_nv
                        )
                        markerOption.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                convertViewToBitmap(
                                    this@Trajectory4ShareHomeActivity,
                                    layout
                                )
                            )
                        )
                        marker?.remove()
                        markerList.add(aMap?.addMarker(markerOption)!!)
                    }
                })
        }

        // Fits the camera to the team once, on the first refresh with members; it uses the
        // coordinates directly instead of waiting for the markers.
        if (isZoom && SnowApp.instance.roomMembers.size > 0) {
            isZoom = false
            zoomToSpan()
        }
    }

    private fun zoomToSpan() {
        val b = LatLngBounds.builder()
        var hasPoint = false
        SnowApp.instance.roomMembers.forEach {
            if (it.latitude.isNullOrEmpty() || it.longitude.isNullOrEmpty()) return@forEach
            hasPoint = true
            b.include(
                LatLng(
                    it.latitude!!.toDouble(),
                    it.longitude!!.toDouble()
                )
            )
        }
        // When no member has coordinates, isZoom is set back so a later refresh tries to fit
        // again, and LatLngBounds is never built empty.
        if (!hasPoint) {
            isZoom = true
            return
        }
        val bounds = b.build()
        // The padding of 50 is in pixels around the box holding every located member.
        aMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                50
            )
        )
    }

    /**
     * Confirmation dialog for leaving the team, worded for a leader (exit and dissolve) or a
     * member. Confirming sends message 10010 with the room id and closes the dialog; the activity
     * itself closes only through the "team_exit" or "team_out" events in initBus.
     */
    private fun showExitShare() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(0.5f)
            .apply()
        var isLeader = false
        SnowApp.instance.roomMembers.forEach {
            if (it.level == 1) {
                if (it.accountId == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                    isLeader = true
                }
            }
        }
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text =
            if (isLeader) "确认退出并解散该组队？" else "确认退出该组队？"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent)
            .visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight)
            .text = "确认"
        mJubaoPop.findViewById<TextView>(R.id.txtRight)
            .setOnClickListener {
                val s = C2SRequestVO()
                // accountId is a string parsed with toInt; the !! throws when no user is stored,
                // and roomId!! below throws when no team is set.
                s.accountId = SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
                s.messageId = 10010
                s.messageTime = System.currentTimeMillis()
                s.body = arrayOf(SnowApp.instance.roomId!!)
                SessionManager.getInstance().writeToServer(s)
                mJubaoPop.dismiss()
            }
        mJubaoPop.findViewById<TextView>(R.id.txtLeft)
            .text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.rootView), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    /**
     * Bottom sheet with four share targets; every button sends the same link, title and text,
     * built from roomId and the user's avatar and nickname, and they differ only in the channel
     * string passed last to ShareUtils.shareWeb.
     */
    private fun showSharePop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_share_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(this, 243))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.tvShareCancel)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }
        mJubaoPop.findViewById<TextView>(R.id.txtWX).setOnClickListener {
            ShareUtils.shareWeb(
                this,
                "http://www.share.example/team.html?code=" + SnowApp.instance.roomId + "&img=" +
                        SnowApp.instance.mDataRepository.getUser()?.headImage + "&name=" + SnowApp.instance.mDataRepository.getUser()?.nickName + "&type=1",
                "队伍口令：" + SnowApp.instance.roomId,
                "实时位置共享，一起快乐滑行！",
                null,
                "weixin"
            )
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<TextView>(R.id.txtCircle).setOnClickListener {
            ShareUtils.shareWeb(
                this,
                "http://www.share.example/team.html?code=" + SnowApp.instance.roomId + "&img=" +
                        SnowApp.instance.mDataRepository.getUser()?.headImage + "&name=" + SnowApp.instance.mDataRepository.getUser()?.nickName + "&type=1",
                "队伍口令：" + SnowApp.instance.roomId,
                "实时位置共享，一起快乐滑行！",
                null,
                "weixin_circle"
            )
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<TextView>(R.id.txtQQ).setOnClickListener {
            ShareUtils.shareWeb(
                this,
                "http://www.share.example/team.html?code=" + SnowApp.instance.roomId + "&img=" +
                        SnowApp.instance.mDataRepository.getUser()?.headImage + "&name=" + SnowApp.instance.mDataRepository.getUser()?.nickName + "&type=1",
                "队伍口令：" + SnowApp.instance.roomId,
                "实时位置共享，一起快乐滑行！",
                null,
                "qq"
            )
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<TextView>(R.id.txtSina).setOnClickListener {
            ShareUtils.shareWeb(
                this,
                "http://www.share.example/team.html?code=" + SnowApp.instance.roomId + "&img=" +
                        SnowApp.instance.mDataRepository.getUser()?.headImage + "&name=" + SnowApp.instance.mDataRepository.getUser()?.nickName + "&type=1",
                "队伍口令：" + SnowApp.instance.roomId,
                "实时位置共享，一起快乐滑行！",
                null,
                "sina"
            )
            mJubaoPop.dismiss()
        }
        // Anchored to the root view with ALIGN_BOTTOM, full screen width and 243dp high, so it
        // appears as a sheet along the bottom.
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.rootView), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    /**
     * Joins the TRTC voice room whose number is roomId parsed with toInt, so a non-numeric roomId
     * throws; nothing happens when roomId is null. Local audio starts before enterRoom, the user
     * joins with the anchor role so audio can be sent, and the user id and signature both come
     * from the stored accountId.
     */
    private fun enterTRTCRoom() {
        SnowApp.instance.roomId?.let {
            mTRTCCloud = TRTCCloud.sharedInstance(this)
            // 接收麦上成员的语音分贝大小，interval设置为800ms回调一次
            mTRTCCloud!!.enableAudioVolumeEvaluation(800)
            //TRTC监听
            mTRTCCloud!!.setListener(mChatRoomTRTCListener)
            mTRTCCloud!!.startLocalAudio()

            // 1、相关参数
            val mSdkAppID = 0 // TRTC SDKAppID placeholder
            val mUserSig: String =
                GenerateTestUserSig.genTestUserSig(SnowApp.instance.mDataRepository.getUser()?.accountId)
            val mRoomID = it.toInt()
            val mTerminalId: String? =
                SnowApp.instance.mDataRepository.getUser()?.accountId
            // 2、封装TRTCParams
            val params = TRTCCloudDef.TRTCParams()
            params.userSig = mUserSig
            params.roomId = mRoomID
            params.sdkAppId = mSdkAppID
            params.role = TRTCCloudDef.TRTCRoleAnchor
            params.userId = mTerminalId
            // 3、进入TRTC房间
            mTRTCCloud!!.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL)
        }
    }

    /**
     * Clears the listener before exitRoom, so onExitRoom and its toast are not delivered for this
     * exit; all calls use ?. so it does nothing when no room was entered.
     */
    private fun exitRoom() {
        mTRTCCloud?.stopLocalAudio()
        mTRTCCloud?.setListener(null)
        mTRTCCloud?.exitRoom()
        mTRTCCloud = null
    }

    private val mChatRoomTRTCListener: TRTCCloudListener = object : TRTCCloudListener() {
        // enableMic runs after every entry result. Trace: mEnableMic starts true and local audio
        // is running, so this flip makes it false, stops local audio and shows the muted icon; the
        // user joins muted and each tap on the speak button flips it again.
        override fun onEnterRoom(result: Long) {
            if (result == 0L) {
                Toast.makeText(
                    applicationContext,
                    "进房成功",
                    Toast.LENGTH_SHORT
                ).show()
            }
            enableMic()
        }

        override fun onExitRoom(reason: Int) {
            super.onExitRoom(reason)
            Toast.makeText(
                applicationContext,
                "退房成功",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Any TRTC error closes the screen; onDestroy then calls exitRoom.
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            Toast.makeText(
                applicationContext,
                "进房失败",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        override fun onUserVoiceVolume(
            userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>,
            totalVolume: Int
        ) {


        }

        // The TRTC user id is the account id set in enterTRTCRoom, so it is passed straight to
        // meInfoApi.
        override fun onRemoteUserEnterRoom(userId: String) {
            viewModel.meInfoApi(userId)
        }

        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {

        }
    }

    /**
     * Starts true so the flip in onEnterRoom leaves the microphone off.
     */
    private var mEnableMic = true
    fun enableMic() {
        mEnableMic = !mEnableMic
        if (mEnableMic) {
            mTRTCCloud!!.startLocalAudio()
            findViewById<ImageView>(R.id.ivShareSpeak).setImageResource(R.mipmap.im_traj_share_speaking)
        } else {
            mTRTCCloud!!.stopLocalAudio()
            findViewById<ImageView>(R.id.ivShareSpeak).setImageResource(R.mipmap.im_traj_share_speak)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.showMap).onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.showMap).onPause()
    }

    /**
     * While a team is set, coming back to the screen sends message 10008 again with the room id,
     * the same message showMain sends.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.showMap).onResume()
        SnowApp.instance.roomId?.let {
            val s = C2SRequestVO()
            s.accountId = SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
            s.messageId = 10008
            s.messageTime = System.currentTimeMillis()
            s.body = arrayOf(it)
            Log.e("minadebug", s.bodyToString())
            SessionManager.getInstance().writeToServer(s)
        }
    }

    /**
     * Leaving the voice room here also covers closes started from onError or the bus events.
     */
    override fun onDestroy() {
        super.onDestroy()
        exitRoom()
        findViewById<MapView>(R.id.showMap).onDestroy()
    }

    /**
     * Needs MapView.onCreate to have run; focusMap at the end needs aMap set, so it comes after
     * the settings.
     */
    private fun initMap() {
        aMap = findViewById<MapView>(R.id.showMap).map
        aMap?.isTrafficEnabled = false// 显示实时交通状况
        //地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        aMap?.mapType = AMap.MAP_TYPE_NORMAL
        aMap?.uiSettings?.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        //旋转手势
        aMap?.uiSettings?.isRotateGesturesEnabled = true
        //倾斜手势
        aMap?.uiSettings?.isTiltGesturesEnabled = true

        focusMap()
    }

    /**
     * Removes the code input panel and closes the keyboard it may have opened.
     */
    private fun hideBottom() {
        findViewById<ConstraintLayout>(R.id.clBottomInput).visibility = View.GONE

        hideSoft()
    }

    /**
     * Switches to the team view: shows the main panels and focus button, shows the team code,
     * enters the voice room and sends message 10008. roomId and a stored user are required, as the
     * !! below throws without them; it is called after join or create succeeds and from initInput
     * when a team is already set.
     */
    private fun showMain() {
        findViewById<ConstraintLayout>(R.id.clMain).visibility = View.VISIBLE
        findViewById<Trajectory4ShareParentViewGroup>(R.id.clMainOut).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivFocus).visibility = View.VISIBLE

        findViewById<TextView>(R.id.edtShare2).setText(SnowApp.instance.roomId)

        enterTRTCRoom()

        val s = C2SRequestVO()
        s.accountId = SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
        s.messageId = 10008
        s.messageTime = System.currentTimeMillis()
        s.body = arrayOf(SnowApp.instance.roomId!!)
        SessionManager.getInstance().writeToServer(s)
    }

    /**
     * The token of edtShare only identifies this window for hideSoftInputFromWindow; closing the
     * keyboard does not depend on which field has focus.
     */
    private fun hideSoft() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edtShare).windowToken, 0)
    }

    /**
     * True when any member with level 1 has the stored user's accountId; false for an empty member
     * list.
     */
    private fun isLeader(): Boolean {
        var isLeader = false
        SnowApp.instance.roomMembers.forEach {
            if (it.level == 1) {
                if (it.accountId == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                    isLeader = true
                }
            }
        }
        return isLeader
    }

}
