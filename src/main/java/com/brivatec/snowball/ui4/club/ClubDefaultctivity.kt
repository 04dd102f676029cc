/*
 * Hosts a club list screen whose tab bar drives a child list fragment through LiveEventBus
 * channels instead of direct calls: sort choices go to "refreshSort", a picked city name to
 * "refreshcity2", and coordinates from the location screen to "refreshcity". onCreate must run
 * setContentView before initBus, initListener and initContent, because those touch the synthetic
 * views; location lookup starts last. The three tabs share state only through their labels and
 * text colors, with #333333 marking the active tab and #999999 the others. Opening the sort popup
 * dims the window below homeLayout, and closing it clears the root overlay.
 */
package com.brivatec.snowball.ui4.club

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.amap.api.services.core.PoiItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.zgroup.activity.LocationSelectActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.club.member.base.PopDevice
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import kotlinx.android.synthetic.main.activity_club_defaultctivity.*

class ClubDefaultctivity : AppCompatActivity() {
    companion object{
        /**
         * Launches the screen with a bare intent that carries no extras, so nothing has to be
         * passed in.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ClubDefaultctivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_defaultctivity)
        initBus()
        initListener()
        initContent()
        permissionLocation()
    }

    private fun initContent() {
        // A new fragment is created on every onCreate, and replace discards whatever fragment
        // homeLayout already holds. commitAllowingStateLoss lets the commit go through even after
        // state is saved, at the cost of that transaction not being restored.
        val fragment = ClubMainListFragment()
        supportFragmentManager.beginTransaction().replace(R.id.homeLayout, fragment).commitAllowingStateLoss()
    }

   // Draws a half-transparent black rectangle on the root view's overlay, which paints above all
   // children without affecting layout. The alpha is (0.5 * 255).toInt(), which is 127. For
   // example, if homeLayout's top is at y = 300, the rectangle spans (0, 300, width, height), so
   // the tab bar above stays undimmed.
   internal fun applyDim(topHeight: Int) {
        val decorView = window.decorView
        val viewGroup = decorView.rootView as ViewGroup
        val dim: Drawable = ColorDrawable(Color.parseColor("#FF000000"))
        // Dim everything below topHeight pixels from the top of the window
        dim.setBounds(0, topHeight, viewGroup.width, viewGroup.height)
        dim.alpha = (0.5F * 255).toInt()
        viewGroup.overlay.add(dim)
    }

   // Clears every drawable on the root overlay, not only the one applyDim added. ViewGroup
   // overlays exist from API 18 (JELLY_BEAN_MR2), hence the early return below that level.
   internal fun clearDim() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return
        }

        // Clear dim area.
        val decorView = window.decorView
        val viewGroup = decorView.rootView as ViewGroup
        viewGroup?.overlay?.clear()
    }

    private fun initListener() {
        // Tab 1 resets the other two tabs to their default labels and posts -1 on "refreshSort", a
        // value kept apart from the 0 to 4 indices that the sort popup sends.
        val resetSortListener = object : View.OnClickListener {
            override fun onClick(it: View) {
                txtTab1.setTextColor(Color.parseColor("#333333"))
                txtTab2.setTextColor(Color.parseColor("#999999"))
                txtTab2.text = "默认排序"
                txtTab2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
                txtTab3.setTextColor(Color.parseColor("#999999"))
                txtTab3.text = "地区"
                LiveEventBus.get().with("refreshSort").postValue(-1)
            }
        }
        txtTab1.setOnClickListener(resetSortListener)
        txtTab2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // A fresh popup and a freshly inflated pop_club_filter layout are built on every
                // tap, so no selection state carries over from an earlier popup.
                val pop = PopDevice(
                    LayoutInflater.from(this@ClubDefaultctivity).inflate(R.layout.pop_club_filter, null),
                    object : PopDevice.IPopWindowListener {
                        override fun onOpen(view: View) {
                            val nums = IntArray(2)
                            // getLocationInWindow writes x into nums[0] and y into nums[1]. Only y
                            // is used, as the top edge of the dimmed area.
                            homeLayout.getLocationInWindow(nums)
                            applyDim(nums[1])
                        }

                        // selectClose is true only when an option handler set isSelectClose before
                        // dismissing. A dismiss without a choice just removes the dim and leaves
                        // the tab colors as they were.
                        override fun onClose(selectClose: Boolean) {
                            clearDim()
                            if (selectClose) {
                                txtTab2.setTextColor(Color.parseColor("#333333"))
                                txtTab1.setTextColor(Color.parseColor("#999999"))
                                txtTab3.setTextColor(Color.parseColor("#999999"))
                                txtTab2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.mipmap.im_filter_down,
                                    0
                                )
                            }
                        }
                    })
                // Each option sets isSelectClose before dismiss so that onClose sees it. It then
                // copies its own label into tab 2 and posts its position on "refreshSort":
                // txtFilter1 posts 0, and so on through txtFilter5, which posts 4.
                pop.contentView.findViewById<View>(R.id.txtFilter1).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        pop.isSelectClose = true
                        txtTab2.text =
                            (pop.contentView.findViewById<View>(R.id.txtFilter1) as TextView).text.toString()
                        LiveEventBus.get().with("refreshSort").postValue(0)
                        pop.dismiss()
                    }
                })
                pop.contentView.findViewById<View>(R.id.txtFilter2).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        pop.isSelectClose = true
                        txtTab2.text =
                            (pop.contentView.findViewById<View>(R.id.txtFilter2) as TextView).text.toString()
                        LiveEventBus.get().with("refreshSort").postValue(1)
                        pop.dismiss()
                    }
                })
                pop.contentView.findViewById<View>(R.id.txtFilter3).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        pop.isSelectClose = true
                        txtTab2.text =
                            (pop.contentView.findViewById<View>(R.id.txtFilter3) as TextView).text.toString()
                        LiveEventBus.get().with("refreshSort").postValue(2)
                        pop.dismiss()
                    }
                })
                pop.contentView.findViewById<View>(R.id.txtFilter4).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        pop.isSelectClose = true
                        txtTab2.text =
                            (pop.contentView.findViewById<View>(R.id.txtFilter4) as TextView).text.toString()
                        LiveEventBus.get().with("refreshSort").postValue(3)
                        pop.dismiss()
                    }
                })
                pop.contentView.findViewById<View>(R.id.txtFilter5).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        pop.isSelectClose = true
                        txtTab2.text =
                            (pop.contentView.findViewById<View>(R.id.txtFilter5) as TextView).text.toString()
                        LiveEventBus.get().with("refreshSort").postValue(4)
                        pop.dismiss()
                    }
                })
                // The popup is anchored to the tapped tab 2 view.
                pop.show(it)
            }
        })
        ivBack.setOnClickListener { finish() }
        txtLocation.setOnClickListener {
            // The place chosen on LocationSelectActivity comes back through the "locationclick"
            // bus event handled in initBus, not through an activity result.
            LocationSelectActivity.start(this, 0)
        }
        txtTab3.setOnClickListener {
            showCity()
        }
        edtContent.setOnClickListener {
            SearchActivity.start(this, 2)
        }
    }

    private fun initBus() {
        // The observer is bound to this activity's lifecycle. It shows the picked item's cityName
        // and forwards its latitude and longitude as a Pair on "refreshcity".
        LiveEventBus.get().with("locationclick", PoiItem::class.java).observe(this, Observer {
            txtLocation.text = it.cityName
            LiveEventBus.get().with("refreshcity").postValue(Pair(it.latLonPoint.latitude,it.latLonPoint.longitude))
        })
    }

    private fun showCity() {
        // 定义热门城市
        val hotCities: MutableList<HotCity> = ArrayList()
        // The list is rebuilt on every call to showCity, so the picker always receives these five
        // entries.
        hotCities.add(HotCity("北京", "北京", "101010100")) //code为城市代码
        hotCities.add(HotCity("上海", "上海", "101020100"))
        hotCities.add(HotCity("广州", "广东", "101280101"))
        hotCities.add(HotCity("深圳", "广东", "101280601"))
        hotCities.add(HotCity("杭州", "浙江", "101210101"))
        // The located city uses the current txtLocation text as both its name and its province,
        // together with the same code string as the first hot city.
        CityPicker.from(this) //activity或者fragment
            .enableAnimation(true) //启用动画效果
            .setLocatedCity(LocatedCity(txtLocation.text.toString(), txtLocation.text.toString(), "101010100"))  //APP自身已定位的城市
            .setHotCities(hotCities) //指定热门城市
            .enableAnimation(false)
            .setAnimationStyle(0)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // data is nullable. A null city sets the label to null, which a TextView shows
                    // as empty, and null is then posted on "refreshcity2".
                    txtTab3.text = data?.name
                    txtTab3.setTextColor(Color.parseColor("#333333"))
                    // Picking a city makes tab 3 the active one, but tab 2 keeps whatever sort
                    // label it last showed.
                    txtTab1.setTextColor(Color.parseColor("#999999"))
                    txtTab2.setTextColor(Color.parseColor("#999999"))
                    txtTab2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
                    LiveEventBus.get().with("refreshcity2").postValue(data?.name)
                }

                // Cancelling or tapping the picker's locate entry does nothing, so txtLocation and
                // tab 3 stay unchanged.
                override fun onCancel() {}
                override fun onLocate() {}
            }).show()
    }

    fun permissionLocation() {
        // The callback is assigned before init so that the first location result can update the
        // label. When the callback fires, it reads the city again through newInstance().
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationMan.newInstance().callBack = object : LocationMan.ILocationCallBack{
                override fun callback() {
                    txtLocation.text = LocationMan.newInstance().city
                }
            }
            LocationMan.newInstance().init(this)
        } else {
            // Without fine location, an explanation popup is shown inside container first. The
            // system request is only made from its callBack.
            PermissionExplainPop(this).showExplain(
                container, arrayListOf(PermissionExplainPop.PermissionExplainData(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限", "展示附近资讯")),
                object : PermissionExplainPop.IPermissionExplain {
                    override fun callBack() {
                        // Fine, coarse and background location are requested in one call under
                        // code 112, and the result is handled in onRequestPermissionsResult.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ), 112
                        )
                    }

                })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The super call stays first so that fragments hosted here still receive results for their
        // own request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The code 112 must match the one passed to requestPermissions in permissionLocation.
            // Location starts whenever fine location is granted, whether or not background
            // location was granted as well.
            112 -> {
                // The result is checked again with checkSelfPermission rather than by reading
                // grantResults. A denial leaves txtLocation unchanged, and no further request is
                // made.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationMan.newInstance().callBack = object : LocationMan.ILocationCallBack{
                        override fun callback() {
                            txtLocation.text = LocationMan.newInstance().city
                        }
                    }
                    // This repeats the granted branch of permissionLocation, so location is set up
                    // the same way whichever path granted the permission.
                    LocationMan.newInstance().init(this)
                }
            }
            else -> {
            }
        }
    }
}
