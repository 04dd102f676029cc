/*
 * Shows the teaching home screen: a header, four shortcut icons, a banner and a tabbed pager of
 * TeachVideoListFragment pages inside TeachHomeNestedScrollView. onActivityCreated wires the views
 * and callbacks first, then asks TeachHomeViewModel for home data using the current location or a
 * fixed fallback pair. Each liveData emission rebuilds the banner and the pager adapter.
 * Pull-to-refresh and load-more on the scroll view are passed to the list fragment on the current
 * page, which calls completeRefresh or completeLoadmore when it finishes.
 */
package com.brivatec.snowball.ui.teach.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.TeachHomeResule
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.teach.page.TeachPageActivity
import com.brivatec.snowball.ui.teach.playPage.PlayPageListActivity
import com.brivatec.snowball.ui.teach.playwith.PlayWithListActivity
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.widget.SlidingVerBanner

class TeachHomeFragment : Fragment() {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and lives past
     * configuration changes.
     */
    private lateinit var viewModel: TeachHomeViewModel
    /**
     * Assigned only in initPaperView. The scroll callbacks check ::adapter.isInitialized before
     * they touch it.
     */
    private lateinit var adapter:MyFragmentStatePagerItemAdapter
    /**
     * Set once in onCreateView and always used through ?., so every callback registration is
     * skipped if the lookup finds nothing.
     */
    private var mRootScroll: TeachHomeNestedScrollView? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_teach_home, container, false)
        mRootScroll = contentView?.findViewById(R.id.rootScroll)
        return contentView
    }


    /**
     * This runs after onCreateView, so requireView() in the init methods returns the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TeachHomeViewModel::class.java)
        initBaseView()
        initTabView()


        // initRefresh only registers callbacks. They read adapter, which is assigned only when
        // liveData first emits; until then both end at once.
        initRefresh()
        initBus()
        // A zero in either coordinate counts as no location fix, and the fixed strings are sent
        // instead. For example, [0.0, 120.5] takes the fallback. Otherwise index 1 is passed as
        // the first argument and index 0 as the second.
        if (LocationMan.newInstance().latitudeAndLongitude[1] == 0.0 || LocationMan.newInstance().latitudeAndLongitude[0] == 0.0) {
            viewModel.getHome(
                "116.322056",
                "39.89491"
            )
        } else {
            viewModel.getHome(
                LocationMan.newInstance().latitudeAndLongitude[1].toString(),
                LocationMan.newInstance().latitudeAndLongitude[0].toString()
            )
        }
    }

    private fun initBus() {
        // Bound to viewLifecycleOwner, so it stops when the view is destroyed. The emitted value
        // is not read, even when it is null, and every emission rebuilds the banner and replaces
        // the pager adapter.
        viewModel.liveData.observe(viewLifecycleOwner, Observer<TeachHomeResule.TeachHomeData?> {
            initBannerView(tempBanner())
            // Seven pages; each value becomes that page's "key" argument.
            initPaperView(arrayListOf(1,2,3,4,5,6,7))
        })
    }

    /**
     * Returns a one-entry list, so the banner always has exactly one image.
     */
    private fun tempBanner() = ArrayList<TeachHomeResule.Banner>().apply {
        add(
            TeachHomeResule.Banner(
                "https://img2.baidu.com/it/u=1437097443,1435088807&fm=26&fmt=auto&gp=0.jpg"
            )
        )

    }

    private fun initRefresh() {
        mRootScroll?.setTabChangeListener { }
        // When getPage returns null, the ?.apply block is skipped and completeLoadmore is not
        // called here. The cast requires every page to be a BaseListFragment.
        mRootScroll?.setLoadmoreCallBack {
            if (!::adapter.isInitialized) {
                mRootScroll?.completeLoadmore()
            } else adapter.getPage(
                requireView().findViewById<ViewPager>(
                    R.id.viewpager
                ).currentItem
            )?.apply {
                (this as BaseListFragment<*, com.brivatec.snowball.ui.base.ListDataController<*>, *>).dataManager.loadMoreData {
                    mRootScroll?.completeLoadmore()
                }
            }
        }

        // Reloads both the header data and the visible list page. completeRefresh is tied only to
        // the list page finishing, or runs at once while the pager does not yet exist.
        mRootScroll?.setRefreshCallBack {
            // Uses the same zero-check and argument order as the first request in
            // onActivityCreated.
            if (LocationMan.newInstance().latitudeAndLongitude[1] == 0.0 || LocationMan.newInstance().latitudeAndLongitude[0] == 0.0) {
                viewModel.getHome(
                    "116.322056",
                    "39.89491"
                )
            } else {
                viewModel.getHome(
                    LocationMan.newInstance().latitudeAndLongitude[1].toString(),
                    LocationMan.newInstance().latitudeAndLongitude[0].toString()
                )
            }
            if (!::adapter.isInitialized) {
                mRootScroll?.completeRefresh()
            } else adapter.getPage(
                requireView().findViewById<ViewPager>(
                    R.id.viewpager
                ).currentItem
            )?.apply {
                (this as BaseListFragment<*, com.brivatec.snowball.ui.base.ListDataController<*>, *>).dataManager.refreshData {
                    mRootScroll?.completeRefresh()
                }
            }
        }
    }

    private fun initBaseView() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { (context as Activity).finish() }
        // The placeholder text is shown when city is null or empty. `or` evaluates both
        // comparisons.
        requireView().findViewById<TextView>(R.id.txtLocation).text = if((LocationMan.newInstance().city == "") or (LocationMan.newInstance().city == null)) {
            "未知"
        } else {
            LocationMan.newInstance().city
        }
    }
    private fun initPaperView(titles: ArrayList<Int>) {
        val creator = FragmentPagerItems.with(context)

        // The title is built from the index, not the value. Index 2 holds value 3, so its tab
        // shows "2" plus the suffix while its bundle gets key 3.
        for((index,i) in titles.withIndex()){
            val bundle = Bundle()
            bundle.putInt("key", i)
            creator.add("$index"+"级", TeachVideoListFragment::class.java, bundle)
        }
        // A new adapter on childFragmentManager is created on each call, so the pages are child
        // fragments of this one.
        adapter = MyFragmentStatePagerItemAdapter(childFragmentManager, creator.create())
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        /** Bind the tabs to the ViewPager */
        requireView().findViewById<SmartTabLayout>(R.id.smartTab).setViewPager( requireView().findViewById<ViewPager>(
            R.id.viewpager
        ))
        // After each rebuild the pager goes back to the first tab.
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0


    }

    private fun initTabView() {
        // tab1, tab2 and tab4 each start a separate activity with a plain Intent and no extras.
        requireView().findViewById<ImageView>(R.id.tab1).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    TeachPageActivity::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.tab2).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    PlayPageListActivity::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.tab3).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.tab4).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    PlayWithListActivity::class.java
                )
            )
        }
    }

    private fun initBannerView(bannerList: ArrayList<TeachHomeResule.Banner>) {
        // The IGetView callback is called per position and indexes bannerList, so positions must
        // stay within its size.
        requireView().findViewById<SlidingVerBanner>(R.id.bannerView).setImageList(bannerList, false,
            object : SlidingVerBanner.IGetView {
                override fun getView(container: ViewGroup, position: Int): View? {
                    // This resolves to the fragment's three-argument getView below, not to the
                    // two-argument override it sits in.
                    return getView( bannerList[position].bannerUrl,container, position)
                }
            })
        requireView().findViewById<SlidingVerBanner>(R.id.bannerView).setOnPagerItemClickListener(SlidingVerBanner.OnPagerItemClickListener { position, s, view -> })
        // Playback starts only after the image list and click listener are set.
        requireView().findViewById<SlidingVerBanner>(R.id.bannerView).startPlay()
    }

    private fun getView(path: String, container: ViewGroup, position: Int): View? {
        val inflater = LayoutInflater.from(container.context)
        val view: ImageView = getImageView(inflater, position)
        // Rounds the corners with a 5 dp radius converted to pixels, or 0 when the fragment has no
        // context.
        loadRoundPic(view, path, context?.let { dpToPx(it, 5) }?:0)
        return view
    }

    private fun getImageView(inflater: LayoutInflater, position: Int): ImageView {
        val img = ImageView(inflater.context)
        // The placeholder resource is set first and stays until loadRoundPic replaces it.
        img.setImageResource(R.mipmap.ic_avatar_empty)
        val params = ViewPager.LayoutParams()
        img.layoutParams = params
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        return img
    }
}
