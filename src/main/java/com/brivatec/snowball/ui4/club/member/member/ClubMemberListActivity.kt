/*
 * Shows one club's member list with a search box, three filter tabs (all, board type, level) and a
 * share menu. Filter choices are not applied here: each tab posts a value on a LiveEventBus key
 * for whatever observes it. Search text goes straight to the ClubMemberListFragment in fragmentTip
 * through refreshMember. The club comes from the companion's clubInfo, which start sets before
 * launching, and showShare builds its invite links from it. currentInddx records which tab last
 * took a selection and picks the tab colours whenever a filter popup closes, while applyDim and
 * clearDim dim the window below the tab bar for as long as a popup is open.
 */
package com.brivatec.snowball.ui4.club.member.member

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.ui4.club.member.base.PopDevice
import com.brivatec.snowball.utils.ShareUtils
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_club_member_list.*

class ClubMemberListActivity : AppCompatActivity() {
    // Active filter tab: 0 for all, 1 for board type, 2 for level. It changes only when the all
    // tab is tapped or a popup closes with selectClose true, and each onClose reads it to decide
    // which tab keeps dark text.
    var currentInddx = 0

    companion object {
        var SEARCHCONTENT: String = ""
        /**
         * Held statically, so the Intent needs no extras. Each start call overwrites it, and it
         * stays set after the activity finishes. When it is null, every club parameter in the
         * share link becomes the text "null".
         */
        var clubInfo:ClubDetailResult.ClubDetailBean?=null
        /**
         * Assigns clubInfo before starting the activity, so the value is already there when
         * showShare reads it.
         */
        fun start(context: Context,club: ClubDetailResult.ClubDetailBean?){
            clubInfo = club
            context.startActivity(Intent(context,ClubMemberListActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_member_list)
        initLisetner()
        // The observer is bound to this activity's lifecycle, so values reach it only while the
        // activity is active and it is removed on destroy. Each integer rewrites the all-members
        // tab label with the count in brackets; for example, 12 gives a label ending in "(12)".
        LiveEventBus
                .get()
                .with("num", Int::class.java)
                .observe(this, Observer<Int> {
                    txtAll.text = "全部成员(${it})"
                })
    }

    // Dims everything below topHeight by adding a black drawable to the root view's overlay,
    // leaving the filter bar above it clear. The alpha is 255 * 0.5 = 127.5, truncated to 127. The
    // bounds use the decor view's current size, so it must already be laid out. Each call adds one
    // more drawable, and clearDim removes them all together.
    protected fun applyDim(topHeight:Int) {
        val decorView: ViewGroup = window.decorView.rootView as ViewGroup
        val dimDrawable: Drawable = ColorDrawable(Color.parseColor("#FF000000"))
        dimDrawable.setBounds(0, topHeight, decorView.getWidth(), decorView.getHeight())
        dimDrawable.alpha = (255 * 0.5).toInt()
        val overlay: ViewGroupOverlay = decorView.getOverlay()
        overlay.add(dimDrawable)
    }




    // Clears the whole decor overlay, not only the dim layer. The version check matches API 18
    // (JELLY_BEAN_MR2), where ViewGroupOverlay was added.
    protected fun clearDim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val decorView: ViewGroup = window.decorView.rootView as ViewGroup
            if (decorView != null) {
                val overlay: ViewGroupOverlay = decorView.getOverlay()
                overlay.clear()
            }
        }
    }

    // Wires the share icon, search box, back button and the three filter tabs. Every filter popup
    // is rebuilt on each tap.
    private fun initLisetner() {
        ivMore.setOnClickListener {
            showShare()
        }
        txtMemberSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The cast throws if fragmentTip holds no ClubMemberListFragment. The Editable is
                // passed on unchanged, null included, after every edit.
                val listFragment = supportFragmentManager.findFragmentById(R.id.fragmentTip) as ClubMemberListFragment
                listFragment.refreshMember(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        ivBack.setOnClickListener {
            finish()
        }
        // Resets filtering: the index goes to 0, 0 is posted on the refresh-all key, and both
        // filter tabs go back to their default labels, down arrows and grey text. Only the all tab
        // turns dark.
        txtAll.setOnClickListener {
            currentInddx = 0
            LiveEventBus.get().with("key_member_refresh_all").postValue(0)
            txtDevice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
            txtDevice.setTextColor(Color.parseColor("#999999"))// 单双板
            txtDevice.text = "单双板"

            txtLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
            txtLevel.setTextColor(Color.parseColor("#999999"))// 等级
            txtLevel.text = "等级"

            txtAll.setTextColor(Color.parseColor("#333333"))// 全部
        }
        txtDevice.setOnClickListener {
            // A fresh PopDevice on each tap means isSelectClose starts over, so an earlier choice
            // cannot make a later plain dismiss look like a selection.
            val pop1 = PopDevice(LayoutInflater.from(this)
                    .inflate(R.layout.pop_device, null),
                    object : PopDevice.IPopWindowListener{
                        // While the popup is open the board-type tab shows an up arrow and dark
                        // text, and the other two tabs turn grey.
                        override fun onOpen(view:View) {
                            val nums = IntArray(2)
                            view.getLocationInWindow(nums)//获取相对window的位置
                            // The dim starts at the tab's window y plus 50 units scaled from a
                            // 375-wide design to the screen width. For example, a tab at y = 200
                            // on a 1080-pixel-wide screen gives 200 + 1080 / 375 * 50 = 200 + 144
                            // = 344.
                            applyDim((nums[1] + screenWidth(this@ClubMemberListActivity) /375.0*50).toInt())
                            txtDevice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_up, 0)
                            txtDevice.setTextColor(Color.parseColor("#333333"))// 单双板
                            txtAll.setTextColor(Color.parseColor("#999999"))// 全部
                            txtLevel.setTextColor(Color.parseColor("#999999"))// 等级

                        }

                        // With selectClose true, board type becomes the active tab (index 1).
                        // Otherwise the previous index stands, and the branches below give its tab
                        // dark text again. Example: the index is 0 and the popup is dismissed
                        // without a choice, so the board-type tab goes grey and the all tab turns
                        // dark again.
                        override fun onClose(selectClose:Boolean) {
                            clearDim()
                            /***
                             * 这个逻辑是控制点击一项切换条件，其他项灰色，如果不需要这么控制可忽略
                             */
                            if (selectClose){
                                currentInddx = 1
                            }
                            txtDevice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
                            txtDevice.setTextColor(if (currentInddx==1) Color.parseColor("#333333") else Color.parseColor("#999999")) // 单双板
                            if (currentInddx==0){
                                txtAll.setTextColor(if (selectClose) Color.parseColor("#999999") else Color.parseColor("#333333")) // 全部
                                txtLevel.setTextColor(Color.parseColor("#999999")) // 等级
                            }else if (currentInddx==2){
                                txtLevel.setTextColor(if (selectClose) Color.parseColor("#999999") else Color.parseColor("#333333")) // 等级
                                txtAll.setTextColor(Color.parseColor("#999999")) // 全部
                            }


                        }

                    })


            // Posts 0 for single board (and 1 for double below) on the device key and relabels the
            // tab. isSelectClose is set before dismiss so that the close counts as a selection.
            pop1.contentView.findViewById<View>(R.id.txtSingle).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_device").postValue(0)
                txtDevice.text = "单板"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtDouble).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_device").postValue(1)
                txtDevice.text = "双板"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            // Anchors the popup to the tapped tab view, whose window position onOpen uses for the
            // dim offset.
            pop1.show(it)

        }
        // Mirrors the board-type tab, but with the pop_level layout and index 2. Its onClose
        // restores index 0 or 1 when no level was picked.
        txtLevel.setOnClickListener {
            val pop1 = PopDevice(LayoutInflater.from(this)
                    .inflate(R.layout.pop_level, null),
                    object : PopDevice.IPopWindowListener{
                        override fun onOpen(view:View) {
                            val nums = IntArray(2)
                            view.getLocationInWindow(nums)//获取相对window的位置
                            // Uses the same offset as the board-type popup: the window y plus 50
                            // units on a 375-wide design, scaled to the screen width.
                            applyDim((nums[1] + screenWidth(this@ClubMemberListActivity) /375.0*50).toInt())
                            txtLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_up, 0)
                            txtLevel.setTextColor(Color.parseColor("#333333")) // 等级
                            txtAll.setTextColor(Color.parseColor("#999999")) // 全部
                            txtDevice.setTextColor(Color.parseColor("#999999")) // 单双板

                        }

                        override fun onClose(selectClose:Boolean) {
                            clearDim()
                            /***
                             * 这个逻辑是控制点击一项切换条件，其他项灰色，如果不需要这么控制可忽略
                             */
                            if (selectClose){
                                // Only a close through a level option makes level the active
                                // filter. A plain dismiss keeps whichever index was set before.
                                currentInddx = 2
                            }

                            txtLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.im_filter_down, 0)
                            txtLevel.setTextColor(if (currentInddx==2) Color.parseColor("#333333") else Color.parseColor("#999999")) // 等级
                            if (currentInddx==0){
                                txtAll.setTextColor(if (selectClose) Color.parseColor("#999999") else Color.parseColor("#333333")) // 全部
                                txtDevice.setTextColor(Color.parseColor("#999999")) // 单双板
                            }else if (currentInddx==1){
                                txtDevice.setTextColor(if (selectClose) Color.parseColor("#999999") else Color.parseColor("#333333")) // 单双板
                                txtAll.setTextColor(Color.parseColor("#999999")) // 全部
                            }


                        }

                    })

            // Each level option posts its own number, from 1 to 10, on the level key and shows
            // that number on the tab. As with board type, the flag is set before dismiss.
            pop1.contentView.findViewById<View>(R.id.txtLevel1).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(1)
                txtLevel.text = "1级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel2).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(2)
                txtLevel.text = "2级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel3).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(3)
                txtLevel.text = "3级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel4).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(4)
                txtLevel.text = "4级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel5).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(5)
                txtLevel.text = "5级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel6).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(6)
                txtLevel.text = "6级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel7).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(7)
                txtLevel.text = "7级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel8).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(8)
                txtLevel.text = "8级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel9).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(9)
                txtLevel.text = "9级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.contentView.findViewById<View>(R.id.txtLevel10).setOnClickListener {
                LiveEventBus.get().with("key_member_refresh_level").postValue(10)
                txtLevel.text = "10级"
                pop1.isSelectClose = true
                pop1.dismiss()
            }
            pop1.show(it)

        }
    }



//-----------------------------------------------------------------------------------------------------分享------------------------------------------------------------------------------------------
    private fun encodeParam(value: Any?): String = Uri.encode(value.toString())

    // Opens a full-width popup with a half-strength background dim and focus and outside touches
    // enabled. Its four share buttons send the same invite link, title and description, and differ
    // only in the platform key passed last to ShareUtils.shareWeb. Each button dismisses the popup
    // after sharing.
    private fun showShare() {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this@ClubMemberListActivity, R.layout.pop_share_window)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this@ClubMemberListActivity))
                .setDimValue(0.5f)
                .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWX).setOnClickListener {
            // The query carries the club name, image, leader and id, plus the current user's
            // nickname and account id, each encoded on its own. The title inserts the nickname
            // unencoded, so a missing user gives the text "null" in both places.
            ShareUtils.shareWeb(this, "http://www.invite-site.example/clubInvitation.html?clubName=${encodeParam(clubInfo?.clubName)}&clubImg=${encodeParam(clubInfo?.photoHead)}&originator=${encodeParam(clubInfo?.leader)}&inviteName=${encodeParam(SnowApp.instance.mDataRepository.user?.nickName)}&clubId=${encodeParam(clubInfo?.clubId)}&uid=${encodeParam(SnowApp.instance.mDataRepository.user?.accountId)}", "来自${SnowApp.instance.mDataRepository.user?.nickName?:null}的俱乐部邀请", "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器", null, "weixin")
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            ShareUtils.shareWeb(this, "http://www.invite-site.example/clubInvitation.html?clubName=${encodeParam(clubInfo?.clubName)}&clubImg=${encodeParam(clubInfo?.photoHead)}&originator=${encodeParam(clubInfo?.leader)}&inviteName=${encodeParam(SnowApp.instance.mDataRepository.user?.nickName)}&clubId=${encodeParam(clubInfo?.clubId)}&uid=${encodeParam(SnowApp.instance.mDataRepository.user?.accountId)}", "来自${SnowApp.instance.mDataRepository.user?.nickName?:null}的俱乐部邀请", "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器", null, "weixin_circle")
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            ShareUtils.shareWeb(this, "http://www.invite-site.example/clubInvitation.html?clubName=${encodeParam(clubInfo?.clubName)}&clubImg=${encodeParam(clubInfo?.photoHead)}&originator=${encodeParam(clubInfo?.leader)}&inviteName=${encodeParam(SnowApp.instance.mDataRepository.user?.nickName)}&clubId=${encodeParam(clubInfo?.clubId)}&uid=${encodeParam(SnowApp.instance.mDataRepository.user?.accountId)}", "来自${SnowApp.instance.mDataRepository.user?.nickName?:null}的俱乐部邀请", "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器", null, "qq")
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<View>(R.id.txtSina).setOnClickListener {
            ShareUtils.shareWeb(this, "http://www.invite-site.example/clubInvitation.html?clubName=${encodeParam(clubInfo?.clubName)}&clubImg=${encodeParam(clubInfo?.photoHead)}&originator=${encodeParam(clubInfo?.leader)}&inviteName=${encodeParam(SnowApp.instance.mDataRepository.user?.nickName)}&clubId=${encodeParam(clubInfo?.clubId)}&uid=${encodeParam(SnowApp.instance.mDataRepository.user?.accountId)}", "来自${SnowApp.instance.mDataRepository.user?.nickName?:null}的俱乐部邀请", "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器", null, "sina")
            mJubaoPop.dismiss()
        }
        // Cancel only dismisses the popup and shares nothing.
        mJubaoPop.findViewById<View>(R.id.txtCancle).setOnClickListener { mJubaoPop.dismiss() }
        // Anchored to the root layout with bottom alignment and horizontal centring, with no
        // offset.
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
