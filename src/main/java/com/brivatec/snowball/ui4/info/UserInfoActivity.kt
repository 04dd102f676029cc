/*
 * Shows another user's profile page. It takes a uid, builds a one-tab pager of that user's dynamic
 * feed, asks UserDetailViewModel for the profile and fills the header each time liveUserData
 * emits. Follow state is kept in focusFlag: it is set from fansFlag when the profile loads, sent
 * unchanged with each follow request, and flipped when focusResult emits, which also posts refresh
 * events on LiveEventBus. onCreate resolves mUid first, because the pager arguments and the
 * profile request both need it. As the app bar collapses, the header fades in and the icons
 * change; a bottom popup offers the share targets.
 */
package com.brivatec.snowball.ui4.info

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.RefreshFollowData
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.net.data.UserDetailResult
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity
import com.brivatec.snowball.ui.zme.viewmodel.UserDetailViewModel
import com.brivatec.snowball.ui4.coach.info.CoachInfoActivity
import com.brivatec.snowball.ui4.me.dynamic.MeDynamicFragment
import com.brivatec.snowball.ui4.me.otherfriend.OtherFriendActivity
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : AppCompatActivity() {
    // Collapse distance in pixels at which the header becomes fully opaque: 116dp times the screen
    // density, so a density of 3 gives 348.
    var totalTop: Int = 0
    // 1 means the viewer does not follow this user and 2 means they do. This value is sent with
    // newFocusPeople, and the focusResult observer flips it.
    private var focusFlag: Int = 1
    private lateinit var adapter: MyFragmentStatePagerItemAdapter
    // Last profile emitted by liveUserData. It stays null until the first load, so the chat and
    // coach clicks can see a null nickname before then.
    private var mUserInfo: UserDetailResult.UserDetailData? = null
    private lateinit var viewModel: UserDetailViewModel
    // The uid this instance shows, taken from its own intent extras in onCreate.
    private var mUid: String = ""

    companion object {
        /**
         * The most recent uid passed to start(); an instance only reads it when its intent
         * carries no uid extra.
         */
        var mUid: String = ""

        /**
         * Puts the uid in the intent extras, because onCreate reads it immediately to build the
         * pager tab and request the profile.
         */
        fun start(context: Context, uid: String) {
            this.mUid = uid
            context.startActivity(Intent(context, UserInfoActivity::class.java).putExtra("uid", uid))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        // The companion value is used only when the intent has no "uid" extra; start() always adds
        // one.
        mUid = intent.getStringExtra("uid") ?: UserInfoActivity.mUid
        viewModel = ViewModelProvider(this).get(UserDetailViewModel::class.java)
        smartTab.setCustomTabView(CustomTapProvider(13, 16, getColorStateList(R.color.c333333), 12))
        // initViewPager must run after mUid is assigned, because it copies the uid into the
        // fragment arguments.
        initViewPager()
        initScroll()
        initListener()
        initMyBus()
        viewModel.meInfoApi(mUid)
    }

    private fun initMyBus() {
        // The emitted value is never read. The branch depends on focusFlag as it was when the
        // request was sent, so 2 means an unfollow has just finished.
        viewModel.focusResult.observe(this, Observer {
            if (focusFlag == 2) {
                //已关注，点击取消关注
                niceToast("已取消关注")
                txtFollow2.text = "关注"
                txtFollow2.setBackgroundResource(R.drawable.shape_round_2_528bff)
                // Tells other screens that show this user's follow state to update. The follow
                // branch posts the same two events, in the opposite order.
                LiveEventBus.get().with("refresh_dynamic_follow").postValue(RefreshFollowData(mUid, false))
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                focusFlag = 1
            } else {
                // The follow branch sets the flag first and shows no toast.
                focusFlag = 2
                txtFollow2.text = "已关注"
                txtFollow2.setBackgroundResource(R.drawable.shape_round_2_black)
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                LiveEventBus.get().with("refresh_dynamic_follow").postValue(RefreshFollowData(mUid, true))
            }
        })
        viewModel.liveUserData.observe(this, Observer {
            mUserInfo = it

            // isCoach is compared as a string, so only exactly "true" counts as a coach; null or
            // any other text takes the non-coach branch.
            val coach = it.isCoach == "true"
            if (coach) {
                // INVISIBLE rather than GONE, so the equipment row keeps its space in the layout.
                txtHead1.visibility = View.INVISIBLE
                ivHead1.visibility = View.INVISIBLE
                rvHead1.visibility = View.INVISIBLE
                txtCoach.isVisible = true
                clTip3.isVisible = false
                // A hobby of 1 picks the single-board coach label; any other value picks the
                // double-board label.
                txtTip31.text = if (it.hobby == 1) {
                    "单板教练"
                } else {
                    "双板教练"
                }
            } else {
                // 非教练隐藏
                txtCoach.isVisible = false
                clTip3.isVisible = false
                //显示
                txtHead1.isVisible = true
                ivHead1.isVisible = true
                rvHead1.isVisible = true
                // Every emission creates a new layout manager and adapter, replacing the previous
                // ones instead of updating them.
                rvHead1.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

                val userDeviceAdapter = UserDeviceAdapter()
                rvHead1.adapter = userDeviceAdapter
                userDeviceAdapter.notify(true, it.equipment)

            }
            ivAvatar.loadAvatarRound(it.headImage, 36)
            // Uses a blurred copy of the avatar as the header background (BlurTransformation with
            // radius 25 and sampling 3).
            GlideApp.with(this).load(it.headImage).centerCrop()
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(ivBg)
            // A sex of 1 picks one icon; every other value, including unknown ones, picks the
            // other.
            ivSex.setImageResource(if (it.sex == 1) R.mipmap.im_map_nan else R.mipmap.im_map_nv)
            //focus 0未关注  1已关注
            if (it.fansFlag == 0) {
                txtFollow2.text = "关注"
                txtFollow2.setBackgroundResource(R.drawable.shape_round_2_528bff)
                focusFlag = 1
            } else {
                txtFollow2.text = "已关注"
                txtFollow2.setBackgroundResource(R.drawable.shape_round_2_black)
                focusFlag = 2
            }
            txtName.text = it.nickName
            txtTip21.text = if (it.hobby == 1) {
                "单板"
            } else {
                "双板"
            }
            txtTip22.text = "Lv." + it.level
            // Example: an area of "X" with a null or empty clubName gives "X  |  未加入俱乐部".
            txtHead2.text = it.area + "  |  " + (if (it.clubName.orEmpty().isEmpty()) "未加入俱乐部" else it.clubName)
            txtFans.text = it.fansCount.toString()
            txtFollow.text = it.attentionCount.toString()
            txtDistance.text = it.mileage.toString()
            txtTip1.text = it.medal.count.toString() + "勋章"
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        llFans.setOnClickListener {
            OtherFriendActivity.startFans(this, mUid)
        }

        llFollow.setOnClickListener {
            OtherFriendActivity.startFollow(this, mUid)
        }


        clTip1.setOnClickListener {
            // 他的勋章
            MyMedalActivity.startActivity(this, mUid, "Ta的勋章")
        }

        ivBack.setOnClickListener {
            finish()
        }

        ivShare.setOnClickListener {
            showSharePop()

        }

        txtFollow2.setOnClickListener {
            // Sends "1" or "2". The button does not change until focusResult emits, so the flag
            // and the label only switch after the server replies.
            viewModel.newFocusPeople(mUid, focusFlag.toString())
        }

        // The chat entry starts hidden, but its click handler is still attached below.
        txtChat.visibility = View.INVISIBLE
        txtChat.setOnClickListener {

            val chatInfo = ChatInfo()
            chatInfo.type = 1
            chatInfo.id = mUid
            chatInfo.chatName = mUserInfo?.nickName

            ConversionActivity.startActivity1(this, chatInfo)
        }

        txtCoach.setOnClickListener {
            // The CoachInfo carries only a name and an id. It is built from mUserInfo and mUid, so
            // it depends on the profile having loaded.
            CoachInfoActivity.start(this, SnowDetailResult.SiteCoachList.CoachInfo().apply { coachName = mUserInfo?.nickName.toString();coachId = mUid })
        }

    }


    private fun initViewPager() {
        val creator = FragmentPagerItems.with(this)

        val bundle0 = Bundle()
        bundle0.putString("uid", mUid)
        // There is only one tab. Its fragment reads the uid from its arguments under "uid".
        creator.add(R.string.txt_user_tab_2, MeDynamicFragment::class.java, bundle0)

        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, creator.create())
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        smartTab.setViewPager(viewpager)

    }
    private fun initScroll() {
        // Example: at a density of 2.75 this gives 319 pixels.
        totalTop = (116 * resources.displayMetrics.density).toInt()
        toplayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= totalTop) {
                // The check skips setting the same alpha again on every callback while the bar
                // stays fully collapsed.
                if (viewBg.alpha != 1f) {
                    viewBg.alpha = 1f

                }

                // The title only switches between GONE and VISIBLE. The initial state comes from
                // the layout.
                if (txtCoachName.visibility == View.GONE) {
                    txtCoachName.visibility = View.VISIBLE
                }
                ivBack.setImageResource(R.mipmap.ic_left)
                ivShare.setImageResource(R.mipmap.im_club_detail_group_black)

            } else if (Math.abs(verticalOffset) == 0) {
                if (viewBg.alpha != 0f) {
                    viewBg.alpha = 0f
                }
                ivBack.setImageResource(R.mipmap.ic_left_white)
                if (txtCoachName.visibility == View.VISIBLE) {
                    txtCoachName.visibility = View.GONE
                }
                ivShare.setImageResource(R.mipmap.im_club_detail_group)

            } else {
                if (Math.abs(verticalOffset) < totalTop) {
                    // The alpha grows linearly: with totalTop 348 and an offset of -174, it is
                    // 0.5.
                    viewBg.alpha = Math.abs(verticalOffset) * 1.0f / totalTop
                }
            }
        })
    }

    private fun showSharePop() {
        // A new popup is built on every click. It spans the screen width and dims the rest of the
        // screen to 0.5.
        val mSharePop: EasyPopup = EasyPopup.create()
            .setContentView(this, R.layout.pop_share_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(this.screenWidth())
            .setDimValue(0.5f)
            .apply()

        // Each target below dismisses the popup before it shares.
        mSharePop.findViewById<TextView>(R.id.txtPopTitle).text = "分享"
        mSharePop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            mSharePop.dismiss()
            // The text and image come from viewModel.userInfo, not from mUserInfo. The last
            // argument picks the share channel.
            ShareUtils.shareWeb(this,
                "http://www.snowapp.example/dowmApp.html",
                "${viewModel.userInfo?.nickName}的雪团儿主页，快去关注吧！",
                "和${viewModel.userInfo?.nickName}一起进入滑雪世界",
                viewModel.userInfo?.headImage,
                "weixin_circle"
            )
        }
        mSharePop.findViewById<View>(R.id.txtWX).setOnClickListener {
            mSharePop.dismiss()
            // A mini-program share that also carries a web page fallback. The page path passes the
            // user's accountId as its uid query.
            ShareUtils.shareMini(
                this, "${viewModel.userInfo?.nickName}的雪团儿主页，快去关注吧！",
                "和${viewModel.userInfo?.nickName}一起进入滑雪世界",
                viewModel?.userInfo?.headImage,
                "http://www.snowapp.example/dowmApp.html",
                "MINI_PROGRAM_ID_PLACEHOLDER",
                "pages/MyCenters/FanDynamic/FanDynamic?uid=${viewModel?.userInfo?.accountId}"
            )
        }
        mSharePop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            mSharePop.dismiss()
            // The same content as the circle share, sent through the "qq" channel.
            ShareUtils.shareWeb(this,
                "http://www.snowapp.example/dowmApp.html",
                "${viewModel.userInfo?.nickName}的雪团儿主页，快去关注吧！",
                "和${viewModel.userInfo?.nickName}一起进入滑雪世界",
                viewModel.userInfo?.headImage,
                "qq"
            )
        }

        mSharePop.findViewById<View>(R.id.txtSina).setOnClickListener {
            mSharePop.dismiss()
            // The same content again, sent through the "sina" channel.
            ShareUtils.shareWeb(this,
                "http://www.snowapp.example/dowmApp.html",
                "${viewModel.userInfo?.nickName}的雪团儿主页，快去关注吧！",
                "和${viewModel.userInfo?.nickName}一起进入滑雪世界",
                viewModel.userInfo?.headImage,
                "sina"
            )
        }

        // Anchored to root with its bottom aligned and centred horizontally, with no offset.
        mSharePop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
