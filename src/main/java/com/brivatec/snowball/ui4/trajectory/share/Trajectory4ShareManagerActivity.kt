/*
 * Hosts a two-tab pager screen: one tab shows Trajectory4ShareRemoveFragment and the other shows
 * Trajectory4ShareChangeFragment. onCreate inflates the layout, gives the smartTab strip a custom
 * tab view, and then calls initViewPager. initViewPager builds the pages, binds the adapter to
 * viewpager and links the tab strip to it. The back icon closes the activity.
 */
package com.brivatec.snowball.ui4.trajectory.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.trajectory.share.change.Trajectory4ShareChangeFragment
import com.brivatec.snowball.ui4.trajectory.share.remove.Trajectory4ShareRemoveFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import kotlinx.android.synthetic.main.activity_trajectory4_share_manager.*

class Trajectory4ShareManagerActivity : AppCompatActivity() {

    companion object {
        /**
         * Launches the screen with a bare Intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, Trajectory4ShareManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Assigned in initViewPager, so reading it before onCreate has run throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: MyFragmentStatePagerItemAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory4_share_manager)

        // Set before setViewPager so that each tab is built through CustomTapProvider instead of
        // the default tab view. The !! throws if the color lookup yields null.
        smartTab.setCustomTabView(CustomTapProvider(
                16,
                16,
                getColorStateList(R.color.c333333)!!,
                12))

        initViewPager()
    }

    private fun initViewPager() {
        val pagerCreator = FragmentPagerItems.with(this)

        // Tab 0: remove members, tab 1: transfer captain
        val bundle0 = Bundle()
        // Each Bundle becomes the arguments of its fragment. Tabs follow the order of the add
        // calls, so index 0 is the remove page.
        bundle0.putInt("type", 0)
        pagerCreator.add(R.string.txt_yichuchengyuan, Trajectory4ShareRemoveFragment::class.java, bundle0);

        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        pagerCreator.add(R.string.txt_zhuanrangduizhang, Trajectory4ShareChangeFragment::class.java, bundle1);

        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, pagerCreator.create())
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        // Called only after the adapter is attached, because the tab strip builds its tabs from
        // the adapter's pages and titles.
        smartTab.setViewPager(viewpager)

        // The back icon only finishes this activity.
        ivBack.setOnClickListener {
            finish()
        }
    }
}
