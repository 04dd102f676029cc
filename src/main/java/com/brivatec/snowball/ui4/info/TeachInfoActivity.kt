/*
 * Shows a screen with a collapsing header above a one-tab pager that hosts HomePage4ListFragment,
 * with back, share and coach buttons on top. onCreate sets up the tab strip's custom tab views,
 * then wires the pager, the header scroll effect and the click handlers, in that order. As the
 * AppBarLayout collapses, the header background fades in and the icons switch between light and
 * dark versions. The share button opens a popup anchored to the bottom of the screen, and each of
 * its four targets closes it and calls ShareUtils.shareWeb with the same link, title and text,
 * changing only the platform key.
 */
package com.brivatec.snowball.ui4.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.coach.info.CoachInfoActivity
import com.brivatec.snowball.ui4.home.HomePage4ListFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import com.brivatec.snowball.utils.ShareUtils
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_teach_info.*

class TeachInfoActivity : AppCompatActivity() {

    // Assigned in initViewPager; because it is lateinit, reading it before onCreate reaches that
    // call throws.
    private lateinit var adapter: MyFragmentStatePagerItemAdapter
    // Collapse distance in pixels at which the header becomes fully opaque; it is set in
    // initScroll.
    var totalTop: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_info)
        val smartTab = findViewById<SmartTabLayout>(R.id.smartTab)
        val colorStateList = getColorStateList(R.color.c333333)
        // The custom tab view is set here, before initViewPager calls setViewPager, because
        // SmartTabLayout builds its tab views when the pager is attached.
        smartTab.setCustomTabView(
            CustomTapProvider(
                13,
                16,
                colorStateList,
                12
            )
        )
        initViewPager()
        initScroll()
        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener { showSharePop() }
        findViewById<TextView>(R.id.txtFollow).setOnClickListener {
        }
        findViewById<TextView>(R.id.txtChat).setOnClickListener {
        }
        findViewById<TextView>(R.id.txtCoach).setOnClickListener {
            // Opens CoachInfoActivity with a CoachInfo built in place, whose id and name are fixed
            // strings.
            val coachInfo = SnowDetailResult.SiteCoachList.CoachInfo()
            coachInfo.coachId="0"
            coachInfo.coachName="xxx"
            CoachInfoActivity.start(this,coachInfo)
        }
    }


    private fun initViewPager() {
        // Builds a single page from the tab label string, with an empty Bundle of arguments for
        // HomePage4ListFragment.
        val fragmentPages = FragmentPagerItems.with(this)
            .add(
                R.string.txt_user_tab_2,
                HomePage4ListFragment::class.java, Bundle()
            )
            .create()
        // This is a state pager adapter over supportFragmentManager; the tab strip reads its page
        // titles once setViewPager links it to the pager.
        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, fragmentPages)
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(viewpager)
    }

    private fun initScroll() {
        // Converts 116dp to pixels; for example, at density 3.0 this gives 348px.
        totalTop = (116 * resources.displayMetrics.density).toInt()
        toplayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= totalTop) {
                // The alpha and visibility checks skip setter calls that would change nothing on
                // each scroll tick; the icon images are set again every time regardless.
                if (viewBg.alpha != 1f)
                    viewBg.alpha = 1f
                if (txtCoachName.visibility == View.GONE)
                    txtCoachName.visibility = View.VISIBLE
                ivBack.setImageResource(R.mipmap.ic_left)
                ivShare.setImageResource(R.mipmap.im_club_detail_group_black)
            } else if (Math.abs(verticalOffset) == 0) {
                if (viewBg.alpha != 0f)
                    viewBg.alpha = 0f
                ivBack.setImageResource(R.mipmap.ic_left_white)
                if (txtCoachName.visibility == View.VISIBLE)
                    txtCoachName.visibility = View.GONE
                ivShare.setImageResource(R.mipmap.im_club_detail_group)
            } else if (Math.abs(verticalOffset) < totalTop) {
                viewBg.alpha = Math.abs(verticalOffset).toFloat() / totalTop
            }
        })
    }

    private fun showSharePop() {
        // A new popup is built on every tap, sized to the screen width and dimming the background
        // to half.
        val mSharePop = EasyPopup.create()
            .setContentView(this, R.layout.pop_share_window)
            .setFocusAndOutsideEnable(true)// 是否获取焦点
            .setBackgroundDimEnable(true)//弹窗背景是否变暗
            .setWidth(screenWidth(this))
            .setDimValue(0.5f)
            .apply()
        mSharePop.findViewById<TextView>(R.id.txtPopTitle).let {
            it.text = "分享"
        }
        // Each target closes the popup before sharing; the four handlers differ only in the last
        // argument, which names the platform.
        mSharePop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            mSharePop.dismiss()
            // coachId and coachName are read from CoachInfoActivity's companion obj through safe
            // calls.
            ShareUtils.shareWeb(
                this,
                "http://share.example/snowfield.html?siteId=" + CoachInfoActivity.obj?.coachId,
                CoachInfoActivity.obj?.coachName,
                "找雪场上雪团儿超值优惠等你来拼！",
                "",
                "weixin_circle"
            )
        }
        mSharePop.findViewById<View>(R.id.txtWX).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://share.example/snowfield.html?siteId=" + CoachInfoActivity.obj?.coachId,
                CoachInfoActivity.obj?.coachName,
                "找雪场上雪团儿超值优惠等你来拼！",
                "",
                "weixin"
            )
        }
        mSharePop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://share.example/snowfield.html?siteId=" + CoachInfoActivity.obj?.coachId,
                CoachInfoActivity.obj?.coachName,
                "找雪场上雪团儿超值优惠等你来拼！",
                "",
                "qq"
            )
        }
        mSharePop.findViewById<View>(R.id.txtSina).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://share.example/snowfield.html?siteId=" + CoachInfoActivity.obj?.coachId,
                CoachInfoActivity.obj?.coachName,
                "找雪场上雪团儿超值优惠等你来拼！",
                "",
                "sina"
            )
        }
        // Anchored to the root view, aligned to its bottom edge and centred horizontally, with no
        // offset.
        mSharePop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }


    companion object {
        /**
         * Starts the screen with no extras, so the caller passes nothing.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TeachInfoActivity::class.java))
        }
    }
}
