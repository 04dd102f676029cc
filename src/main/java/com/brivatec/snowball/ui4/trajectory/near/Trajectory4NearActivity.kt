/*
 * An activity shows an AMap map under a draggable bottom panel that hosts a fragment, and reports
 * the device location to the server. onCreate wires the panel's offsets to the floating buttons,
 * hands the MapView to the ViewModel and forwards lifecycle calls to it. It also sets up the map,
 * adds the fragment on a fresh start and listens for the "key_near_refresh" event. Each onResume
 * reads the MMKV flag "key_near_user": if it is true the location is sent, otherwise a dialog
 * offers the settings screen or closes the activity.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity
import com.brivatec.snowball.ui4.pub.ISaveDialogListener
import com.brivatec.snowball.ui4.trajectory.share.ITranslateListener
import com.brivatec.snowball.ui4.widget.NearTouchView
import com.tencent.mmkv.MMKV
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class Trajectory4NearActivity : AppCompatActivity(){


    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,Trajectory4NearActivity::class.java))
        }
    }

    /**
     * Stays null until initMap runs, so every use is null-safe.
     */
    private var aMap:AMap ?= null

    /**
     * Obtained in onCreate before the layout is set, and then given the MapView through showMap.
     */
    var viewModle:Trajectory4NearViewModel ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModle = ViewModelProvider(this).get(Trajectory4NearViewModel::class.java)
        setContentView(R.layout.activity_trajectory4_near)
        // NearTouchView reports the panel position: onTranY gives an absolute offset and
        // onAddTranY gives a delta; ivFocus and ivSet follow it.
        findViewById<NearTouchView>(R.id.clBottom).tranListener = (object : ITranslateListener {
            override fun onTranY(tranY : Float) {
                findViewById<ImageView>(R.id.ivFocus).translationY = tranY
                findViewById<ImageView>(R.id.ivSet).translationY = tranY
                // At offset 0 the moving ivFocus is replaced by ivFocus2, and at any other offset
                // the reverse happens; both call focusMap.
                if(tranY == 0f){
                    findViewById<ImageView>(R.id.ivFocus).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivFocus2).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.ivFocus).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivFocus2).visibility = View.GONE
                }
            }

            override fun onAddTranY(tranY : Float) {
                // Deltas add onto the current translation, and ivFocus2 is never moved.
                findViewById<ImageView>(R.id.ivFocus).translationY += tranY
                findViewById<ImageView>(R.id.ivSet).translationY += tranY
            }

        })
        viewModle?.showMap = findViewById(R.id.showMap)
        // The MapView must receive onCreate before initMap reads its map.
        findViewById<MapView>(R.id.showMap).onCreate(savedInstanceState)
        initMap()
        // After recreation the fragment manager restores the fragment it already has, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) initMain()
        initListener()

        // LocationMan is only initialised when fine location permission is granted.
        if(PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            LocationMan.newInstance().init(this)
        }

        // Bound to this activity's lifecycle, so each post while it is active resends the
        // location.
        LiveEventBus.get().with("key_near_refresh").observe(this, Observer<Any> {
            refreshInit()
        })

    }

    /**
     * Sends message 10014 with the account id (0 when there is no user) and the location; it does
     * nothing when permission is missing.
     */
    private fun refreshInit(){//执行一次性
        if (PermissionChecker.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            val c2SRequestVO = C2SRequestVO()
            c2SRequestVO.accountId =
                (SnowApp.getInstance().mDataRepository.user?.accountId?.toInt() ?: 0)
            c2SRequestVO.messageId = 10014
            c2SRequestVO.messageTime = System.currentTimeMillis()
            // focusMap treats index 0 as latitude and index 1 as longitude, so the body is sent as
            // longitude first, then latitude.
            c2SRequestVO.body = arrayOf(
                LocationMan.newInstance().latitudeAndLongitude[1].toString(),
                LocationMan.newInstance().latitudeAndLongitude[0].toString()
            )
            SessionManager.getInstance().writeToServer(c2SRequestVO)
        }
    }

    /**
     * The fragment goes into fragmentRoot; commit is asynchronous, so the fragment is not attached
     * when this returns.
     */
    private fun initMain(){
        val fragmentManager = supportFragmentManager
        val fragTransaction = fragmentManager.beginTransaction()
        fragTransaction.add(R.id.fragmentRoot, Trajectory4NearGroupFragment()).commit()
    }


    private fun initListener(){
        findViewById<ImageView>(R.id.ivNearBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.ivNearChat).setOnClickListener{
            Message4HomeActivity.start(this)
        }

        findViewById<ImageView>(R.id.ivFocus).setOnClickListener {
            focusMap()
        }

        findViewById<ImageView>(R.id.ivFocus2).setOnClickListener {
            focusMap()
        }



        findViewById<ImageView>(R.id.ivSet).setOnClickListener {
            Trajectory4NearSetActivity.start(this)
        }

    }

    /**
     * Map state goes into the same bundle that onCreate later passes back to MapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.showMap).onSaveInstanceState(outState)
    }


    /**
     * Uses zoom level 13, with latitude taken from index 0 and longitude from index 1.
     */
    private fun focusMap(){
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(LocationMan.newInstance().latitudeAndLongitude[0], LocationMan.newInstance().latitudeAndLongitude[1]),13f))
    }


    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.showMap).onPause()
        // isOpenEye is true only between onResume and onPause.
        SnowApp.getInstance().isOpenEye = false
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.showMap).onResume()
        SnowApp.getInstance().isOpenEye = true

        // This check runs on every resume, so after returning from the settings screen the flag is
        // read again, and the dialog reappears while it is still false.
        if(MMKV.defaultMMKV().decodeBool("key_near_user",false)){
            refreshInit()
        }else{
            // Posting delays the popup until the decor view processes its queue, because the popup
            // anchors on rootView.
            window.decorView.post {
                showPermissitionDialog(object : ISaveDialogListener{
                    override fun onSave() {
                        Trajectory4NearSetActivity.start(this@Trajectory4NearActivity)
                    }

                    override fun onCancel() {
                        finish()
                    }

                })
            }
        }
    }

    /**
     * The MapView is released here, matching the onCreate forwarded earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.showMap).onDestroy()
    }

    /**
     * Runs after MapView.onCreate and ends by centring on the current location.
     */
    private fun initMap(){
        aMap = findViewById<MapView>(R.id.showMap).map
        aMap?.isTrafficEnabled = false// 关闭实时路况图层，aMap是地图控制器对象。
        aMap?.mapType = AMap.MAP_TYPE_NORMAL
        //设置logo位置
        aMap?.uiSettings?.logoPosition= AMapOptions.LOGO_POSITION_BOTTOM_LEFT
        //地图右下角去除放大缩小控件
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.isRotateGesturesEnabled = true
        // 设置地图是否可以倾斜
        aMap?.uiSettings?.isTiltGesturesEnabled = true
        focusMap()
    }



    /**
     * The popup is screen width minus 90dp wide (for example 1080px at density 3 gives 810px),
     * dims the screen behind it to 0.5 and can be closed by an outside tap. Each button dismisses
     * the popup before calling its listener method: the left button calls onCancel and the right
     * one calls onSave.
     */
    fun showPermissitionDialog(listener: ISaveDialogListener) {
        val mJubaoPop = EasyPopup.create().setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true).setWidth(screenWidth(this) - dpToPx(this, 90))
            .setBackgroundDimEnable(true).setDimValue(0.5f).apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "未开启附近雪友位置权限"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text = "您未开启附近雪友位置权限，请前往开启"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "前往开启"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
            listener.onCancel()
        }
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            listener.onSave()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.rootView), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
