/*
 * Shows the signed-in user's two-tab pager: MyMedalFragment on the first tab and
 * AllCetificatedListFragment on the second, under a SmartTabLayout strip with a custom tab view.
 * onCreate inflates the layout, styles the tabs, builds the pager and then wires the back button,
 * in that order. Before each tab is added, the current user's account id from SnowApp's data
 * repository is written into a class-level field on MyMedalActivity or
 * AllCertificatedListActivity. Those fields are therefore shared state, not per-instance
 * arguments.
 */
package com.brivatec.snowball.ui4.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity
import com.brivatec.snowball.ui.zme.fragment.MyMedalFragment
import com.brivatec.snowball.ui4.info.AllCertificatedListActivity
import com.brivatec.snowball.ui4.info.AllCetificatedListFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import kotlinx.android.synthetic.main.activity_page4_me.*

class Page4MeActivity: AppCompatActivity() {
    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,Page4MeActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page4_me)
        // The custom tab view is set before initViewPager attaches the pager, which is when
        // SmartTabLayout creates its tabs.
        smartTab.setCustomTabView(CustomTapProvider(13,16,getColorStateList(R.color.c333333)!!,12))
        initViewPager()
        initListener()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initViewPager() {
        val mTab = FragmentPagerItems.with(this)
        MyMedalActivity.ACCOUNTID =
            SnowApp.instance.mDataRepository.user?.accountId.toString()
        val medalArgs = Bundle()
        // Each tab gets a "type" argument: 0 here for the medal list and 1 for the certificate
        // list below.
        medalArgs.putInt("type", 0)
        mTab.add(R.string.txt_xunzhang, MyMedalFragment::class.java, medalArgs)
        AllCertificatedListActivity.mUid =
            SnowApp.instance.mDataRepository.user?.accountId.toString()
        val certificateArgs = Bundle()
        certificateArgs.putInt("type", 1)
        mTab.add(R.string.txt_zhengshu, AllCetificatedListFragment::class.java, certificateArgs)
        // adapter is a lateinit field assigned only here, so initViewPager must run before
        // anything reads it.
        adapter = MyFragmentStatePagerItemAdapter(
            supportFragmentManager, mTab.create()
        )
        viewpager.adapter = adapter
        viewpager.currentItem=0
        smartTab.setViewPager(viewpager)
    }
}
