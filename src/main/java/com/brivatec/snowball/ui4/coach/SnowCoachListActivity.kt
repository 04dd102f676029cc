/*
 * Shows two tabs of SnowCoachListFragment for one ski site, and closes when a "pay_ok" event is
 * posted. The site is handed over through a static companion field that start sets before
 * launching. initViewPager gives each tab a bundle with a "type" and the site's "siteId" as a
 * string, builds a state pager adapter from those items and binds the ViewPager to the
 * SmartTabLayout.
 */
package com.brivatec.snowball.ui4.coach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.widget.CustomTapProvider

class SnowCoachListActivity : AppCompatActivity() {


    companion object {
        /**
         * siteInfo is static, so it keeps the last site across launches and stays null if the
         * screen opens without start having been called.
         */
        var siteInfo: SnowDetailResult.SnowSiteInfo? = null
        fun start(context: Context, data: SnowDetailResult.SnowSiteInfo) {
            siteInfo = data
            val intent = Intent(context, SnowCoachListActivity::class.java)

            context.startActivity(intent)
        }
    }


    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snow_coach_list)
        val smartTabLayout = findViewById<SmartTabLayout>(R.id.smartTab)
        val color = getColorStateList(R.color.c333333)!!
        // The custom tab provider has to be set before setViewPager in initViewPager, because
        // setViewPager builds the tab views.
        smartTabLayout.setCustomTabView(
            CustomTapProvider(
                16,
                16,
                color,
                12
            )
        )

        initViewPager()
        initListener()
        // Any value posted to "pay_ok" closes this screen.
        LiveEventBus.get().with("pay_ok").observe(this){
           finish()
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }


    private fun initViewPager() {
        val pagerItems = FragmentPagerItems.with(this)
        var bundle = Bundle()
        bundle.putInt("type", 1)
        // A null siteInfo turns into the literal string "null" here, because toString() is called
        // on the null result of the safe call.
        bundle.putString("siteId", siteInfo?.siteId.toString())
        pagerItems.add(
            R.string.txt_danban, SnowCoachListFragment::class.java, bundle
        )
        var bundle2 = Bundle()
        // Type 1 is the txt_danban tab and type 2 the txt_shuangban tab; both tabs share the same
        // fragment class and site id.
        bundle2.putInt("type", 2)
        bundle2.putString("siteId", siteInfo?.siteId.toString())
        pagerItems.add(
            R.string.txt_shuangban, SnowCoachListFragment::class.java, bundle2
        )

        adapter = MyFragmentStatePagerItemAdapter(
            supportFragmentManager,
            pagerItems.create()
        )
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // The screen opens on the first tab.
        findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }


}
