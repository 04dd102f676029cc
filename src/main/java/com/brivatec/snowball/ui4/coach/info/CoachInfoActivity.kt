/*
 * Shows a coach's profile screen, driven by the coach object that the companion's start stores
 * before launching the activity. onCreate sets up the collapsing header behaviour and click
 * handlers, then requests the coach details by coachId. A successful reply fills the header views
 * and the certificate list, and builds three tabs whose fragments receive the coach id and name
 * through argument bundles. The share button opens a popup whose four targets all share the same
 * link with a different platform key. The pending request is disposed in onDestroy.
 */
package com.brivatec.snowball.ui4.coach.info

import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.coach.detail.SnowCoachDetailFragment
import com.brivatec.snowball.ui4.info.AllCertificatedListActivity
import com.brivatec.snowball.ui4.me.dynamic.MeDynamicFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import com.brivatec.snowball.utils.ShareUtils
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import kotlinx.android.synthetic.main.activity_coach_info.*

class CoachInfoActivity : AppCompatActivity() {

    // Assigned only in initViewPager, so it is uninitialized until the details request succeeds.
    private lateinit var adapter: MyFragmentStatePagerItemAdapter
    // Collapse distance in pixels at which the header counts as fully collapsed; set in initScroll
    // before the offset listener can fire.
    var totalTop = 0
    // Kept so onDestroy can cancel a request still in flight, and its callbacks do not touch this
    // activity's views after it is destroyed.
    private var infoRequest: Disposable? = null

    companion object {
        /**
         * Shared by every instance: each new start overwrites it, and all later reads of coachId
         * and coachName see the latest value. It stays null if the activity is launched some other
         * way.
         */
        var obj: SnowDetailResult.SiteCoachList.CoachInfo? = null
        fun start(context: Context, mObj: SnowDetailResult.SiteCoachList.CoachInfo) {
            // Must be assigned before startActivity, because onCreate reads it right away through
            // initData.
            obj = mObj
            context.startActivity(Intent(context, CoachInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_info)
        smartTab.setCustomTabView(CustomTapProvider(13, 16,
            getColorStateList(R.color.c333333), 12))
        initScroll()
        initListener()
        initData()
    }

    override fun onDestroy() {
        // Disposing first stops the subscriber from calling refreshData or niceToast after the
        // views are gone.
        infoRequest?.dispose()
        infoRequest = null
        super.onDestroy()
    }

    private fun initData() {
        val repository = SnowApp.instance.mDataRepository
        // A null obj or coachId sends an empty id, not null. Only a code of 200 fills the screen.
        // Any other code, or a stream error, just shows its message, and the views keep their
        // layout defaults.
        val request = repository.getCoachInfoApi(obj?.coachId.orEmpty())
                .subscribe({
                    if (it.code == 200) {
                        refreshData(it.data)
                    } else {
                        niceToast(it.message)
                    }
                }, {
                    niceToast(it.message.toString())
                })
        infoRequest = request

    }

    private fun refreshData(data: CoachInfoResult.CoachInfoData) {
        // The tabs are built only here, so the pager stays empty until the details arrive.
        initViewPager(data.site)
        ivAvatar.loadAvatarRound(data.headImage, 36)
        ivBg.loadPic(data.headImage)
        // Only a sex of 1 selects the first icon; every other value, including 0, shows the
        // second.
        ivSex.setImageResource(
            if (data.sex == 1) {
                R.mipmap.im_map_nan
            } else {
                R.mipmap.im_map_nv
            }
        )
        txtName.text = data.nickName
        // A hobby of "1" or "2" sets a single label. Any other value, including empty, makes
        // txtHobby2 visible and shows both labels.
        if (data.hobby == "1") {
            txtHobby.text = "单板教练"
        } else if (data.hobby == "2") {
            txtHobby.text = "双板教练"
        } else {
            txtHobby2.visibility = View.VISIBLE
            txtHobby.text = "单板教练"
            txtHobby2.text = "双板教练"
        }
        // Splits on commas and, for more than three entries, keeps only the first three joined by
        // spaces: "a,b,c,d" shows "a b c". With three or fewer entries the raw label is shown,
        // commas included: "a,b,c" shows "a,b,c".
        if (data.label.split(",").size > 3) {
            val s = data.label.split(",")
            val a1 = s[0]
            val a2 = s[1]
            val a3 = s[2]
            txtHead2.text = "特长：" + "$a1 $a2 $a3"
        } else {
            txtHead2.text = "特长：" + data.label
        }
        txtHead4.text = data.experience
        rvHead1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvHead1.adapter = CoachCertificateAdapter()
        (rvHead1.adapter as CoachCertificateAdapter).notify(true, data.certificate)
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }

        ivShare.setOnClickListener {
            showSharePop()
        }

        ivHead1.setOnClickListener {
            // toString on a null coachId yields the text "null" rather than an empty id.
            AllCertificatedListActivity.start(this, obj?.coachId.toString())
        }
    }

    private fun initViewPager(site: CoachInfoResult.CoachSnowData) {
        val creator = FragmentPagerItems.with(this)

        // snow
        val bundleSite = Bundle()
        bundleSite.putString("coachId", obj?.coachId)
        bundleSite.putString("coachName", obj?.coachName)
        // Falls back to 1 when obj is null.
        bundleSite.putInt("coachHobby", obj?.hobby ?: 1)
        bundleSite.putBoolean("showSnow", true)
        // Passed through a static field rather than the bundle, so it must be set before the
        // fragment reads it. Each call replaces it for every instance of that fragment.
        SnowCoachDetailFragment.siteInfo = site
        creator.add(R.string.txt_snow_switch, SnowCoachDetailFragment::class.java, bundleSite)

        // 点评
        val bundleComment = Bundle()
        bundleComment.putString("coachId", obj?.coachId)
        bundleComment.putString("coachName", obj?.coachName)
        creator.add(R.string.txt_snow_comment, CoachCommentListFragment::class.java, bundleComment)

        // 动态
        val bundleDynamic = Bundle()
        bundleDynamic.putString("uid", obj?.coachId.toString())
        creator.add(R.string.txt_user_tab_2, MeDynamicFragment::class.java, bundleDynamic)

        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, creator.create())
        viewpager.adapter = adapter
        // Tab order follows the add calls, so index 0 is the first tab added.
        viewpager.currentItem = 0
        smartTab.setViewPager(viewpager)
    }

    private fun initScroll() {
        // Converts 116 dp to pixels; at density 3.0 this gives 348.
        totalTop = (116 * resources.displayMetrics.density).toInt()
        toplayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= totalTop) {
                if (viewBg.alpha != 1.0f)
                    viewBg.alpha = 1.0f
                if (txtCoachName.visibility == View.GONE)
                    txtCoachName.visibility = View.VISIBLE
                ivBack.setImageResource(R.mipmap.ic_left)
                ivShare.setImageResource(R.mipmap.im_club_detail_group_black)
            } else if (Math.abs(verticalOffset) == 0) {
                if (viewBg.alpha != 0.0f)
                    viewBg.alpha = 0.0f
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
        // A new popup is built on each tap: as wide as the screen, dimming the background to 0.5,
        // and closed by a tap outside.
        val mSharePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_share_window)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth())
                .setDimValue(0.5f)
                .apply()
        val txtPopTitle = mSharePop.findViewById<TextView>(R.id.txtPopTitle)
        txtPopTitle.text = "分享"
        // 微信朋友圈
        mSharePop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            mSharePop.dismiss()
            // Each target dismisses the popup first. The four share calls differ only in the final
            // platform key, and the link carries the coachId as its siteId.
            ShareUtils.shareWeb(this, "http://share.sample-host.example/snowfield.html?siteId=" + obj?.coachId, obj?.coachName, "找雪场上雪团儿超值优惠等你来拼！", "", "weixin_circle")
        }
        // 微信
        mSharePop.findViewById<View>(R.id.txtWX).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(this, "http://share.sample-host.example/snowfield.html?siteId=" + obj?.coachId, obj?.coachName, "找雪场上雪团儿超值优惠等你来拼！", "", "weixin")
        }
        // qq
        mSharePop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(this, "http://share.sample-host.example/snowfield.html?siteId=" + obj?.coachId, obj?.coachName, "找雪场上雪团儿超值优惠等你来拼！", "", "qq")
        }
        // 微博
        mSharePop.findViewById<View>(R.id.txtSina).setOnClickListener {
            mSharePop.dismiss()
            ShareUtils.shareWeb(this, "http://share.sample-host.example/snowfield.html?siteId=" + obj?.coachId, obj?.coachName, "找雪场上雪团儿超值优惠等你来拼！", "", "sina")
        }
        // Anchored to the root view, aligned to its bottom and centred horizontally, with no
        // offset.
        mSharePop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
