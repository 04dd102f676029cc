/*
 * Shows one user's profile screen and routes that profile's follow, chat, remark, block, report,
 * delete and share actions to UserDetailViewModel. onActivityCreated shows the loading layout,
 * obtains the view model, requests meInfoApi for UserDetailActivity.ACCOUNTID, then wires
 * observers (initBus) and click and scroll handlers (initListener). onResume repeats the same
 * request. liveUserData decides between the coach and the plain tab sets. A UserDetailData
 * arriving on the "initUser" bus channel fills the header. defaultUser, focusFlag and
 * actionDynamic are shared between the observers and the popups, so popup actions target whatever
 * profile or dynamic was received last.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshFollowData
import com.brivatec.snowball.net.data.UserDetailResult
import com.brivatec.snowball.ui.adapter.ImagePagerStringAdapter
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.ui.zhomepage.fragment.ListStyleVideoDetailFragment
import com.brivatec.snowball.ui.zme.activity.EditDataActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.brivatec.snowball.ui.zme.viewmodel.UserDetailViewModel
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.user_detail_fragment.*
import kotlin.math.abs

class UserDetailFragment : Fragment() {

    companion object {
        /**
         * Creates the fragment with no arguments, so the fromHistory check in initViewPager only
         * fires if a caller attaches an arguments bundle itself.
         */
        fun newInstance() = UserDetailFragment()
    }
    /**
     * The dynamic whose share popup was opened last; liveDeleteData reposts it on "delete_dynamic"
     * once the server confirms the delete.
     */
    private var actionDynamic:DynamicListResult.DynamicListData?=null
    /**
     * The profile received on the "initUser" channel; it stays null until that event arrives, and
     * in that case defaultUser?.accountId.toString() yields the string "null" in every request
     * built from it.
     */
    var defaultUser :UserDetailResult.UserDetailData?=null
    /**
     * Scroll distance in pixels, 200dp converted at construction, over which the gray top bar
     * fades from transparent to opaque.
     */
    private val totalTop=dpToPx(niceContext(),200)

    private lateinit var viewModel: UserDetailViewModel
    /**
     * Read by the focusResult observer to decide which way to flip the button, and rewritten from
     * fansFlag on each "initUser" profile.
     */
    var focusFlag = 2 //1.表示未关注  2.表示已关注

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every view used below is reached through Kotlin synthetic properties of this layout, so
        // they are only valid after this inflation.
        return inflater.inflate(R.layout.user_detail_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The gray bar starts opaque behind the loading layout; liveUserData sets it back to 0
        // once content is shown.
        clTopGray.alpha=1f
        loadingLayout.showLoading()
        // The view model is scoped to this fragment, so its LiveData survive configuration changes
        // together with it.
        viewModel = ViewModelProviders.of(this).get(UserDetailViewModel::class.java)
        // The account shown is whatever UserDetailActivity.ACCOUNTID holds at this moment, not a
        // fragment argument.
        viewModel.meInfoApi(UserDetailActivity.ACCOUNTID)

        initBus()
        initListener()

    }

    override fun onResume() {
        super.onResume()
        // Requests the profile again each time the fragment resumes, so edits made in
        // EditDataActivity or elsewhere appear on return; together with onActivityCreated this
        // sends two requests on first display.
        viewModel.meInfoApi(UserDetailActivity.ACCOUNTID)
    }

    private fun initBus() {
        // A successful remark change reloads the profile so the new remark replaces the nickname
        // in the header.
        viewModel.liveRemarkData.observe(this, Observer {
            if (it == true) {
                niceContext().niceToast("设置成功")
                viewModel.meInfoApi(UserDetailActivity.ACCOUNTID)
            }
        })
        // Posts only when a dynamic was chosen in showSharePop; with actionDynamic still null a
        // success shows no toast and posts nothing.
        viewModel.liveDeleteData.observe(this, Observer {
            if (it == true) {
                actionDynamic?.let {
                    niceContext().niceToast("删除成功")
                    LiveEventBus.get().with("delete_dynamic").postValue(it)
                }

            }
        })
        // Another screen publishes a dynamic on "usermoreclick" to ask this fragment to open the
        // share sheet for it.
        LiveEventBus.get().with("usermoreclick",DynamicListResult.DynamicListData::class.java).observe(this, Observer {
            showSharePop(it)
        })
        viewModel.liveLaheiData.observe(this, Observer { })
        // After a successful follow the plain follow button is hidden, and the coach chat button
        // appears only when the loaded profile has coach file data.
        viewModel.liveFollowData.observe(this, Observer {
            if (it == true) {
                txtRight.visibility = View.GONE


                if (!defaultUser?.file?.accountId.isNullOrEmpty()) {
                    txtRightCoach.visibility = View.VISIBLE
                }

                // Asks the list video screen to refresh, using the account id held in
                // ListStyleVideoDetailFragment's companion rather than this profile's id.
                LiveEventBus.get().with("refresh_listvideo").postValue(ListStyleVideoDetailFragment.accountId)
            }
        })

        // The emitted value is ignored; focusFlag alone decides the direction, so each result
        // flips the state: 2 becomes 1 with the off icon and a false follow event, 1 becomes 2
        // with the on icon and a true event.
        viewModel.focusResult.observe(this, Observer {
            //已经关注  点击  取消关注
            if (focusFlag == 2) {
                context?.niceToast("已取消关注")
                ivFocus.setImageResource(R.mipmap.icon_foucs_on_my_new)
                LiveEventBus.get().with("refresh_dynamic_follow").postValue(RefreshFollowData(defaultUser?.accountId.toString(),false))
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                focusFlag = 1
            }
            //未关注  点击  关注
            else {
                focusFlag = 2
                ivFocus.setImageResource(R.mipmap.icon_foucs_up_my_new)
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                LiveEventBus.get().with("refresh_dynamic_follow").postValue(RefreshFollowData(defaultUser?.accountId.toString(),true))
            }
        })
        // Untyped channel, so the payload is checked with "is" and any other type is ignored;
        // inside this branch "it" is the smart-cast profile.
        LiveEventBus.get().with("initUser").observe(this, Observer {
            if (it is UserDetailResult.UserDetailData) {
                defaultUser=it

                // Viewing one's own profile swaps both "more" icons for edit icons; the click
                // handlers in initListener use the same comparison to open EditDataActivity.
                if (defaultUser?.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                    ivMoreGray.setImageResource(R.drawable.ic_edit_black)
                    ivMoreWhite.setImageResource(R.drawable.ic_edit_white)
                }
                // An empty icon string is skipped, leaving the previous image in place.
                it.userAuthIcon?.let {
                    if(it.isNotEmpty()){
                        imageview.loadPic(it)
                    }

                }

                //判断是否有备注
                if (it.remark.isNullOrEmpty()) {
                    // All three name views show the same text, so the header reads the same
                    // expanded and collapsed.
                    txtName.text = it.nickName
                    tvname.text = it.nickName
                    tvnamegray.text = it.nickName
                } else {
                    txtName.text = it.remark
                    tvname.text = it.remark
                    tvnamegray.text = it.remark
                }
                // A null age counts as 0. Example: age 0 shows the fixed text with no icon on the
                // blue shape; age 24 with sex 1 shows "24" with ic_nan on blue, and any other sex
                // value gives ic_nv on red.
                if ((it.age ?: 0) == 0) {
                    txt_age.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    txt_age.text = "保密"
                    //未填年龄
                    txt_age.setBackgroundResource(R.drawable.shape_round_blue)
                } else {
                    //设置性别图标
                    txt_age.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                        0,
                        0,
                        0
                    )
                    txt_age.text = if ((it.age ?: 0) != 0) "${it.age}" else "保密"
                    txt_age.setBackgroundResource(if (it.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)

                }
                // hobby 1 selects the first label; every other value, null included, selects the
                // second.
                txt_hobby.text = if (it.hobby == 1) "单板" else "双板"
                it.levelPic?.let {
                    txt_level.loadPic(it)
                }
                // Compares the logged-in account with the activity's account id, not with
                // defaultUser, to hide follow and chat on one's own profile.
                if (SnowApp.instance.mDataRepository.getUser()?.accountId == UserDetailActivity.ACCOUNTID) {
                    ivFocus.visibility = View.GONE
                    ivChat.visibility = View.GONE
                } else {
                    ivFocus.visibility = View.VISIBLE
                    ivChat.visibility = View.VISIBLE


                    //关注
                    if (it.fansFlag == 0) {
                        // fansFlag 0 maps to focusFlag 1 and any other value to 2, so the next
                        // focusResult toggles from the state the server reported.
                        ivFocus.setImageResource(R.mipmap.icon_foucs_on_my_new)
                        focusFlag = 1
                    } else {
                        ivFocus.setImageResource(R.mipmap.icon_foucs_up_my_new)
                        focusFlag = 2
                    }
                }

                //是否显示编辑备注
                if (it.friendFlag == 1) {
                    editName.visibility = View.VISIBLE
                } else {
                    editName.visibility = View.GONE
                }
                // The listener captures this event's profile, so a later "initUser" event replaces
                // it with a new listener for the newer account.
                ivFocus.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        viewModel.postFocus(it.accountId.toString())
                    }
                })
                // Opens a chat of type 1 keyed by the profile's account id and titled with its
                // nickname, not its remark.
                ivChat.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val chatInfo = ChatInfo()
                        chatInfo.type = 1
                        chatInfo.id = it.accountId.toString()
                        chatInfo.chatName = it.nickName
                        context?.let { ctx ->
                            ConversionActivity.startActivity1(ctx, chatInfo)
                        }
                    }
                })
                //加入俱乐部
                if (it.clubId > 0) {
                    // Both branches hide txtDes and show txtJulebu; only a positive clubId loads
                    // the club icon and name.
                    txtDes.visibility = View.GONE
                    txtJulebu.visibility = View.VISIBLE
                    it.clubIcon?.let {
                        ivJulebu.loadPic(it)
                    }
                    txtJulebu.text = it.clubName
                } else {
                    txtDes.visibility = View.GONE
                    txtJulebu.visibility = View.VISIBLE
                    txtJulebu.text = "未加入俱乐部"
                    txtDes.text = it.signature

                }
                // A null list skips this block, and an empty one returns early, so either way the
                // previous dots, counter and adapter stay as they were.
                it.photoHeads?.apply {
                    if(this.size==0){
                        return@apply
                    }
                    // Old dots are removed first so repeated profile events do not stack
                    // indicators. Example: 3 photos give "1/3张" and three gray dots with the first
                    // set white.
                    llPicBottom.removeAllViews()
                    txtPager.text="1/${this.size}张"
                    this.forEach {
                        var image=ImageView(context)
                        image.setImageResource(R.mipmap.ic_gray_circle)
                        llPicBottom.addView(image)
                    }
                    if (this.size>0) {
                        var image = llPicBottom.getChildAt(0) as ImageView
                        image?.setImageResource(R.mipmap.ic_white_circle)
                    }

                    // The page change listener below is added on every profile event, so each one
                    // registered so far runs on every page change.
                    headViewPager.adapter = ImagePagerStringAdapter(it.photoHeads)
                    //切换图片时更新页码和指示点
                    headViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        // size here is the photo list captured by apply. Example: selecting
                        // position 2 of 3 shows "3/3张" and turns only dot 2 white.
                        override fun onPageSelected(position: Int) {
                            txtPager.text = "${position + 1}/${size}张"
                            for (i in 0 until llPicBottom.childCount) {
                                (llPicBottom.getChildAt(i) as ImageView).setImageResource(
                                    if (i == position) R.mipmap.ic_white_circle else R.mipmap.ic_gray_circle
                                )
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })

                }
            }


        })

        // Each emission rebuilds the tab pager from scratch, replacing the previous adapter.
        viewModel.liveUserData.observe(this, Observer {
            loadingLayout.showContent()
            clTopGray.alpha=0f

            // A non-empty file.accountId marks a coach: the coach branch adds the archives tab and
            // passes file to it.
            if(!it.file?.accountId.isNullOrEmpty()){
                initViewPager(1,it.file)


                tvCoachLevel.visibility=View.GONE
                starCoach.visibility=View.GONE

                // grade must be non-null for a coach profile, or the !! throws and the observer
                // crashes.
                starCoach.setScore(it.file?.grade!!)
                tvCoachLevel.text="${it.file?.grade!!}分"
                // Coach chat uses file.accountId as the conversation id, which can differ from the
                // profile's own accountId.
                txtRightCoach.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val chatInfo = ChatInfo()
                        chatInfo.type = 1
                        chatInfo.id = it.file?.accountId
                        chatInfo.chatName = it.nickName
                        context?.let { ctx ->
                            ConversionActivity.startActivity1(ctx, chatInfo)
                        }
                    }
                })
                txtLeftCoach.setOnClickListener(View.OnClickListener { })
            }else {
                // Non-coach profiles get only the info and dynamic tabs; file falls back to its
                // default and is unused.
                initViewPager(2)
            }
        })


    }

    private fun initListener() {

        // Chats with the activity's account id and takes the title from whatever txtName currently
        // shows, remark included.
        txtLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                val chatInfo = ChatInfo()
                chatInfo.type = 1
                chatInfo.id = UserDetailActivity.ACCOUNTID
                chatInfo.chatName = txtName.text.toString()
                context?.let { it1 ->
                    ConversionActivity.startActivity1(it1, chatInfo)
                }
            }
        })
        // Both back buttons assume the fragment's context is an Activity and close it; the cast
        // throws if the host context is anything else.
        ivBackWhite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                context?.let { it1 ->
                    (it1 as Activity).finish()
                }
            }
        })
        ivBackGray.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                context?.let { it1 ->
                    (it1 as Activity).finish()
                }
            }
        })
        // Own profile opens EditDataActivity; any other profile opens the block, report and remark
        // menu. ivMoreGray below does the same from the collapsed bar.
        ivMoreWhite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (defaultUser?.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                    val intent = Intent(context, EditDataActivity::class.java)
                    startActivity(intent)
                } else {
                    showOtherPop()
                }

            }
        })
        ivMoreGray.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (defaultUser?.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                    val intent = Intent(context, EditDataActivity::class.java)
                    startActivity(intent)
                } else {
                    showOtherPop()
                }

            }
        })

        // verticalOffset is 0 when fully expanded and grows negative while collapsing, so its
        // absolute value is the collapsed distance.
        appbarlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

                val scrollHeight=abs(verticalOffset)
                // Past totalTop the bar is shown fully opaque; the alpha check avoids rewriting it
                // on every scroll frame.
                if(scrollHeight>totalTop){
                    if(clTopGray.alpha!=1f){
                        clTopGray.visibility=View.VISIBLE
                        clTopGray.alpha=1f
                    }
                }else{
                    // Fully expanded hides the bar and resets alpha to 0.
                    if(scrollHeight==0){
                        if(clTopGray.alpha!=0f){
                            clTopGray.visibility=View.GONE
                            clTopGray.alpha=0f
                        }
                    }else{
                        // A distance exactly equal to totalTop matches no branch, so alpha keeps
                        // its last value.
                        if(scrollHeight<totalTop){
                            if(clTopGray.visibility==View.GONE){
                                clTopGray.visibility=View.VISIBLE
                            }
                            // Alpha grows linearly with distance. Example: totalTop 600px and
                            // verticalOffset -150 give 150/600 = 0.25.
                            clTopGray.alpha=scrollHeight/totalTop.toFloat()
                        }
                    }
                }
            }
        })

        // Only visible when friendFlag is 1, and opens the same remark dialog as the menu option.
        editName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                showRemark()
            }
        })
    }

    /**
     * flag标识是否是教练
     *
     */
    fun initViewPager(flag: Int,file: UserDetailResult.CoachDetail? = UserDetailResult.CoachDetail()) {


        // Tab titles come from string resources; CoachArchivesFragment receives the coach detail
        // as a serializable "coachDetail" argument.
        val mPagerItemsBuilder = FragmentPagerItems.with(context)
        if (flag == 1) {
            val bundle = Bundle().apply {
                putSerializable("coachDetail", file)
            }
            mPagerItemsBuilder.add(
                R.string.txt_user_tab_0,
                CoachArchivesFragment::class.java,
                bundle
            )
            mPagerItemsBuilder.add(
                R.string.txt_user_tab_1,
                UserDetailSelfInfoFragment::class.java
            )
            mPagerItemsBuilder.add(
                R.string.txt_user_tab_2,
                DynamicListFragment::class.java
            )
        } else {
            mPagerItemsBuilder.add(
                R.string.txt_user_tab_1,
                UserDetailSelfInfoFragment::class.java
            )
            mPagerItemsBuilder.add(
                R.string.txt_user_tab_2,
                DynamicListFragment::class.java
            )

        }
        // Pages are children of this fragment, so they live in childFragmentManager and follow
        // this fragment's lifecycle.
        var adapter = FragmentPagerItemAdapter(
            childFragmentManager, mPagerItemsBuilder.create()
        )
        viewpager.adapter = adapter
        arguments?.apply {
            //如果从历史数据中过来
            if(getBoolean("fromHistory",false)){
                appbarlayout.setExpanded(false)
                viewpager.setCurrentItem(adapter.count-1)
            }
        }

        // The tab strip is bound after the adapter is installed so it builds its tabs from the new
        // pages.
        initTab()

    }

    private fun initTab() {
        smartTab.setViewPager(viewpager)
    }

    private fun showOtherPop() {
        // Full-screen-width popup that dims the page behind it to half and closes on outside
        // touch.
        val mSharePop = EasyPopup.create()
            .setContentView(context, R.layout.pop_other)
            .setFocusAndOutsideEnable(true) // 设置PopupWindow 可获取焦点
            .setBackgroundDimEnable(true)

            .setWidth(screenWidth())
            .setDimValue(0.5f).apply()


        mSharePop.findViewById<TextView>(R.id.txtBlack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    mSharePop.dismiss()
                    // Blocks the profile's account; the result arrives on liveLaheiData, whose
                    // observer does nothing.
                    viewModel.postLaHei(defaultUser?.accountId.toString())

                }
            })
        mSharePop.findViewById<TextView>(R.id.txtJubao)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    mSharePop.dismiss()
                    // Opens the report sheet without a dynamic, so the report targets the user
                    // alone.
                    showJubaoPop()
                }
            })
        mSharePop.findViewById<TextView>(R.id.txtRemark)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    mSharePop.dismiss()
                    showRemark()

                }
            })


        // Anchored to the fragment's root view and aligned to its bottom so the menu appears at
        // the bottom of the screen.
        mSharePop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, 0, 0, 0)
    }

    private fun showRemark() {
        val mSharePop = EasyPopup.create()
            .setContentView(context, R.layout.pop_remark)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setDimValue(0.5f).apply()
        mSharePop.findViewById<TextView>(R.id.btn_cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    mSharePop.dismiss()
                }
            })
        mSharePop.findViewById<TextView>(R.id.tv_publish)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    val userName =
                        mSharePop.findViewById<EditText>(R.id.edt_input).text.toString()
                    // Empty input keeps the dialog open with a prompt; non-empty input closes it
                    // and sends the remark, and success reloads the profile through
                    // liveRemarkData.
                    if (userName.isNotEmpty()) {
                        mSharePop.dismiss()
                        viewModel.setRemark(defaultUser?.accountId.toString(), userName)

                    } else {
                        niceContext().niceToast("请输入备注名")
                    }
                }
            })

        // Centered over the root view and shifted 200 pixels on the y axis.
        mSharePop.showAtAnchorView(root, YGravity.CENTER, 0, 0, 200)
    }

    private fun showSharePop(it: DynamicListResult.DynamicListData) {
        // Remembered so that liveDeleteData can repost this dynamic after the delete succeeds.
        actionDynamic=it
        val mSharePop = EasyPopup.create()
            .setContentView(context, R.layout.pop_share)
            .setFocusAndOutsideEnable(true) // 设置PopupWindow 可获取焦点
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setDimValue(0.5f).apply()
        // For the viewer's own dynamic the delete row is shown and report is hidden; for others
        // report is shown and delete is removed from layout.
        if (it.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) {
            mSharePop.findViewById<LinearLayout>(R.id.ll_lahei)
                .setVisibility(View.INVISIBLE)
            mSharePop.findViewById<LinearLayout>(R.id.ll_jubao)
                .setVisibility(View.INVISIBLE)
            mSharePop.findViewById<LinearLayout>(R.id.ll_delete)
                .setVisibility(View.VISIBLE)
        } else {
            mSharePop.findViewById<LinearLayout>(R.id.ll_lahei)
                .setVisibility(View.INVISIBLE)
            mSharePop.findViewById<LinearLayout>(R.id.ll_jubao)
                .setVisibility(View.VISIBLE)
            mSharePop.findViewById<LinearLayout>(R.id.ll_delete)
                .setVisibility(View.GONE)

        }
        var btn = mSharePop.findViewById<LinearLayout>(R.id.ll_lahei)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                // Blocks the author of the dynamic, not defaultUser.
                viewModel.postLaHei(it.accountId.toString())
            }
        })

        btn = mSharePop.findViewById(R.id.ll_jubao)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                // Passes the dynamic so the report also carries its feedId.
                showJubaoPop(it)
            }
        })

        btn = mSharePop.findViewById(R.id.ll_delete)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                // Deletes by feedId; the outcome comes back through liveDeleteData.
                viewModel.dynamicDelete(it.feedId.toString())
            }
        })

        btn = mSharePop.findViewById(R.id.ll_friend_cc)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                // Each of the five share rows makes the same web share call with a link built from
                // feedId and the author's accountId and a title formatted with the nickname; only
                // the final platform key differs.
                ShareUtils.shareWeb(
                    activity,
                    "http://feed.example/dynamic.html?feedId=${it.feedId}&creator=${it.accountId}",
                    getString(R.string.share_title_dynamic, it.nickName),
                    "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器",
                    "",
                    "weixin_circle"
                )
            }
        })
        btn = mSharePop.findViewById(R.id.ll_wx)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                ShareUtils.shareWeb(
                    activity,
                    "http://feed.example/dynamic.html?feedId=${it.feedId}&creator=${it.accountId}",
                    getString(R.string.share_title_dynamic, it.nickName),
                    "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器",
                    "",
                    "weixin"
                )
            }
        })
        btn = mSharePop.findViewById(R.id.ll_qq)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                ShareUtils.shareWeb(
                    activity,
                    "http://feed.example/dynamic.html?feedId=${it.feedId}&creator=${it.accountId}",
                    getString(R.string.share_title_dynamic, it.nickName),
                    "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器",
                    "",
                    "qq"
                )
            }
        })
        btn = mSharePop.findViewById(R.id.ll_qzon)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                ShareUtils.shareWeb(
                    activity,
                    "http://feed.example/dynamic.html?feedId=${it.feedId}&creator=${it.accountId}",
                    getString(R.string.share_title_dynamic, it.nickName),
                    "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器",
                    "",
                    "qzon"
                )
            }
        })
        btn = mSharePop.findViewById(R.id.ll_sina)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it2: View?) {
                mSharePop.dismiss()
                ShareUtils.shareWeb(
                    activity,
                    "http://feed.example/dynamic.html?feedId=${it.feedId}&creator=${it.accountId}",
                    getString(R.string.share_title_dynamic, it.nickName),
                    "上雪团儿，想你所想，拼您所拼一站式解决体育爱好者需求的交友神器",
                    "",
                    "sina"
                )
            }
        })

        mSharePop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, 0, 0, 0);
    }

    /**
     * dynamic is null when reporting from the profile menu and set when reporting from a dynamic's
     * share sheet.
     */
    private fun showJubaoPop(dynamic: DynamicListResult.DynamicListData? = null) {
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_jubao)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setDimValue(0.5f).apply()
        mJubaoPop.findViewById<TextView>(R.id.btn_cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    mJubaoPop.dismiss()
                }
            })
        // Each of the five reason buttons sends one fixed reason label, always against
        // defaultUser's account; when a dynamic is given its feedId is added, even if that
        // dynamic's author is a different account.
        mJubaoPop.findViewById<TextView>(R.id.btn_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (dynamic == null) {
                    viewModel.postJubao(defaultUser?.accountId.toString(), "其他违规")
                } else {
                    viewModel.postJubao(
                        defaultUser?.accountId.toString(),
                        "其他违规",
                        dynamic.feedId.toString()
                    )
                }
                // The sheet closes after the request is sent; no result is observed here.
                mJubaoPop.dismiss()
            }
        })
        mJubaoPop.findViewById<TextView>(R.id.btn_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (dynamic == null) {
                    viewModel.postJubao(defaultUser?.accountId.toString(), "人身骚扰")
                } else {
                    viewModel.postJubao(
                        defaultUser?.accountId.toString(),
                        "人身骚扰",
                        dynamic.feedId.toString()
                    )
                }
                mJubaoPop.dismiss()
            }
        })
        mJubaoPop.findViewById<TextView>(R.id.btn_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (dynamic == null) {
                    viewModel.postJubao(defaultUser?.accountId.toString(), "广告骚扰")
                } else {
                    viewModel.postJubao(
                        defaultUser?.accountId.toString(),
                        "广告骚扰",
                        dynamic.feedId.toString()
                    )
                }
                mJubaoPop.dismiss()
            }
        })
        mJubaoPop.findViewById<TextView>(R.id.btn_4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (dynamic == null) {
                    viewModel.postJubao(defaultUser?.accountId.toString(), "色情骚扰")
                } else {
                    viewModel.postJubao(
                        defaultUser?.accountId.toString(),
                        "色情骚扰",
                        dynamic.feedId.toString()
                    )
                }
                mJubaoPop.dismiss()
            }
        })
        mJubaoPop.findViewById<TextView>(R.id.btn_5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (dynamic == null) {
                    viewModel.postJubao(defaultUser?.accountId.toString(), "政治敏感")
                } else {
                    viewModel.postJubao(
                        defaultUser?.accountId.toString(),
                        "政治敏感",
                        dynamic.feedId.toString()
                    )
                }
                mJubaoPop.dismiss()
            }
        })

        // Shown from the fragment root aligned to its bottom, like the menu and share sheets.
        mJubaoPop.showAtAnchorView(root, YGravity.ALIGN_BOTTOM, 0, 0, 0);
    }


}
