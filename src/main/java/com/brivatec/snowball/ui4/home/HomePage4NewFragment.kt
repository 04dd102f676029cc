package com.brivatec.snowball.ui4.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.base.BaseFragment
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui.viewmodel.HomeViewModel
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.widget.SlidingBanner
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zgroup.activity.CreateClubActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.club.ClubDefaultctivity
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity
import com.brivatec.snowball.ui4.widget.CustomTapProvider

class HomePage4NewFragment : BaseFragment() {

    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: MyFragmentStatePagerItemAdapter;

    override fun initLoading(): View? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homepage4_new, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val smartTab = requireView().findViewById<SmartTabLayout>(R.id.smartTab)
        smartTab.setCustomTabView(
            CustomTapProvider(
                13,
                16,
                context?.getColorStateList(R.color.c333333)!!, 12
            )
        )
        initViewPager()
        initBus()
        initListener()
        // Posting waits until the view is attached and laid out, because the location explain
        // popup anchors to R.id.main.
        requireView().findViewById<ConstraintLayout>(R.id.main).post {
            permissionInit()
            permissionLocation()
        }
        // A zero in either coordinate is treated as having no location fix. Index 1 is passed
        // first and index 0 second, the same order used by the location callback below.
        if (LocationMan.newInstance().latitudeAndLongitude[1] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            viewModel?.loadData(
                LocationMan.newInstance().latitudeAndLongitude[1].toString(),
                LocationMan.newInstance().latitudeAndLongitude[0].toString()
            )
            // Both branches ask for the unread count, so the badge refreshes whether or not a fix
            // exists.
            LiveEventBus.get()
                .with("key_read_un_read_count").postValue(true)
        } else {
            // With no fix, a fixed fallback pair is loaded in the same argument order, so the home
            // data still appears before location arrives.
            viewModel?.loadData(
                "116.322056",
                "39.89491"
            )
            LiveEventBus.get()
                .with("key_read_un_read_count").postValue(true)
        }
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.txtHomeSearchTop).setOnClickListener {
            activity?.let {
                SearchActivity.start(it, 7)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivHomeMsgTop).setOnClickListener {
            activity?.let {
                Message4HomeActivity.start(it)
            }
        }
        requireView().findViewById<TextView>(R.id.txtHomeTap1).setOnClickListener {
            activity?.let {
                SnowListActivity.start(it)
            }
        }
        requireView().findViewById<TextView>(R.id.txtHomeTap2).setOnClickListener {
            activity?.let {
                it.niceToast("暂未开启 敬请期待")
            }
        }
        requireView().findViewById<TextView>(R.id.txtHomeTap3).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                SnowApp.getInstance().mDataRepository.meData
                    .subscribe({

                            if (it.code == 200) {
                                // The cached user's clubId is updated before branching, so later
                                // screens see the fresh value even on the toast paths.
                                SnowApp.getInstance().mDataRepository.user?.clubId="${it.data.clubId}"
                                // A clubId of zero or less means there is no club. State 0 is
                                // under review, state 2 failed review and must be recreated, and
                                // any other state opens the club detail.
                                if (it.data.clubId <= 0) {
                                    context?.let {
                                        ClubDefaultctivity.start(it)
                                    }
                                } else if (it.data.clubState == 0) {
                                    context?.niceToast("您创建的俱乐部正在审核 ，请耐心等待!")
                                    context?.let {
                                        ClubDefaultctivity.start(it)
                                    }
                                } else if (it.data.clubState == 2) {
                                    context?.niceToast("您创建的俱乐部审核失败，请重新创建审核!")
                                    context?.let { ctx ->
                                        CreateClubActivity.startActivity(ctx, "${it.data.clubId}")
                                    }
                                } else {
                                    context?.let { ctx ->
                                        ClubDetailActivity.startActivityV2(ctx, "${it.data.clubId}")
                                    }
                                }

                            } else {
                                // For any code other than 200, the server's own message is shown.
                                niceContext().niceToast(it.message)
                            }
                        },
                        {
                            // The error handler only reports a network failure and leaves the
                            // cached user unchanged.
                            niceContext().niceToast(niceContext().getString(R.string.error_network))
                        })
            }

        })


        requireView().findViewById<TextView>(R.id.txtHomeTap4).setOnClickListener {
            activity?.let {
                it.niceToast("暂未开启 敬请期待")
            }
        }
        requireView().findViewById<TextView>(R.id.txtHomeTap5).setOnClickListener {
            context?.let {
                H5WebActivity.start(it, "http://www.host.example/activity/#/index?userId=${SnowApp.getInstance().mDataRepository.user?.accountId}")
            }
        }

    }

    private fun initBus() {
        viewModel.liveHomeData.observe(viewLifecycleOwner, Observer {
            initBanner(it.banner)
        })
        LiveEventBus.get()
            .with("key_show_un_read_count", Int::class.java)
            .observe(viewLifecycleOwner, Observer {
                // The badge is only touched when the count differs from the cached
                // viewModel.unReadCount, so repeated posts of the same value are ignored.
                if (it != null && viewModel.unReadCount != it) {
                    viewModel.unReadCount = it
                    requireView().findViewById<TextView>(R.id.txtHomeMsgTop)
                        .visibility = if (it == 0) View.GONE else View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtHomeMsgTop).setText("${it}")
                }
            })

    }

    private fun initViewPager() {
        val creator =
            FragmentPagerItems.with(context)
                .add(
                    R.string.txt_home_tab_0,
                    HomePage4ListFragment::class.java,
                    Bundle().apply { putInt("type", 0) })
                .add(
                    R.string.txt_home_tab_1,
                    HomePage4ListFragment::class.java,
                    Bundle().apply { putInt("type", 1) })
                .add(
                    R.string.txt_home_tab_6,
                    HomePage4ListFragment::class.java,
                    Bundle().apply { putInt("type", 2) })
                .add(
                    R.string.search_video,
                    HomePage4ListFragment::class.java,
                    Bundle().apply { putInt("type", 3) })
                .add(
                    R.string.txt_traj_tab_2,
                    HomePage4ListFragment::class.java,
                    Bundle().apply {
                        // The two type-4 tabs share a type and are told apart only by parentId. A
                        // topicId of -1 is passed to both.
                        putInt("type", 4)
                        putInt("parentId", 1)
                        putInt("topicId", -1)
                    })
                .add(
                    R.string.txt_gonglue,
                    HomePage4ListFragment::class.java,
                    Bundle().apply {
                        putInt("type", 4)
                        putInt("parentId", 2)
                        putInt("topicId", -1)
                    })

        adapter = MyFragmentStatePagerItemAdapter(
            childFragmentManager,
            creator.create()
        )
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // The pager opens on the first tab, type 0.
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        requireView().findViewById<SmartTabLayout>(R.id.smartTab)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))

    }

    private fun initBanner(bannerList: ArrayList<HomeNewResult.Banner>) {
        // An empty list hides the banner and skips setImageList and startPlay.
        if (bannerList.size == 0) {
            requireView().findViewById<SlidingBanner>(R.id.bannerView).visibility = View.GONE
            return
        }
        requireView().findViewById<SlidingBanner>(R.id.bannerView).visibility = View.VISIBLE
        requireView().findViewById<SlidingBanner>(R.id.bannerView)
            .setImageList(bannerList, true, object : SlidingBanner.IGetView {
                override fun getView(container: ViewGroup, position: Int): View {
                    // The call is qualified so it reaches the fragment's three-argument helper,
                    // not this object's getView or Fragment.getView().
                    return this@HomePage4NewFragment.getView(bannerList[position].bannerUrl ?: "", container, position)
                }
            })
        requireView().findViewById<SlidingBanner>(R.id.bannerView).startPlay()
    }


    private fun getView(
        path: String,
        container: ViewGroup,
        position: Int
    ): View {
        val inflater = LayoutInflater.from(container.context)
        return getImageView(inflater, position).apply {
            // The image is loaded with a corner radius of 8.
            loadRoundPic(path,8)
        }
    }

    private fun getImageView(inflater: LayoutInflater, position: Int): ImageView {
        val imageView = ImageView(inflater.context)
        // The placeholder shows until loadRoundPic replaces it with the banner image.
        imageView.setImageResource(R.mipmap.ic_avatar_empty)
        val lp = ViewPager.LayoutParams()
        imageView.layoutParams = lp
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    fun refreshComment(
        data: DynamicListResult.DynamicListData,
        str: String
    ) {
        // getPage can return null for a page the adapter has not created, and then nothing is
        // refreshed. The cast holds because every tab is a HomePage4ListFragment.
        adapter.getPage(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)?.let {
            (it as HomePage4ListFragment).refreshItem(data, str)
        }
    }

    fun permissionLocation() {
        context?.let {
            if (ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The callback is set before init so the first fix reloads home data with real
                // coordinates.
                LocationMan.newInstance().callBack = object : LocationMan.ILocationCallBack {
                    override fun callback() {
                        viewModel?.loadData(
                            LocationMan.newInstance().latitudeAndLongitude[1].toString(),
                            LocationMan.newInstance().latitudeAndLongitude[0].toString()
                        )
                    }
                }
                // This is only reached with fine location already granted. Without it, the explain
                // popup runs first and init waits for the 112 result.
                LocationMan.newInstance().init(context)
            } else {
                PermissionExplainPop(it).showExplain(
                    requireView().findViewById<ConstraintLayout>(R.id.main),
                    arrayListOf(
                        PermissionExplainPop.PermissionExplainData(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            "定位权限",
                            "展示附近资讯"
                        )
                    ), object : PermissionExplainPop.IPermissionExplain {
                        override fun callBack() {
                            // Request code 112 must match the branch in onRequestPermissionsResult
                            // that starts location after a grant.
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
    }

    fun permissionInit() {
        context?.let {
            if (ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.WAKE_LOCK
                ) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.FOREGROUND_SERVICE
                ) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.VIBRATE
                ) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_LOGS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // All four permissions are requested again if any one is missing. Code 113 has no
                // branch in onRequestPermissionsResult, so nothing runs after the result.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.FOREGROUND_SERVICE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.READ_LOGS
                    ), 113
                )
            }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            112 -> {
                // Only fine location must be granted. An interrupted request with no results does
                // not start location.
                if (permissions.indices.any { permissions[it] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED }) {
                    permissionLocation()
                }
            }
        }
    }
}
