/*
 * Shows one ski site's header (picture, name, address, day and night opening times, weather) above
 * a two-tab pager of coach lists for that site. A hard-coded default site is rendered first. It is
 * replaced whenever a SnowData arrives on the event bus under "key_snow_select_state". Tapping the
 * switch text raises the shared isSnowSelectState flag and opens SnowListActivity, and the next
 * bus event clears the flag again. Both initSnowInfo and initContainer read siteInfo and the
 * inflated view, so they run only after onCreateView and after siteInfo has been assigned.
 */
package com.brivatec.snowball.ui4.teach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.net.data.WeatherData
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.coach.SnowCoachListFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider

class TeachHomeLeftFragment : Fragment() {
    /**
     * The site currently shown. initViewPager assigns it before the first render, and each bus
     * event then overwrites it, so it is never read before being set.
     */
    private lateinit var siteInfo: SnowData
    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this fragment. It is
         * true from a tap on the switch text until the next site arrives on the bus.
         */
        var isSnowSelectState = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_teach_home_left, null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tab provider is installed before initContainer calls setViewPager, which builds the
        // tab views, so the first set of tabs already uses this styling.
        requireView().findViewById<SmartTabLayout>(R.id.smartTab).setCustomTabView(
            CustomTapProvider(
                13,
                13,
                context!!.getColorStateList(R.color.c333333),
                12
            )
        )
        initViewPager()
        initListener()

        // Each posted site replaces siteInfo, resets the selection flag and rebuilds both the
        // header and the pager. Observing with viewLifecycleOwner ties the subscription to the
        // fragment's view, so it stops when that view is destroyed.
        LiveEventBus.get().with("key_snow_select_state", SnowData::class.java)
            .observe(viewLifecycleOwner, Observer {
                isSnowSelectState = false
                siteInfo = it
                initSnowInfo()
                initContainer()
            })
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.txtSwitch).setOnClickListener {
            // The flag is raised just before the list activity starts. When the fragment is not
            // attached, activity is null, so neither the flag nor the launch happens.
            activity?.let {
                isSnowSelectState = true
                SnowListActivity.start(it)
            }
        }
    }

    private fun initViewPager() {

        // Default site shown until another one is selected
        siteInfo = SnowData().apply {
            siteId = 3
            siteHeadImage =
                "http://images.example/siteimg/site-head.jpg"
            siteName = "万龙滑雪场"
            address = "河北省张家口市崇礼县红花梁"
            openTime = "08:30 - 16:30"
            openTimeNight = "16:30 - 20:30"
            weather = WeatherData(
                "https://a.amap.com/Loca/static/manual/image/yun.png",
                "河北",
                "崇礼区",
                "130709",
                "≤3",
                "阴",
                "-6",
                "68",
                "2021-11-29 10:33:17",
                "西北"
            )
        }
        // Header and pager are drawn from the default straight away, so the screen is filled
        // before any site is picked.
        initSnowInfo()
        initContainer()
    }

    private fun initContainer() {
        // Both pages use SnowCoachListFragment and differ only in their "type" argument, 1 or 2.
        // Each page receives the site id as a String, for example siteId 3 becomes "3", together
        // with isTeach set to true.
        val fragmentPagerItemsCreator = FragmentPagerItems.with(context)
            .add(
                R.string.txt_danban, SnowCoachListFragment::class.java, Bundle().apply {
                    putInt("type", 1)
                    putString("siteId", siteInfo.siteId.toString())
                    putBoolean("isTeach", true)
                }
            )
            .add(
                R.string.txt_shuangban, SnowCoachListFragment::class.java, Bundle().apply {
                    putInt("type", 2)
                    putString("siteId", siteInfo.siteId.toString())
                    putBoolean("isTeach", true)
                }
            )
            .create()
        // A fresh adapter is built on every call, so a newly selected site replaces both pages
        // instead of updating them. The pager is then reset to the first page, and the tabs are
        // rebound to it.
        adapter =
            MyFragmentStatePagerItemAdapter(childFragmentManager, fragmentPagerItemsCreator)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        requireView().findViewById<SmartTabLayout>(R.id.smartTab)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
    }

    private fun initSnowInfo() {
        loadPic(
            requireView().findViewById(R.id.ivSnowPic),
            siteInfo.siteHeadImage ?: ""
        )
        requireView().findViewById<TextView>(R.id.txtSnowName).text = siteInfo.siteName
        requireView().findViewById<TextView>(R.id.txtSnowLocation).text = siteInfo.address
        requireView().findViewById<TextView>(R.id.txtSun).text = siteInfo.openTime
        // openTime and openTimeNight are dereferenced with !!, so they must be non-null. An empty
        // value hides its row with GONE, which also removes the row's space from the layout.
        requireView().findViewById<TextView>(R.id.txtSun).visibility =
            if (siteInfo.openTime!!.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtNoon).text = siteInfo.openTimeNight
        requireView().findViewById<TextView>(R.id.txtNoon).visibility =
            if (siteInfo.openTimeNight!!.isEmpty()) View.GONE else View.VISIBLE
        // With no weather data, the whole weather block is made INVISIBLE and keeps its space.
        // With weather present, the icon and the text are each hidden (INVISIBLE) when their own
        // value is null or empty, so the rest of the block stays in place.
        siteInfo.weather?.let {
            requireView().findViewById<ConstraintLayout>(R.id.clWeather).visibility =
                View.VISIBLE

            if (it.picUrl.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.ivWeather).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.ivWeather).visibility =
                    View.VISIBLE
                loadPic(
                    requireView().findViewById(R.id.ivWeather),
                    it.picUrl
                )
            }

            if (it.weather.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.txtWeather).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txtWeather).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtWeather).text =
                    it.weather.toString()
            }
        } ?: run {
            requireView().findViewById<ConstraintLayout>(R.id.clWeather).visibility =
                View.INVISIBLE
        }
    }
}
