/*
 * Shows one snow site's detail screen. It asks SnowDetailViewModel for the site whose id is in
 * SnowDetailActivity.siteid, then fills the header, rating, opening hours, coach bookings,
 * weather, tag chips, trail pie chart and comment list from the LiveData the view model emits.
 * onActivityCreated creates the view model, wires the click listeners, starts the fetch, then
 * registers the observers and the collapsing-toolbar scroll handler; the handlers and observers
 * share viewModel.snowInfo and viewModel.isComment. Buttons open other screens, a share sheet, or
 * a call popup that first obtains CALL_PHONE permission and keeps the number in phoneString across
 * the permission round trip.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.zgroup.activity.DynamicListCountActivity
import com.brivatec.snowball.ui.zgroup.activity.SiteClubRankActivity
import com.brivatec.snowball.ui.zgroup.activity.SnowCommentActivity
import com.brivatec.snowball.ui.zgroup.activity.SnowMapLocationActivity
import com.brivatec.snowball.ui.zgroup.adapter.SnowCommentAdapter
import com.brivatec.snowball.ui.zgroup.viewmodel.SnowDetailViewModel
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui4.coach.SnowCoachListActivity
import com.brivatec.snowball.ui4.coach.detail.SnowWeatherAdapter
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity
import com.brivatec.snowball.ui4.widget.MyLinkedMovementMethod
import com.brivatec.snowball.utils.ShareUtils
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.fragment_snow_detail_new.view.*
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Implements OnChartValueSelectedListener only so initView can register the fragment on the pie
 * chart; both callbacks at the end are empty.
 */
class SnowDetailFragment : Fragment(), OnChartValueSelectedListener {

    companion object {
        /**
         * Takes no arguments: the site to show is read from SnowDetailActivity.siteid when the
         * fetch starts, not from fragment arguments.
         */
        fun newInstance() = SnowDetailFragment()
    }

    /**
     * Assigned first in onActivityCreated; every listener and observer below reads it, so none of
     * them may run before that assignment.
     */
    private lateinit var viewModel: SnowDetailViewModel
    /**
     * Formats the track shares with one decimal place, e.g. 20f becomes "20.0".
     */
    private val decimalFormat = DecimalFormat("0.0")
    /**
     * Collapse distance in pixels: once the app bar has scrolled further than this, the top bar is
     * fully opaque. Set in onActivityCreated and read by initScroll.
     */
    var totalTop = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_snow_detail_new, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SnowDetailViewModel::class.java)


        // Converts 116 dp to pixels, e.g. density 3.0 gives 348 px, and must run before
        // initScroll, whose handler divides by it.
        totalTop = (116 * resources.displayMetrics.density).toInt()

        initListener()

        // Same call that the "addsnowcomment" event repeats, so the detail observer below can run
        // more than once.
        viewModel.getDetailApi(SnowDetailActivity.siteid)

        initLive()
        initScroll()

    }

    /**
     * Subscribes to two event-bus keys and three view-model streams; each handler may fire several
     * times, so every one of them rebuilds its views rather than appending.
     */
    private fun initLive() {

        // A coach booking posts its order id, which the popup's "look" action opens; the order
        // screens post true (no notice).
        LiveEventBus.get().with("pay_ok").observe(this, Observer {
            if (it is String) showPayOkPop(it)
        })

        // A newly posted comment re-enables commenting locally and refetches the detail; the
        // refetch's snowSiteInfo then overwrites isComment again with the server's value.
        LiveEventBus.get().with("addsnowcomment").observe(this, Observer {

            viewModel.isComment = true
            viewModel.getDetailApi(SnowDetailActivity.siteid)
        })

        // Runs for every detail response, including refetches, which is why tags are cleared,
        // avatars reset and adapters replaced on each pass.
        viewModel.liveDetailData.observe(this, Observer {

            it.config?.run {
                initTags(this)
            }

            it.snowSiteInfo?.run {


                // The server flag gates the "comment" button: the txtBottomRight listener shows a
                // toast and stops when this is false.
                viewModel.isComment = this.isComment

                if (this.signature.isNullOrEmpty()) {
                    requireView().txtSnowTipMsg.visibility = View.GONE
                    requireView().txtSnowTipMsg.visibility = View.GONE
                } else {
                    requireView().txtSnowTipMsg.text = this.signature
                    requireView().txtSnowTipMsg.movementMethod = MyLinkedMovementMethod.getInstance()
                    // Passes the text width the label may use: the screen width minus 52 dp
                    // converted by dpToPx.
                    requireView().txtSnowTipMsg.setContent(this.signature,
                        context?.run { screenWidth(this) }!! - context?.run { dpToPx(this, 52) }!!)
                }

                // When all three track counts are 0, zeros go to setData, which draws three equal
                // thirds; otherwise all three counts are force-unwrapped, so none may be null once
                // any is non-zero.
                if (this.primaryAvenue == 0 && this.intermediateAvenue == 0 && this.seniorAvenue == 0) {
                    initView()
                    setData(
                        0,
                        0, 0, 100f
                    )
                } else {
                    initView()
                    setData(
                        this.primaryAvenue!!.toInt(),
                        this.intermediateAvenue!!.toInt(), this.seniorAvenue!!.toInt(), 100f
                    )
                }

                // The listener is replaced on each detail response, so it always previews the
                // latest pricePic; an empty value only shows a toast.
                requireView().txtWatch.setOnClickListener {

                    if (this.pricePic.isNullOrEmpty()) {
                        niceToast(niceContext(this@SnowDetailFragment), "暂无票价信息")
                    } else {
                        val intent = PhotoPreviewIntent(context, 0)
                        intent.setCurrentItem(0)
                        // The preview receives two paths, the price image followed by a literal
                        // "temp" entry, and opens at index 0.
                        val photoPaths =
                            arrayListOf(this.pricePic!!, "temp")
                        intent.setPhotoPaths(photoPaths)
                        context?.startActivity(intent)
                    }
                }

                requireView().txtSnowName.text = this.siteName

                requireView().txtSnowTop.text = this.siteName
                requireView().spView.setScore(this.grade)
                // "#.0" drops the integer zero, so grades below 1 get a "0" prefix: 0.5 formats as
                // ".5" and becomes "0.5分", while 4.3 becomes "4.3分".
                requireView().txtSnowScore.text = (if (this.grade < 1) "0" else "")+DecimalFormat("#.0").format(
                    this.grade
                ) + '分'

                requireView().txtCommentNum.text = this.count.toString() + "条评价"

                if (this.address.isNullOrEmpty()) {
                    requireView().txtSnowLoc.visibility = View.INVISIBLE
                } else {
                    requireView().txtSnowLoc.text = this.address
                    // The click reads viewModel.snowInfo at tap time rather than the snapshot
                    // captured by this block.
                    requireView().txtSnowLoc.setOnClickListener {
                        viewModel.snowInfo?.run {
                            SnowMapLocationActivity.startActivity(requireContext(), this)
                        }
                    }
                }

                if (this.openTime.isNullOrEmpty()) {
                    requireView().txtSun.visibility = View.GONE
                } else {
                    requireView().txtSun.visibility = View.VISIBLE
                    requireView().txtSun.text = this.openTime
                }
                if (this.openTimeNight.isNullOrEmpty()) {
                    requireView().txtNoon.visibility = View.GONE
                } else {
                    requireView().txtNoon.visibility = View.VISIBLE
                    requireView().txtNoon.text = this.openTimeNight
                }

                if (this.snowPidList?.isNullOrEmpty() != null) {

                }
                if (this.businessState == 0) {
                    requireView().txtBusiness.visibility = View.VISIBLE
                    requireView().txtWatch.visibility = View.VISIBLE
                } else {
                    requireView().txtWatch.visibility = View.GONE
                    requireView().txtBusiness.visibility = View.GONE
                }
                requireView().txtWatch.visibility = View.VISIBLE

                requireView().ivPart1.loadPic(this.siteHeadImage)


            }

            // Only a non-null feed list matters here; its contents are not used, and the separate
            // comment request answers through liveCommentData.
            it.siteFeedList?.run {
                viewModel.getCommentApi()
            }
            it.siteCoachList?.run {
                requireView().txtSnowNum.text = this.coachCount

            }

            // All six avatar slots are hidden before each pass, so a later response with fewer
            // images leaves no stale avatar visible.
            requireView().ivAvatar1.visibility = View.GONE
            requireView().ivAvatar2.visibility = View.GONE
            requireView().ivAvatar3.visibility = View.GONE
            requireView().ivAvatar4.visibility = View.GONE
            requireView().ivAvatar5.visibility = View.GONE
            requireView().ivAvatar6.visibility = View.GONE

            // With no booking avatars, both the booking summary and its link are hidden.
            if (it.siteCoachList.appointmentHeadImages.isEmpty()) {
                requireView().txtSnowDes.visibility = View.GONE
                requireView().txtSnowWatch.visibility = View.GONE
            } else {
                // Only the first six images get a slot (indexes 0 to 5, corner radius 14); any
                // later entries are skipped.
                it.siteCoachList.appointmentHeadImages.forEachIndexed { index, s ->
                    if (index == 0) {
                        requireView().ivAvatar1.visibility = View.VISIBLE
                        requireView().ivAvatar1.loadRoundPic(s, 14)
                    } else if (index == 1) {
                        requireView().ivAvatar2.visibility = View.VISIBLE
                        requireView().ivAvatar2.loadRoundPic(s, 14)
                    } else if (index == 2) {
                        requireView().ivAvatar3.visibility = View.VISIBLE
                        requireView().ivAvatar3.loadRoundPic(s, 14)
                    } else if (index == 3) {
                        requireView().ivAvatar4.visibility = View.VISIBLE
                        requireView().ivAvatar4.loadRoundPic(s, 14)
                    } else if (index == 4) {
                        requireView().ivAvatar5.visibility = View.VISIBLE
                        requireView().ivAvatar5.loadRoundPic(s, 14)
                    } else if (index == 5) {
                        requireView().ivAvatar6.visibility = View.VISIBLE
                        requireView().ivAvatar6.loadRoundPic(s, 14)
                    }
                }
                // The count shown comes from appointmentCount, not from the number of avatars, so
                // it can exceed six.
                requireView().txtSnowDes.text =
                    "等" + it.siteCoachList.appointmentCount + "人已预约"

            }


            // An empty spare5 shows the txtSnowEmpty placeholder; the image load below is
            // attempted in both cases.
            if (it.snowSiteInfo.spare5.isNullOrEmpty()) {
                requireView().txtSnowEmpty.visibility = View.VISIBLE
            } else {
                requireView().txtSnowEmpty.visibility = View.GONE
            }

            requireView().ivSnowTip.loadRoundPic(it.snowSiteInfo.spare5, 5)


            // A new horizontal layout manager and a new adapter are installed on each response, so
            // weather rows never accumulate across refetches.
            requireView().rvWeather.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false)
            requireView().rvWeather.adapter = SnowWeatherAdapter()

            (requireView().rvWeather.adapter as SnowWeatherAdapter).notify(true, it.snowSiteInfo.weatherAll.casts)

            // Icon rule shared with liveCollectData and initScroll: a liked site always uses
            // collect_1; otherwise the black icon is used when the top title is visible (bar
            // collapsed), and collect_0 is used when it is hidden.
            if (requireView().txtSnowTop.visibility == View.VISIBLE) {
                requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                    R.mipmap.im_snow_detail_collect_1
                } else {
                    R.mipmap.im_snow_detail_collect_black
                })
            } else {
                requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                    R.mipmap.im_snow_detail_collect_1
                } else {
                    R.mipmap.im_snow_detail_collect_0
                })
            }


            // The toggle's result comes back through liveCollectData, whose observer reads beLike
            // from viewModel.snowInfo rather than from the emitted value.
            requireView().ivLike.setOnClickListener {
                viewModel.snowInfo?.run {

                    viewModel.collectSnow(this.siteId.toString())

                }
            }
        })

        // Only refreshes the like icon, using the same visibility-and-beLike rule as the detail
        // observer.
        viewModel.liveCollectData.observe(this, Observer {


            if (requireView().txtSnowTop.visibility == View.VISIBLE) {
                requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                    R.mipmap.im_snow_detail_collect_1
                } else {
                    R.mipmap.im_snow_detail_collect_black
                })
            } else {
                requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                    R.mipmap.im_snow_detail_collect_1
                } else {
                    R.mipmap.im_snow_detail_collect_0
                })
            }


        })

        // The comment list is rebuilt with a fresh adapter for each emission.
        viewModel.liveCommentData.observe(this, Observer {
            requireView().rv_comment.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false)

            // 没有评论时放入一条占位数据
            if (it.isEmpty()) {
                val data = SnowDetailResult.SnowCommentData()
                // feedId "-1" marks the single placeholder row that SnowCommentAdapter receives
                // when there are no comments; the emitted list itself is modified in place.
                data.feedId = "-1"
                it.add(data)
            }

            requireView().rv_comment.adapter = SnowCommentAdapter(it)

        })


    }

    /**
     * Clears the flexbox first so a refetch does not duplicate chips; each chip reads
     * "name(code)", e.g. name "雪道" and code "12" give "雪道(12)".
     */
    fun initTags(mSnowTabs: List<SnowDetailResult.ConfigData>) {
        requireView().afl_cotent.removeAllViews()
        for (i in 0 until mSnowTabs.size) {
            val labelwindow =
                LayoutInflater.from(context).inflate(R.layout.item_tabs, null)
            val txtTag = labelwindow.findViewById<TextView>(R.id.txt_tag)
            txtTag.text = mSnowTabs[i].name + "(" + mSnowTabs[i].code + ")"
            requireView().afl_cotent.addView(labelwindow,
                FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT))
        }
    }


    /**
     * Uses requireView, so it depends on onCreateView having run; onActivityCreated calls it
     * before any data arrives, which is why each handler reads viewModel.snowInfo at click time.
     */
    private fun initListener() {

        requireView().findViewById<ImageView>(R.id.ivSnowDynamic).setOnClickListener {
            DynamicListCountActivity.startActivity(requireContext(),
                viewModel.snowInfo?.siteName ?: "",
                viewModel.snowInfo?.latitude ?: 0.0,
                viewModel.snowInfo?.longitude ?: 0.0)
        }

        requireView().txtSnowWatch.setOnClickListener {
            // Force-unwraps snowInfo, so tapping before the first detail response throws.
            SnowCoachListActivity.start(requireContext(), viewModel.snowInfo!!)
        }

        requireView().ivSnowLine.setOnClickListener {
            SiteClubRankActivity.startActivity(requireContext(),
                viewModel.snowInfo?.siteId.toString(),
                ClubRankFragment.TYPE_SITE)
        }

        requireView().ivWatch.setOnClickListener {
            SnowCoachListActivity.start(requireContext(), viewModel.snowInfo!!)
        }


        // Does nothing until the site and its phone are loaded; the number is stored in
        // phoneString on both paths, because showPhone reads it either now or after the permission
        // result.
        requireView().txtBottomLeft.setOnClickListener {

            viewModel.snowInfo?.run {
                this.phone?.run {

                    context?.apply {

                        if (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            phoneString = this@run
                            showPhone()
                        } else {
                            phoneString = this@run
                            // Request code 117 must match the check in onRequestPermissionsResult.
                            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 117)
                        }
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.ivShare).setOnClickListener {

            showSharePop()
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (context as Activity).onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.txtBottomRight).setOnClickListener {

            // A false isComment means the user has already reviewed this site, so the comment
            // screen is not opened.
            if (!viewModel.isComment) {
                niceToast(niceContext(this), "您已点评过，请勿重复点评")
                return@setOnClickListener
            }

            context?.run {

                // toString on a null siteId or siteName yields the text "null" if the detail has
                // not loaded yet.
                SnowCommentActivity.start(this,
                    0,
                    viewModel.snowInfo?.siteId.toString(),
                    viewModel.snowInfo?.siteName.toString())
            }
        }

        requireView().findViewById<ImageView>(R.id.ivSnowDynamic).setOnClickListener {
            DynamicListCountActivity.startActivity(requireContext(),
                viewModel.snowInfo?.siteName ?: "",
                viewModel.snowInfo?.latitude ?: 0.0,
                viewModel.snowInfo?.longitude ?: 0.0)
        }

        requireView().findViewById<ImageView>(R.id.ivSnowPhoto).setOnClickListener {
            niceToast(niceContext(this@SnowDetailFragment), "暂未开启，敬请期待")
        }
    }

    /**
     * Maps the app bar offset to the top bar's state: beyond totalTop it becomes opaque with a
     * title and dark icons; at 0 it becomes transparent with light icons; in between only the
     * background alpha changes.
     */
    private fun initScroll() {
        requireView().toplayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, scrollY: Int) {

                if (abs(scrollY) > totalTop) {
                    // The alpha check makes the icon swaps run once per transition rather than on
                    // every offset callback.
                    if (requireView().viewBg.alpha != 1f) {

                        requireView().txtSnowTop.visibility = View.VISIBLE

                        requireView().ivBack.setImageResource(R.mipmap.ic_left)

                        requireView().ivShare.setImageResource(R.mipmap.im_snow_detail_share_black)

                        requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                            R.mipmap.im_snow_detail_collect_1
                        } else {
                            R.mipmap.im_snow_detail_collect_black
                        })

                        requireView().viewBg.alpha = 1f
                    }
                } else if (abs(scrollY) == 0) {
                    if (requireView().viewBg.alpha != 0f) {
                        requireView().txtSnowTop.visibility = View.GONE
                        requireView().ivBack.setImageResource(R.mipmap.ic_left_white)
                        requireView().ivShare.setImageResource(R.mipmap.im_snow_detail_share)
                        requireView().ivLike.setImageResource(if (viewModel.snowInfo?.beLike != null && viewModel.snowInfo?.beLike!!) {
                            R.mipmap.im_snow_detail_collect_1
                        } else {
                            R.mipmap.im_snow_detail_collect_0
                        })
                        requireView().viewBg.alpha = 0f
                    }
                } else if (abs(scrollY) < totalTop) {
                    // Linear fade: with totalTop 348 px, an offset of -174 gives alpha 0.5.
                    requireView().viewBg.alpha = abs(scrollY).toFloat() / totalTop.toFloat()
                }

            }
        })

    }

    /**
     * Holds the number across the permission request; it must be set before showPhone runs,
     * because reading an unset lateinit throws.
     */
    private lateinit var phoneString: String
    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE granted; it is reached only from the
     * popup, which is shown after the permission check.
     */
    fun callPhone(phone: String) {
        // 用intent启动拨打电话
        val intent = Intent(Intent.ACTION_CALL)
        val data: Uri = Uri.parse("tel:${phone}")
        intent.data = data
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 117) {
            // Every requested permission must be granted; a denial or an empty result (cancelled
            // request) silently shows nothing.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showPhone()
            }
        }
    }

    override fun onNothingSelected() {

    }

    /**
     * Slice taps arrive here through the listener set in initView and are ignored.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    /**
     * Builds a full-width 243 dp share sheet that dims the background and closes on an outside
     * tap; each option dismisses the sheet before sharing.
     */
    private fun showSharePop() {

        val mSharePop = EasyPopup.create()
            .setContentView(context, R.layout.pop_share_window)
            //是否允许点击 PopupWindow 之外的地方取消
            .setFocusAndOutsideEnable(true)
            //是否允许背景变暗
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(requireContext(), 243))
            .setDimValue(0.5f)
            .apply()

        mSharePop.findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            mSharePop.dismiss()
        }

        mSharePop.findViewById<TextView>(R.id.txtPopTitle).text = "分享"

        mSharePop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            mSharePop.dismiss()

            // The three web shares differ only in their final platform argument: "weixin_circle",
            // "qq" and "sina".
            ShareUtils.shareWeb(activity,
                "http://www.app-share.example/dowmApp.html",
                "${SnowApp.getInstance().mDataRepository.user?.nickName}分享给您一个雪场 ，快来看看吧",
                viewModel.snowInfo?.siteName,
                viewModel.snowInfo?.siteHeadImage,
                "weixin_circle")

        }
        mSharePop.findViewById<View>(R.id.txtWX).setOnClickListener {
            mSharePop.dismiss()

            // The mini-program share appends the site's id to the page path, so the shared page
            // opens the same site.
            ShareUtils.shareMini(activity,
                "${SnowApp.getInstance().mDataRepository.user?.nickName}分享给您一个雪场 ，快来看看吧",
                viewModel.snowInfo?.siteName,
                viewModel.snowInfo?.siteHeadImage,
                "http://www.app-share.example/dowmApp.html",
                "MINI_PROGRAM_ORIGINAL_ID",
                "pages/snowPacks/snowPackdetails/snowPackdetails?siteId=" + viewModel.snowInfo?.siteId)

        }
        mSharePop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            mSharePop.dismiss()

            ShareUtils.shareWeb(activity,
                "http://www.app-share.example/dowmApp.html",
                "${SnowApp.getInstance().mDataRepository.user?.nickName}分享给您一个雪场 ，快来看看吧",
                viewModel.snowInfo?.siteName,
                viewModel.snowInfo?.siteHeadImage,
                "qq")

        }
        mSharePop.findViewById<View>(R.id.txtSina).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(activity,
                "http://www.app-share.example/dowmApp.html",
                "${SnowApp.getInstance().mDataRepository.user?.nickName}分享给您一个雪场 ，快来看看吧",
                viewModel.snowInfo?.siteName,
                viewModel.snowInfo?.siteHeadImage,
                "sina")

        }

        // Anchored to the bottom of rootView with no x or y offset.
        mSharePop.showAtAnchorView(requireView().findViewById<ConstraintLayout>(R.id.rootView),
            YGravity.ALIGN_BOTTOM,
            //水平方向对齐方式
            0,
            //x、y轴偏移量
            0,
            0)
    }

    /**
     * Configures the pie chart before each setData: percent values, no description or legend,
     * rotation and tap highlighting on. With the hole disabled, the hole and transparent-circle
     * settings are kept but not drawn.
     */
    fun initView() {
        requireView().piChart.setUsePercentValues(true)
        requireView().piChart.description.isEnabled = false
        requireView().piChart.setDragDecelerationFrictionCoef(0.95f)
        requireView().piChart.setDrawHoleEnabled(false)
        requireView().piChart.setTransparentCircleColor(Color.WHITE)
        requireView().piChart.setTransparentCircleAlpha(110)
        requireView().piChart.holeRadius = 58f
        requireView().piChart.setTransparentCircleRadius(61f)
        requireView().piChart.setDrawCenterText(false)
        requireView().piChart.rotationAngle = 0f
        requireView().piChart.isRotationEnabled = true
        requireView().piChart.isHighlightPerTapEnabled = true
        requireView().piChart.setOnChartValueSelectedListener(this)
        val l = requireView().piChart.legend
        l.isEnabled = false
    }

    /**
     *
     * @param numOfChu 初级雪道数量
     * @param numOfZhong 中级雪道数量
     * @param numOfGao 高级雪道数量
     * @param range 占比的满值
     */
    fun setData(numOfChu: Int, numOfZhong: Int, numOfGao: Int, range: Float) {
        // Each slice is its count's share of the total scaled to range, e.g. 2, 3, 5 with range
        // 100 give 20, 30, 50. A zero count gets range/3 instead, so 0, 0, 0 gives three slices of
        // about 33.3 and the chart never receives an empty data set.
        val entries = java.util.ArrayList<PieEntry>()

        if (0 == numOfChu) {
            entries.add(PieEntry(range * (1f / 3f), Integer.valueOf(10)))
        } else {
            entries.add(PieEntry(numOfChu.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range,
                Integer.valueOf(10)))
        }

        if (0 == numOfZhong) {
            entries.add(PieEntry(range * (1f / 3f), Integer.valueOf(10)))
        } else {
            entries.add(PieEntry(numOfZhong.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range,
                Integer.valueOf(10)))
        }

        if (0 == numOfGao) {
            entries.add(PieEntry(range * (1f / 3f), Integer.valueOf(10)))
        } else {
            entries.add(PieEntry(numOfGao.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range,
                Integer.valueOf(10)))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = -3f
        // A zero selection shift keeps a tapped slice from moving outward.
        dataSet.selectionShift = 0f

        val colors = java.util.ArrayList<Int>()
        // Colors are applied in entry order: the first to primary, the second to intermediate, the
        // third to senior trails.
        colors.add(0xff528bff.toInt())
        colors.add(0xffe45b4c.toInt())
        colors.add(0xff333333.toInt())

        dataSet.colors = colors

        dataSet.valueLinePart1OffsetPercentage = 0.toFloat()
        dataSet.isUsingSliceColorAsValueLineColor = false
        dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        // Transparent value text hides the slice percentages; the numbers are shown in the text
        // rows below instead.
        data.setValueTextColor(Color.TRANSPARENT)
        requireView().piChart.setData(data)

        // undo all highlights
        requireView().piChart.highlightValues(null)

        requireView().piChart.invalidate()


        // Counts come from the parameters, but lengths are read from viewModel.snowInfo.
        requireView().txtCircle2.text = "${numOfChu}条"
        requireView().txtCircle3.text = "${viewModel.snowInfo?.primaryLength}km"
        // Recomputes the slice share for the label; with 2, 3, 5 this is 20.0, shown as "(20.0)",
        // while a zero count shows "(0%)".
        val mRatio1 = numOfChu.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range

        if (0 == numOfChu) {
            requireView().txtCircle4.text = "(0%)"
        } else {
            if (mRatio1 >= 1) {
                requireView().txtCircle4.text = "(${decimalFormat.format(mRatio1)})"
            } else {
                requireView().txtCircle4.text = "(${decimalFormat.format(mRatio1)})"
            }
        }


        requireView().txtCircle22.text = "${numOfZhong}条"
        requireView().txtCircle33.text = "${viewModel.snowInfo?.intermediateLength}km"
        val mRatio2 = numOfZhong.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range

        if (0 == numOfZhong) {
            requireView().txtCircle44.text = "(0%)"
        } else {
            if (mRatio2 >= 1) {
                requireView().txtCircle44.text = "(${decimalFormat.format(mRatio2)})"
            } else {
                requireView().txtCircle44.text = "(${decimalFormat.format(mRatio2)})"
            }
        }


        requireView().txtCircle222.text = "${numOfGao}条"
        requireView().txtCircle333.text = "${viewModel.snowInfo?.seniorLength}km"
        val mRatio3 = numOfGao.toFloat() / (numOfChu + numOfZhong.toFloat() + numOfGao.toFloat()) * range

        if (0 == numOfGao) {
            requireView().txtCircle444.text = "(0%)"
        } else {
            if (mRatio3 >= 1) {
                requireView().txtCircle444.text = "(${decimalFormat.format(mRatio3)})"
            } else {
                requireView().txtCircle444.text = "(${decimalFormat.format(mRatio3)})"
            }
        }
    }

    /**
     * Call-confirmation popup for phoneString, 125 dp high or 250 px when there is no context;
     * tapping the row dials without dismissing the popup.
     */
    private fun showPhone() {

        val mJubaoPop = EasyPopup.create()
            .setContentView(this.activity, R.layout.pop_call)
            //是否允许点击 PopupWindow 之外的地方取消
            .setFocusAndOutsideEnable(true)
            //是否允许背景变暗
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(context?.run {
                dpToPx(this, 125)
            } ?: 250)
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtCall).text = "呼叫 ${phoneString}"

        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }
        mJubaoPop.findViewById<View>(R.id.txtCancel).setOnClickListener {
            mJubaoPop.dismiss()
        }

        mJubaoPop.showAtAnchorView(requireView().findViewById<ConstraintLayout>(R.id.rootView),
            YGravity.ALIGN_BOTTOM,
            //水平方向对齐方式
            0,
            //x、y轴偏移量
            0,
            0)
    }

    /**
     * Centered payment-success popup; "look" dismisses it and then opens the order detail for the
     * id received on the "pay_ok" key.
     */
    private fun showPayOkPop(orderId: String) {

        val mJubaoPop = EasyPopup.create()
            .setContentView(this.activity, R.layout.pop_pay_ok)
            //是否允许点击 PopupWindow 之外的地方取消
            .setFocusAndOutsideEnable(true)
            //是否允许背景变暗
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<View>(R.id.ivClose).setOnClickListener {
            mJubaoPop.dismiss()
        }


        mJubaoPop.findViewById<View>(R.id.txtLook).setOnClickListener {

            mJubaoPop.dismiss()
            Order4DetailActivity.start(requireContext(), orderId)
        }

        mJubaoPop.showAtAnchorView(requireView().findViewById<ConstraintLayout>(R.id.rootView),
            YGravity.CENTER,
            //水平方向对齐方式
            0,
            //x、y轴偏移量
            0,
            0)
    }
}
