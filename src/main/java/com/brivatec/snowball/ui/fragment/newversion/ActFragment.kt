/*
 * Hosts a three-tab pager of ActionListFragment, GroupNearFragment and PhotoAlbumFragment under a
 * SmartTabLayout, plus an avatar, a certification badge, a search field and a filter button.
 * onActivityCreated runs initViewPager first, then initTab, then initListener. The tab needs the
 * pager's adapter to be set, and the filter click reads the adapter. The filter button forwards to
 * the showFilter of whichever page is current. Each tab selection is logged as an analytics event.
 */
package com.brivatec.snowball.ui.fragment.newversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.ui.activity.MeActivity
import com.brivatec.snowball.ui.viewmodel.ActViewModel
import com.brivatec.snowball.ui.zgroup.fragment.PhotoAlbumFragment
import com.brivatec.snowball.ui.zhome.fragment.GroupNearFragment
import com.brivatec.snowball.ui.zmatch.fragment.ActionListFragment
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.act_fragment.*

class ActFragment : Fragment() {
    // Assigned in initViewPager; reading it earlier throws.
    private lateinit var adapter: FragmentPagerItemAdapter

    companion object {
        fun newInstance() = ActFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.act_fragment, container, false)
    }

    private lateinit var viewModel: ActViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it survives configuration changes together with the
        // fragment.
        viewModel = ViewModelProviders.of(this).get(ActViewModel::class.java)
        initViewPager()
        initTab()
        initListener()
        // The avatar is loaded only when both the user and headImage are non-null.
        SnowApp.mInstance.mDataRepository.user?.let { it1 ->
            it1.headImage?.let {
                ivHead.loadAvatarRound(it, 18)
            }
        }
    }

    private fun initListener() {
        // The badge is hidden only when videoFlag is exactly 0. A null user or null flag leaves it
        // visible.
        if (SnowApp.mInstance.mDataRepository.user?.videoFlag == 0) iv_certification.visibility =
            View.GONE else iv_certification.visibility = View.VISIBLE
        ivHead.setOnClickListener {
            context?.let { it1 -> MeActivity.start(it1) }
        }
        txtFilter.setOnClickListener {
            // Each cast relies on the page order in initViewPager. Reordering the pages without
            // changing this code makes the cast throw. Any position other than 0, 1 or 2 does
            // nothing.
            when (viewpager.currentItem) {
                0 -> {
                    (adapter.getPage(0) as ActionListFragment).showFilter()
                }
                1 -> {
                    (adapter.getPage(1) as GroupNearFragment).showFilter()
                }
                2 -> {
                    (adapter.getPage(2) as PhotoAlbumFragment).showFilter()
                }
            }
        }
    }

    private fun initViewPager() {
        val bundle = Bundle()
        // These arguments go only to PhotoAlbumFragment, as its photoType.
        bundle.putInt("photoType", 0)
        adapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(context)
                .add(R.string.act_tan_1, ActionListFragment::class.java)
                .add(R.string.act_tan_2, GroupNearFragment::class.java)
                .add(R.string.act_tan_3, PhotoAlbumFragment::class.java, bundle)

                .create()
        )
        // With three pages, a limit of 3 keeps every page created while any one is shown.
        viewpager.offscreenPageLimit = 3
        viewpager.adapter = adapter
        edtContent.setOnClickListener {
            // Opens the search screen with mode 4 rather than accepting typed input here.
            activity?.let { it1 -> SearchActivity.start(it1, 4) }
        }
    }
    private fun initTab() {
        // Must run after viewpager.adapter is set, which initViewPager does first.
        smartTab.setViewPager(viewpager)
        smartTab.setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions 0–2 map to the d1–d3 event names, in the same order as the tabs.
                when (position) {
                    0 -> {
                        MobclickAgent.onEvent(activity, "onPageSelected_SnowActivist_d1")
                    }
                    1 -> {
                        MobclickAgent.onEvent(activity, "onPageSelected_SnowActivist_d2")
                    }
                    2 -> {
                        MobclickAgent.onEvent(activity, "onPageSelected_SnowActivist_d3")
                    }
                }
            }
        })
    }
}
