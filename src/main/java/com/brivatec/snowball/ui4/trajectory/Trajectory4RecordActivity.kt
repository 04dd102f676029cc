/*
 * Hosts a two-page header pager, with the totals fragment first and Trajectory4RightFragment
 * second, above a tabbed pager with two Trajectory4RecordListFragment pages. onCreate sets the
 * layout, the custom tab view and the view model, then builds the list pager, the header pager and
 * the click listeners. Two arrow images switch the header page and swap their own images to show
 * which page is selected. Selecting a header page also posts a refresh event on LiveEventBus. For
 * page 1 that event carries the right fragment's current calendar time and type as a MonthData.
 */
package com.brivatec.snowball.ui4.trajectory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import kotlinx.android.synthetic.main.activity_trajectory4_record.*

class Trajectory4RecordActivity : AppCompatActivity() {

    private lateinit var viewModel: Trajectory4RecordViewModel
    private lateinit var adapter: MyFragmentStatePagerItemAdapter
    private lateinit var headAdapter: MyFragmentStatePagerItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory4_record)

        smartTab.setCustomTabView(CustomTapProvider(16, 16, getColorStateList(R.color.c333333)!!, 12))
        viewModel = ViewModelProvider(this).get(Trajectory4RecordViewModel::class.java)

        initViewPager()
        initHeadViewPager()
        initListener()
        initBus()
    }

    private fun initBus() {

    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }

        ivTrajRecordLeft.setOnClickListener {
            // The left arrow acts only from page 1, so tapping it while page 0 is already shown
            // does nothing. The right arrow mirrors this from page 0.
            if (vpHead.currentItem == 1) {
                vpHead.setCurrentItem(0, true)
                // onPageSelected sets the same image pair again, so the arrows match whether the
                // page changes by tap or by swipe.
                ivTrajRecordLeft.setImageResource(R.mipmap.im_traj_record_left_1)
                ivTrajRecordRight.setImageResource(R.mipmap.im_traj_record_right_0)
            }
        }

        ivTrajRecordRight.setOnClickListener {
            if (vpHead.currentItem == 0) {
                vpHead.setCurrentItem(1, true)
                ivTrajRecordLeft.setImageResource(R.mipmap.im_traj_record_left_0)
                ivTrajRecordRight.setImageResource(R.mipmap.im_traj_record_right_1)
            }
        }
    }

    private fun initHeadViewPager() {
        val builder = FragmentPagerItems.with(this)
        val zero = Bundle()
        // The header fragments receive "type" 0 and 1 in their arguments, matching their page
        // positions.
        zero.putInt("type", 0)
        builder.add(R.string.antianxianshi, Trajectory4LeftFragment::class.java, zero)
        val one = Bundle()
        one.putInt("type", 1)
        builder.add(R.string.ancixianshi, Trajectory4RightFragment::class.java, one)
        headAdapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, builder.create())
        vpHead.adapter = headAdapter
        vpHead.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // Page 0 posts its position, 0, under key_refresh_page.
                    LiveEventBus.get().with("key_refresh_page").postValue(position)
                    ivTrajRecordLeft.setImageResource(R.mipmap.im_traj_record_left_1)
                    ivTrajRecordRight.setImageResource(R.mipmap.im_traj_record_right_0)
                } else {
                    // The cast depends on page 1 being the Trajectory4RightFragment added above,
                    // so reordering the builder would make it fail. The event carries that
                    // fragment's curCalendar millis and curType for key_refresh_page2 listeners.
                    LiveEventBus.get().with("key_refresh_page2").postValue(MonthData((headAdapter.getPage(1) as Trajectory4RightFragment).curCalendar.timeInMillis, (headAdapter.getPage(1) as Trajectory4RightFragment).curType))
                    ivTrajRecordLeft.setImageResource(R.mipmap.im_traj_record_left_0)
                    ivTrajRecordRight.setImageResource(R.mipmap.im_traj_record_right_1)
                }
            }
        })
        vpHead.setCurrentItem(0)
    }

    private fun initViewPager() {
        val builder = FragmentPagerItems.with(this)
        val one = Bundle()
        // The list pages get the types in the opposite order to the header: the first page
        // receives 1 and the second receives 0.
        one.putInt("type", 1)
        builder.add(R.string.antianxianshi, Trajectory4RecordListFragment::class.java, one)
        val two = Bundle()
        two.putInt("type", 0)
        builder.add(R.string.ancixianshi, Trajectory4RecordListFragment::class.java, two)
        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, builder.create())
        viewpager.adapter = adapter
        viewpager.setCurrentItem(0)
        // The tab strip is bound only after the adapter is set, because it builds its tabs from
        // the pager's adapter.
        smartTab.setViewPager(viewpager)
    }
}
