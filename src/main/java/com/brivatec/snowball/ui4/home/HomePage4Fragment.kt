/*
 * Shows the home screen: a sliding banner filled from HomeViewModel's home data, a row of shortcut
 * buttons, and six tabbed list pages hosted by a ViewPager inside a Home4NestedScrollView.
 * onActivityCreated must run after the view exists. It creates the view model first, then builds
 * the pager and adapter, hooks the scroll view's refresh and load-more callbacks, observes the
 * banner data, and finally asks the view model to load. Pull-to-refresh reloads the home data and
 * the current tab's list. Load-more goes only to the current tab. Both complete the scroll view's
 * indicator through a callback from that tab.
 */
package com.brivatec.snowball.ui4.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.base.BaseFragment
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.cut.CutingActivity
import com.brivatec.snowball.ui.teach.TeachHomeActivity
import com.brivatec.snowball.ui.viewmodel.HomeViewModel
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.widget.SlidingBanner
import com.brivatec.snowball.ui.zgroup.activity.FindClubActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import com.brivatec.snowball.ui4.widget.Home4NestedScrollView
import com.brivatec.snowball.utils.ShareUtils

class HomePage4Fragment : BaseFragment() {

    /**
     * Set in onActivityCreated before initBus runs, because initBus observes its liveHomeData.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Built in initViewPager. The refresh, load-more and refreshComment paths look up the visible
     * page through it, so none of them may run before initViewPager.
     */
    private lateinit var adapter: MyFragmentStatePagerItemAdapter
    /**
     * Captured in onCreateView and nullable, so the callback setup and completion calls are
     * skipped quietly if the layout has no homeScroll.
     */
    private var rootScroll: Home4NestedScrollView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the scroll view reference is grabbed here so later setup can
        // reach it without another lookup.
        return inflater.inflate(R.layout.fragment_homepage4, null).apply {
            rootScroll = findViewById(R.id.homeScroll)
        }
    }

    /**
     * Returning null means this fragment supplies no separate loading view to BaseFragment.
     */
    override fun initLoading(): View? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // Tab titles are drawn by CustomTapProvider, which is given the c333333 color state list;
        // this has to happen before setViewPager in initViewPager creates the tabs.
        requireView().findViewById<SmartTabLayout>(R.id.smartTab).setCustomTabView(CustomTapProvider(13,16,context?.getColorStateList(R.color.c333333)!!,12))

        // The pager must exist before initRefreshLayout, since its callbacks read the adapter's
        // current page.
        initViewPager()
        initRefreshLayout()
        initBus()
        initListener()
        // Without a location fix, load data for fixed default coordinates
        if (LocationMan.newInstance().latitudeAndLongitude[1] == 0.0 || LocationMan.newInstance().latitudeAndLongitude[0] == 0.0){
            // Falls back when either coordinate is exactly 0.0. For example, [0]=31.2 with [1]=0.0
            // still uses the defaults.
            viewModel?.loadData(String.format("%s", 116.322056), String.format("%s", 39.89491))
        }else{
            // Index 1 is passed as the first argument and index 0 as the second; the refresh
            // handler uses the same order.
            viewModel?.loadData(String.format("%s", LocationMan.newInstance().latitudeAndLongitude[1]), String.format("%s", LocationMan.newInstance().latitudeAndLongitude[0]))
        }
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.txtHomeSearchTop).setOnClickListener {
            // Opens the search screen, passing 7 to SearchActivity.start.
            activity?.let { it1 -> SearchActivity.start(it1, 7) }
        }

        requireView().findViewById<ImageView>(R.id.ivHomeMsgTop).setOnClickListener{
            activity?.let {
                val intent = Intent(it, HomeMessageActivity::class.java)
                it.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.txtHomeTap1).setOnClickListener{
            activity?.let { SnowListActivity.start(it) }
        }

        requireView().findViewById<TextView>(R.id.txtHomeTap2).setOnClickListener{
            activity?.let {
                val intent = Intent(it, TeachHomeActivity::class.java)
                it.startActivity(intent)
            }

        }

        requireView().findViewById<TextView>(R.id.txtHomeTap3).setOnClickListener{
            activity?.let {
                FindClubActivity.startActivity(it)
            }
        }

        requireView().findViewById<TextView>(R.id.txtHomeTap4).setOnClickListener{
            if (activity != null){
            }
        }

        requireView().findViewById<TextView>(R.id.txtHomeTap5).setOnClickListener{
            // Builds the mini-program path from CutingActivity.buId and the stored user's
            // accountId. If no user is stored, the string template inserts the text "null".
            ShareUtils.openMini(context,"/pages/lotterys/bargain/bargain?buId=${CutingActivity.buId}&uid=${SnowApp.instance.mDataRepository.getUser()?.accountId}&friend=true")
        }
    }

    private fun initBus() {
        viewModel.apply {
            // Each emission of home data replaces the banner list. A new result therefore rebuilds
            // the banner and restarts its playback.
            liveHomeData.observe(this@HomePage4Fragment, Observer {
                it.apply {
                    initBanner(this.banner)
                }
            })
        }
    }

    /**
     * Creates six tabs, all backed by HomePage4ListFragment and told apart only by their
     * arguments. Types 0–3 get one tab each. Type 4 appears twice, with parentId 1 and 2 and
     * topicId -1 for both.
     */
    private fun initViewPager() {
        val creator = FragmentPagerItems.with(context)
        var args = Bundle()
        args.putInt("type", 0)
        creator.add(
            R.string.txt_home_tab_0,
            HomePage4ListFragment::class.java,
            args
        )

        // A fresh Bundle per tab keeps each page's arguments separate. Reusing one instance would
        // let a later put overwrite an earlier tab's type.
        args = Bundle()
        args.putInt("type", 1)
        creator.add(
            R.string.txt_home_tab_1,
            HomePage4ListFragment::class.java,
            args
        )

        args = Bundle()
        args.putInt("type", 2)
        creator.add(
            R.string.txt_home_tab_6,
            HomePage4ListFragment::class.java,
            args
        )

        args = Bundle()
        args.putInt("type", 3)
        creator.add(
            R.string.search_video,
            HomePage4ListFragment::class.java,
            args
        )

        args = Bundle()
        args.putInt("type", 4)
        args.putInt("parentId", 1)
        args.putInt("topicId", -1)
        creator.add(
            R.string.txt_traj_tab_2,
            HomePage4ListFragment::class.java,
            args
        )
        args = Bundle()
        args.putInt("type", 4)
        args.putInt("parentId", 2)
        args.putInt("topicId", -1)
        creator.add(
            R.string.txt_gonglue,
            HomePage4ListFragment::class.java,
            args
        )

        adapter = MyFragmentStatePagerItemAdapter(
            childFragmentManager,
            creator.create()
        )

        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        // Binding the tab strip after the adapter is set lets SmartTabLayout read the page titles
        // from it.
        requireView().findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
    }

    private fun initRefreshLayout() {
        rootScroll?.setTabChangeListener(object : Home4NestedScrollView.OnTabChangeListener {
            override fun onChange(it: Boolean?) {
            }
        })

        rootScroll?.setLoadmoreCallBack(object :
            Home4NestedScrollView.OnLoadmoreCallBack {
            override fun onLoadmore() {
                // Only the visible page loads more. The cast assumes every page is a
                // BaseListFragment, which holds for the pages built in initViewPager.
                adapter.getPage(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)?.let {
                    (it as BaseListFragment<*, com.brivatec.snowball.ui.base.ListDataController<*>, *>).dataManager.loadMoreData(object : HomeNestedScrollView.OnLoadmoreCallBack {
                        override fun onLoadmore() {
                            // The page calls back when its load finishes, and only then is the
                            // scroll view's load-more indicator cleared.
                            rootScroll?.completeLoadmore()
                        }
                    })
                }
            }
        })

        rootScroll?.setRefreshCallBack(object :
            Home4NestedScrollView.OnRefreshCallBack {
            override fun onRefresh() {
                // Repeats the same location fallback as the first load, so a refresh can switch to
                // real coordinates once a fix arrives.
                if (LocationMan.newInstance().latitudeAndLongitude[1] == 0.0 || LocationMan.newInstance().latitudeAndLongitude[0] == 0.0){
                    viewModel?.loadData(String.format("%s", 116.322056), String.format("%s", 39.89491))
                }else{
                    viewModel?.loadData(String.format("%s", LocationMan.newInstance().latitudeAndLongitude[1]), String.format("%s", LocationMan.newInstance().latitudeAndLongitude[0]))
                }
                // The header data and the current tab refresh separately. The refresh indicator is
                // completed when the tab's refresh reports back, not the view model's.
                adapter.getPage(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)?.let {
                    (it as BaseListFragment<*, com.brivatec.snowball.ui.base.ListDataController<*>, *>).dataManager.refreshData(object : HomeNestedScrollView.OnRefreshCallBack{
                        override fun onRefresh() {
                            rootScroll?.completeRefresh()
                        }
                    })
                }
            }
        })
    }

    private fun initBanner(bannerList: ArrayList<HomeNewResult.Banner>) {
        // The true flag and the IGetView callback go to SlidingBanner. The callback builds each
        // page lazily from bannerList by position.
        requireView().findViewById<SlidingBanner>(R.id.bannerView).setImageList(
            bannerList,
            true,
            object : SlidingBanner.IGetView {
                override fun getView(container: ViewGroup, position: Int): View {
                    // A null bannerUrl becomes an empty path, so the page still gets an ImageView
                    // showing its placeholder.
                    return this@HomePage4Fragment.getView(bannerList[position].bannerUrl ?: "", container, position)
                }
            }
        )
        requireView().findViewById<SlidingBanner>(R.id.bannerView).startPlay()
    }

    private fun getView(path: String, container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        val view = getImageView(inflater, position)
        // The placeholder from getImageView stays visible until loadRoundPic, called with 8,
        // replaces it.
        view.loadRoundPic(path, 8)
        return view
    }

    private fun getImageView(inflater: LayoutInflater, position: Int): ImageView {
        val view = ImageView(inflater.context)
        view.setImageResource(R.mipmap.ic_avatar_empty)
        // ViewPager.LayoutParams are used because SlidingBanner places these views in its
        // container.
        val params = ViewPager.LayoutParams()
        view.layoutParams = params
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return view
    }

    /**
     * Forwards an updated item and its string to the visible tab. The cast to
     * HomePage4ListFragment matches every page created in initViewPager.
     */
    fun refreshComment(data: DynamicListResult.DynamicListData, str: String) {
        adapter.getPage(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)?.let {
            (it as HomePage4ListFragment).refreshItem(data, str)
        }
    }
}
