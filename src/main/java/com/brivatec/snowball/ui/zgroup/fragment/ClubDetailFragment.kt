/*
 * Shows one club's detail page and lets members join, chat, leave, or edit the club's notice,
 * introduction, logo and background. onActivityCreated reads the club id and name from the
 * arguments, asks ClubDetailViewModel for the detail, and rebuilds the page in the clubDetail
 * observer each time a result arrives. Several LiveEventBus keys and view-model results trigger a
 * reload, and others close the screen. Replacing an image runs in order: pick or shoot a photo,
 * crop it with picFlag choosing the shape, upload it, then wait for an "accessUrl" event whose
 * string is saved through editClub.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPicBig
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.ClubApplyCountResult
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui.widget.UriToPathUtil
import com.brivatec.snowball.ui.zgroup.activity.ClubManagementActivity
import com.brivatec.snowball.ui.zgroup.activity.ClubMembersApplyListActivity
import com.brivatec.snowball.ui.zgroup.activity.ClubPhotoListActivity
import com.brivatec.snowball.ui.zgroup.adapter.ClubDetailPhotoAdapter
import com.brivatec.snowball.ui.zgroup.viewmodel.ClubDetailViewModel
import com.brivatec.snowball.ui.zmatch.activity.ClubMatchListActivity
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.utils.CosUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zyyoona7.popup.EasyPopup
import kotlinx.android.synthetic.main.club_detail_fragment.*
import java.io.FileNotFoundException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fragment hosted inside an activity with a container R.id.parent, which it replaces with member
 * and rank fragments. It expects the CLUBID and CLUNAME arguments that newInstance sets.
 */
class ClubDetailFragment : Fragment() {

    /**
     * Request codes for onActivityResult: REQUEST_PHOTO is the gallery pick, REQUEST_CAMERA the
     * camera shot and REQUEST_PICKED the crop result.
     */
    private val REQUEST_PHOTO = 1
    private val REQUEST_CAMERA = 2
    private val REQUEST_PICKED = 3
    /**
     * MediaStore row created by takePhoto. It is used when the camera result carries no data URI.
     */
    private var photoUri: Uri? = null
    private var filePath: String? = null
    /**
     * Filesystem path of the same crop output, passed to CosUtils for the upload.
     */
    private var imageAbsolutePath: String?= null
    private var userIconBmp: Bitmap? = null
    private lateinit var viewModel: ClubDetailViewModel
    /**
     * Which image is being replaced: 1 is the logo, 2 is the background, and 0 means none. It
     * decides the crop shape, the preview target and which editClub argument receives the uploaded
     * URL. It is reset to 0 only when the "accessUrl" event is handled.
     */
    var picFlag :Int =0
    /**
     * Copied from each detail result. It stays -1 until the first result arrives.
     */
    var clubState = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.club_detail_fragment, container, false)

    /**
     * Wires every observer once per view creation. The club name from the arguments fills both
     * titles right away, so the header is not blank while the detail request is loading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingLayout.showLoading()
        // The view model is created directly, so it is not kept across configuration changes and
        // each new view makes a fresh one.
        viewModel = ClubDetailViewModel()

        arguments?.let {
            tvTitile.text = it.getString(CLUNAME)
            tvClubName.text = it.getString(CLUNAME)
            val id = it.getString(CLUBID)
            if (id != null) {
                viewModel.getClubDetail(id)
            }
        }
        arguments?.let {
            ivBack.postDelayed(Runnable {  },500)
        }

        ivBack.setOnClickListener {
            (context as Activity).finish()
        }

        // Each of the three refresh keys reloads the detail for the same argument id. A missing id
        // makes them do nothing.
        LiveEventBus.get().with("key_refresh_club").observe(viewLifecycleOwner, Observer<Any> {
            arguments?.let {
                val id = it.getString(CLUBID)
                if (id != null) {
                    viewModel.getClubDetail(id)
                }
            }
        })

        // The view model signals a finish only with true. false and null are ignored.
        viewModel.liveFinishData.observe(this,
                Observer<Boolean> {
                    if (it == true)
                        activity!!.finish()
                })

        LiveEventBus.get().with("refreshClubdetail").observe(viewLifecycleOwner, Observer<Any> {
            arguments?.let {
                val id = it.getString(CLUBID)
                if (id != null) {
                    viewModel.getClubDetail(id)
                }
            }
        })

        // After a join succeeds, the cached user's clubId is set to this club's id (or "" when the
        // argument is missing) before the reload. The reload then takes the member branch if the
        // server reports the membership.
        viewModel.joinClub.observe(this, Observer<Boolean> {
            var user = SnowApp.instance.mDataRepository.getUser()
            user?.clubId = arguments?.getString(CLUBID)?: ""
            SnowApp.instance.mDataRepository.setUser(user)
            arguments?.let {
                val id = it.getString(CLUBID)
                if (id != null) {
                    viewModel.getClubDetail(id)
                }
            }

        })

        // Unlike the other refresh keys, this one also resets both titles to the name from the
        // arguments before reloading.
        LiveEventBus.get().with("refreshclub").observe(viewLifecycleOwner, Observer<Any> {
            arguments?.let {
                tvTitile.text = it.getString(CLUNAME)
                tvClubName.text = it.getString(CLUNAME)
                val id = it.getString(CLUBID)
                if (id != null) {
                    viewModel.getClubDetail(id)
                }
            }
        })

        // On a successful exit the cached user's clubId becomes "-1" and "refresh_user_info" is
        // posted. This fragment also observes that key (below), so the screen finishes through
        // either path.
        viewModel.liveExitData.observe(this, Observer<Boolean> {
            if (it == true) {
                niceToast(niceContext(this) as Context, "退出俱乐部")
                var user = SnowApp.instance.mDataRepository.getUser()
                user?.clubId = "-1"
                SnowApp.instance.mDataRepository.setUser(user)
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                activity!!.finish()
            }
        })

        // Any "refresh_user_info" post closes the screen, whatever its value.
        LiveEventBus.get().with("refresh_user_info").observe(viewLifecycleOwner, Observer<Any> {
            activity!!.finish()
        })

        viewModel.liveEditData.observe(this, Observer<Boolean> {
            if (it == true) {
                arguments?.let {
                    viewModel.getClubDetail("${it.getString(CLUBID)}")
                }
                niceToast(niceContext(this) as Context, "编辑成功")
            }
        })

        // Only String payloads count, and only while picFlag is 1 or 2. The flag is cleared before
        // editClub runs, so a second event is ignored. The shown introduction and notice texts are
        // sent with the new URL: the third argument carries the logo and the fourth the
        // background.
        LiveEventBus.get().with("accessUrl").observe(viewLifecycleOwner, Observer<Any> {
            if (it is String) {
                if (picFlag == 1) {
                    picFlag = 0
                    viewModel.editClub(tvIntroduceClub.text.toString(), tvAnnouncement.text.toString(),it.toString(), null)
                } else if (picFlag == 2) {
                    picFlag = 0
                    viewModel.editClub(tvIntroduceClub.text.toString(), tvAnnouncement.text.toString(),null, it.toString())
                }
            }

        })

        // Renders "申请" plus the pending apply count, then colours everything after the
        // two-character prefix red. For example, count 12 gives "申请12", and the red span covers
        // indexes 2 to 4, which is "12".
        viewModel.inviteMemCount.observe(this, Observer<ClubApplyCountResult> {
            tvApplyPeople.text = "申请" + it.data.applyListCount
            val sp = SpannableStringBuilder(tvApplyPeople.text.toString())
            sp.setSpan(ForegroundColorSpan(Color.RED), 2, tvApplyPeople.text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            tvApplyPeople.text = sp
        })


        // Rebuilds the whole page from one detail result. A null result shows the error state
        // instead. Click listeners and child fragments are recreated on every result, so they
        // always capture the latest data.
        viewModel.clubDetail.observe(this, Observer<ClubDetailResult> {

            if (it == null) {
                loadingLayout.showError()
                return@Observer
            }
            loadingLayout.showContent()
            tvTitile.text = it.data.clubName
            tvClubName.text = it.data.clubName

            var url = it.data.background
            if (url != null)
                cirSettingWall.loadPicBig(url)
            var headurl = it.data.photoHead
            if (headurl != null) {
                cirLogo.loadRoundPic(headurl,35)
            }


            // levelFlag 0 and 4 hide the management entry. Every other value shows it.
            if (it.data.levelFlag == 0 || it.data.levelFlag == 4) {
                iconMore.visibility = View.GONE
            } else iconMore.visibility = View.VISIBLE


            var leader = "创建人：${it.data.leader}"
            tvClubName.text = it.data.clubName
            tvOriginator.text = leader
            // Four spaces are prepended to indent the introduction. The same padded text is what
            // the "accessUrl" handler later sends back to editClub.
            tvIntroduceClub.text = "    " + (it.data.detail)

            // An empty or null notice hides the whole announcement block.
            if (TextUtils.isEmpty(it.data.notice)){
                relAnnouncement.visibility = View.GONE
            } else {
                relAnnouncement.visibility = View.VISIBLE
                tvAnnouncement.text = it.data.notice
            }
            tvMembersCount.text = it.data.count.toString() + "人"

            clubState =it.data.clubState

            // Arguments use the keys "member", "count" and "levelFlag". showExitPop builds the
            // same bundle, so both entry points open ClubMemberFragment the same way.
            val clubMemberFragment = ClubMemberFragment()
            val bundle = Bundle()
            bundle.putString("member",it.data.clubId)
            bundle.putString("count",it.data.count.toString())
            bundle.putInt("levelFlag",it.data.levelFlag)
            clubMemberFragment.arguments = bundle

            tvMembersCount.setOnClickListener {

                // Added to the back stack, so Back returns to this detail page.
                activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.parent,clubMemberFragment)
                        ?.addToBackStack(null)
                        ?.commit()

            }

            // rankType "2" is passed as a string, along with the club id.
            val clubRankFragment = ClubRankFragment()
            val bundle1 = Bundle()
            bundle1.putString("clubId",it.data.clubId)
            bundle1.putString("rankType","2")
            clubRankFragment.arguments = bundle1

            tvRankClub.setOnClickListener {
                activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.parent,clubRankFragment)
                        ?.addToBackStack(null)
                        ?.commit()
            }

            iconMore.setOnClickListener { view ->
                val user = SnowApp.instance.mDataRepository.getUser()
                // String templates turn any null field into the text "null" instead of failing.
                var clubInfo = ClubInfo("${it.data.clubName}", "${it.data.photoHead}", "${it.data.leader}", "${it.data.clubId}", "${user?.accountId}")
                context?.let { it1 ->
                    ClubManagementActivity.startActivity(it1, "${it.data.clubId}", it.data.levelFlag, clubInfo)
                }
            }

            tvEventClub.setOnClickListener { view ->
                ClubMatchListActivity.start(activity!!,"${it.data.clubId}","${it.data.clubName}")///点击进入俱乐部赛事列表
            }

            relDynamicList.setOnClickListener {
            }

            relPhotoList.setOnClickListener { view ->
                ///点击进入俱乐部相册列表
                context?.let { it1 -> ClubPhotoListActivity.startActivity(it1, "${it.data.clubId}") }

            }
            // Three-column grid. An empty or null photo list hides both the photo strip and its
            // "more" row.
            recycle_photo.layoutManager = GridLayoutManager(context, 3)
            if (it.data.clubPhoto == null || it.data.clubPhoto.size == 0) {
                rel_photo.visibility = View.GONE
                relPhotoList.visibility = View.GONE
            } else {

                rel_photo.visibility = View.VISIBLE
                relPhotoList.visibility = View.VISIBLE
                val adapter = ClubDetailPhotoAdapter(it.data.clubPhoto)
                recycle_photo.adapter = adapter
            }

            // levelFlag 4 is handled as a pending application: the button reads "审核中" and is made
            // unclickable. Otherwise a positive userClubId means the user is already in a club.
            if (it.data.levelFlag != 4 ){
                if (it.data.userClubId > 0) {
                    // Only levelFlag 1 and 2 load the pending-application count. The same two
                    // levels are the only ones allowed to open the apply list below.
                    if (it.data.levelFlag == 1 || it.data.levelFlag == 2) {
                        viewModel.inviteMemCount(it.data.clubId.toString())
                    }
                    if (it.data.levelFlag > 0){
                        tvJoin.visibility = View.VISIBLE
                        tvJoin.text = "群聊"
                        tvJoin.setOnClickListener { view ->
                            val context = this@ClubDetailFragment.context
                            // Group chat opens only when the club has more than one member and a
                            // chatId that is neither empty nor "0". It opens as ChatInfo type 2
                            // with the club name as the title. Otherwise a toast explains why it
                            // did not open.
                            if (it.data.count > 1) {
                                if (!TextUtils.isEmpty(it.data.chatId)&&!it.data.chatId.equals("0")) {
                                    val groupChatInfo = ChatInfo()
                                    groupChatInfo.type = 2
                                    groupChatInfo.id = it.data.chatId
                                    groupChatInfo.chatName = it.data.clubName
                                    if (context != null) {
                                        ConversionActivity.startActivity1(context, groupChatInfo)
                                    }
                                } else {
                                    if (context != null) {
                                        niceToast(context, "群聊加入失败")
                                    }
                                }
                            } else {
                                if (context != null) {
                                    niceToast(context, "暂未有人加入")
                                }
                            }
                        }

                    }else tvJoin.visibility = View.GONE


                } else { //没有加入俱乐部的情况
                    // Not a member: the button sends a join request with the id from the
                    // arguments. The joinClub observer then updates the cached user and reloads.
                    tvJoin.visibility = View.VISIBLE
                    tvJoin.text = "申请加入"
                    tvJoin.setOnClickListener {
                        arguments?.let {
                            viewModel.joinClub("${it.getString(CLUBID)}")
                        }
                    }
                }
            }else{
                tvJoin.text = "审核中"
                tvJoin.visibility = View.VISIBLE
                tvJoin.isClickable =false
                tvJoin.setBackgroundResource(R.mipmap.shape_blue_yingying)

            }
            // Members at levels other than 1 and 2 get a no-permission toast instead of the apply
            // list.
            tvApplyPeople.setOnClickListener { view ->
                val context = this@ClubDetailFragment.context
                if (it.data.levelFlag == 1 || it.data.levelFlag == 2) {
                    if (context != null) {
                        ClubMembersApplyListActivity.startActivity(context, it.data.clubId.toString())
                    }
                } else {
                    if (context != null)
                        niceToast(context, "您没有操作权限")
                }

            }

            // Alpha 150 out of 255 makes the button background partly transparent in every state.
            tvJoin.background.alpha = 150

        })

        // Closes the screen after the club is dissolved and posts "refreshClubList" so list
        // screens can reload.
        viewModel.destoryClub.observe(this, Observer<StatusResult> {
            (context as Activity).finish()
            LiveEventBus.get().with("refreshClubList").postValue(true)
        })


    }


    /**
     * Builds the bottom edit menu from viewModel.clubInfo. Items 1 and 2 open the notice and
     * introduction editors, items 3 and 4 start replacing the logo and background, and item 5
     * leaves or dissolves the club.
     */
    private fun initPopup() {

        var mJubaoPop = EasyPopup.create()
                .setContentView(context, R.layout.layout_edit_club_details)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setWidth(screenWidth(this))
                .apply()
        // levelFlag 3 hides the four edit items and their dividers, leaving only item 5 and
        // cancel. Other levels hide just the dividers line3 and line4.
        if (viewModel.clubInfo?.levelFlag == 3) {
            mJubaoPop.findViewById<TextView>(R.id.txtItem1).visibility = View.GONE
            mJubaoPop.findViewById<TextView>(R.id.txtItem2).visibility = View.GONE
            mJubaoPop.findViewById<TextView>(R.id.txtItem3).visibility = View.GONE
            mJubaoPop.findViewById<TextView>(R.id.txtItem4).visibility = View.GONE
            mJubaoPop.findViewById<View>(R.id.line1).visibility = View.GONE
            mJubaoPop.findViewById<View>(R.id.line2).visibility = View.GONE
            mJubaoPop.findViewById<View>(R.id.line3).visibility = View.GONE
            mJubaoPop.findViewById<View>(R.id.line4).visibility = View.GONE
        } else {
            mJubaoPop.findViewById<View>(R.id.line3).visibility = View.GONE
            mJubaoPop.findViewById<View>(R.id.line4).visibility = View.GONE
        }

        mJubaoPop!!.findViewById<TextView>(R.id.cancel).setOnClickListener {
            mJubaoPop?.dismiss()
        }
        mJubaoPop!!.findViewById<TextView>(R.id.txtItem1).setOnClickListener {
            mJubaoPop?.dismiss()
            showEditPop(1)
        }
        mJubaoPop!!.findViewById<TextView>(R.id.txtItem2).setOnClickListener {
            mJubaoPop?.dismiss()
            showEditPop(2)

        }
        // picFlag is set here before the user chooses camera or gallery. doCropPhoto and the
        // upload handling read it only after that choice.
        mJubaoPop!!.findViewById<TextView>(R.id.txtItem3).setOnClickListener {
            selector_photographic()
            picFlag = 1
            mJubaoPop?.dismiss()

        }
        mJubaoPop!!.findViewById<TextView>(R.id.txtItem4).setOnClickListener {
            picFlag = 2
            selector_photographic()
            mJubaoPop?.dismiss()
        }
        mJubaoPop!!.findViewById<TextView>(R.id.txtItem5).setOnClickListener {
            mJubaoPop?.dismiss()
            // Level 1 with at most one member dissolves the club. Level 1 with more members must
            // transfer ownership first, so the transfer prompt opens. All other levels simply
            // exit.
            if (viewModel.clubInfo?.levelFlag == 1){
                if (viewModel.clubInfo?.count!! <= 1)
                {
                    viewModel.clubInfo?.clubId?.let {
                        viewModel.destoryClub(it) //解散俱乐部
                    }
                } else{
                    showExitPop()//弹出移交窗口
                }


            }else
            {
                viewModel.clubInfo?.clubId?.let {
                    viewModel.exitCluc(it)
                }
            }

        }
        mJubaoPop!!.showAtAnchorView(
                parent,
                4,
                0,
                0,
                0
        )

    }

    /**
     * Asks an owner to hand over ownership before leaving. Confirming swaps in the member list to
     * choose a new owner.
     */
    private fun showExitPop() {
        var mJubaoPop = EasyPopup.create()
                .setContentView(context, R.layout.pop_center_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtContent).text = "请先移交群主才可以退出俱乐部"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "去移交"
        mJubaoPop!!.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop?.dismiss()
            var clubMemberFragment = ClubMemberFragment()
            val bundle = Bundle()
            bundle.putString("count",viewModel.clubInfo?.count.toString())
            bundle.putString("member",viewModel.clubInfo?.clubId)
            // levelFlag is added only when clubInfo has one. Otherwise the key is absent from the
            // bundle.
            if (viewModel.clubInfo?.levelFlag != null){
                bundle.putInt("levelFlag",viewModel.clubInfo!!.levelFlag)
            }
            clubMemberFragment.arguments = bundle
            // commitNow with no back stack, so Back does not return to this page.
            activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.parent, clubMemberFragment)
                    ?.commitNow()

        }
        mJubaoPop!!.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop?.dismiss()

        }
        mJubaoPop!!.showAtAnchorView(
                parent,
                0,
                0,
                0,
                0
        )


    }

    /**
     * Shared editor for state 1 (the notice) and state 2 (the introduction). It is prefilled from
     * viewModel.clubInfo and capped at 100 characters.
     */
    private fun showEditPop(state:Int) {
        var mJubaoPop = EasyPopup.create()
                .setContentView(context, R.layout.pop_edit_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtContent).text = if (state == 1) "俱乐部公告" else "俱乐部简介"
        mJubaoPop.findViewById<EditText>(R.id.edtContent).hint = if (state == 1) "请编辑您的俱乐部公告" else "请编辑您的俱乐部简介"
        mJubaoPop.findViewById<EditText>(R.id.edtContent).setText(if (state == 1) viewModel.clubInfo?.notice   else viewModel.clubInfo?.detail)
        // Shows the prefilled text's length out of 100, or 0 when that text is null.
        mJubaoPop.findViewById<TextView>(R.id.txtNum).text = "${(if (state == 1) viewModel.clubInfo?.notice?.length else viewModel.clubInfo?.detail?.length) ?: 0}/100字"


        // Input over 100 characters is cut to the first 100 and the cursor is moved to the end.
        // For example, pasting 130 characters keeps characters 0 to 99. The setText call fires
        // this watcher again with length 100, and that pass shows "100/100字".
        mJubaoPop.findViewById<EditText>(R.id.edtContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.length > 100) {
                        mJubaoPop.findViewById<EditText>(R.id.edtContent).setText(s.subSequence(0, 100))
                        mJubaoPop.findViewById<EditText>(R.id.edtContent).setSelection(100)
                        mJubaoPop.findViewById<TextView>(R.id.txtNum).text = "${100}/100字"
                    } else {
                        mJubaoPop.findViewById<TextView>(R.id.txtNum).text = "${it.length}/100字"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

        })

        mJubaoPop!!.findViewById<TextView>(R.id.txtRight).setOnClickListener {

            // Empty input only shows a toast and keeps the popup open.
            if (mJubaoPop.findViewById<EditText>(R.id.edtContent).text.isNullOrEmpty()){
                niceToast(niceContext(this) as Context, "请输入内容")
                return@setOnClickListener
            }

            mJubaoPop?.dismiss()
            // The notice goes in as the second argument with the first set to null. The
            // introduction goes in as the only argument.
            if (state == 1) viewModel.editClub(null,mJubaoPop.findViewById<TextView>(R.id.edtContent).text.toString()) //公告编辑
            else if (state == 2)viewModel.editClub(mJubaoPop.findViewById<TextView>(R.id.edtContent).text.toString()) //简介编辑

        }

        mJubaoPop!!.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop?.dismiss()

        }

        mJubaoPop!!.showAtAnchorView(
                parent,
                0,
                0,
                0,
                0
        )

    }

    /**
     * Action sheet offering the camera or the gallery. Both options first require external storage
     * to be mounted and show a toast otherwise.
     */
    private fun selector_photographic() {
        val dialog = ActionSheetDialog(context)
        val weChat = ActionSheetDialog.SheetItem(context?.getString(R.string.camera), ActionSheetDialog.SheetItemColor.Black,
                ActionSheetDialog.OnSheetItemClickListener { which ->
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        takePhoto()
                    } else {
                        context?.let { niceToast(it, "未检测到SD卡") }
                    }
                })
        val alipay = ActionSheetDialog.SheetItem(context?.getString(R.string.photo_album), ActionSheetDialog.SheetItemColor.Black,
                ActionSheetDialog.OnSheetItemClickListener { which ->
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        invokePhoto()
                    } else {
                        context?.let { niceToast(it, "未检测到SD卡") }
                    }
                })

        dialog.addSheetItem(weChat)
        dialog.addSheetItem(alipay)
        dialog.builder().show()
    }


    /**
     * 拍照
     */

    fun takePhoto() {
        // The output target is a new MediaStore image row whose title is the current time in the
        // pattern year_month_day_hour_minute_second. Its URI is kept in photoUri as the fallback
        // result.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        val filename = sdf.format(Date())
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, filename)
        photoUri = context?.getContentResolver()?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    /**
     * If no app can handle the pick, the exception is swallowed and nothing happens.
     */
    fun invokePhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            startActivityForResult(intent, REQUEST_PHOTO)
        } catch (exception: ActivityNotFoundException) {
        }
    }

    /**
     * Drives the image pipeline: a camera or gallery result is sent to cropping, and the crop
     * result (REQUEST_PICKED) is uploaded and shown as a local preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CAMERA)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // The camera's data URI is preferred. photoUri, from takePhoto, is used when the
                // camera returns none.
                var mUri: Uri? = null
                if (data != null && data.getData() != null)
                {
                    mUri = data.getData()
                }
                if (mUri == null && this.photoUri != null)
                {
                    mUri = this.photoUri
                }
                if (mUri != null)
                {
                    try
                    {
                        doCropPhoto(mUri)
                    }
                    catch (e: Exception)
                    {
                        e.message
                        context?.let { niceToast(it, "图片裁剪失败") }
                    }

                }
            }
            return
        }
        if (requestCode == REQUEST_PHOTO)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                // Paths ending in ".gif" are dropped without cropping. Crop errors for gallery
                // images are ignored without a toast.
                val mUri = data.getData()!!
                val filename = mUri.getPath()
                if (filename!!.endsWith(".gif"))
                {
                    return
                }
                try
                {
                    doCropPhoto(mUri)
                }
                catch (e: Exception)
                {
                    e.message
                }

            }
            return

        } else if (requestCode == REQUEST_PICKED) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The object key is "img_" plus the current milliseconds, for example
                    // "img_1700000000000.jpg", placed under the "brivatec-clubimg/" prefix.
                    val cosKey = String.format("img_%d.jpg", System.currentTimeMillis())
                    // Uploads from imageAbsolutePath, which the crop intent builder set before
                    // starting the crop. This branch therefore depends on doCropPhoto having run
                    // first.
                    CosUtils.getInstance().cosUpload(context, imageAbsolutePath, "brivatec-clubimg/$cosKey")
                    // The preview decodes the cropped file from filePath and shows it locally. A
                    // logo with picFlag 1 is loaded into cirLogo with rounded corners of 46 dp,
                    // and a background with picFlag 2 is centre-cropped into cirSettingWall.
                    if (picFlag == 1)
                    {
                        val fis = activity?.contentResolver?.openInputStream(Uri.parse(filePath))
                        userIconBmp = fis?.use { BitmapFactory.decodeStream(it) }
                        context?.let {
                            GlideApp.with(it).load(userIconBmp).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .apply(RequestOptions().transforms(CenterCrop(),RoundedCorners(it.dpToPx(46))))
                                    .into(cirLogo)
                        }
                    }else if (picFlag == 2)
                    {
                        val fis = activity?.contentResolver?.openInputStream(Uri.parse(filePath))
                        userIconBmp = fis?.use { BitmapFactory.decodeStream(it) }
                        context?.let {
                            GlideApp.with(it).load(userIconBmp).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.mipmap.icon_logo)
                                    .error(R.mipmap.icon_logo).into(cirSettingWall)
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Picks the crop shape from picFlag: square for the logo (1) and wide for the background (2).
     * The result comes back as REQUEST_PICKED.
     */
    fun doCropPhoto(uri: Uri) {
        var intent: Intent? = null
        if (picFlag == 1)
        {
            intent = getCropImageIntentLogo(uri)
        }else if (picFlag == 2)
        {
            intent = getCropImageIntent(uri)
        }
        try {
            startActivityForResult(intent, REQUEST_PICKED)
        } catch (exception: ActivityNotFoundException) {
        }

    }

    /**
     * Background crop with a 7:4 aspect and 1500 by 744 output. Each call makes a new file name
     * from the current milliseconds and overwrites filePath and imageAbsolutePath, which the crop
     * result then reads.
     */
    private fun getCropImageIntent(uri: Uri): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 7)
        intent.putExtra("aspectY", 4)
        intent.putExtra("outputX", 1500)
        intent.putExtra("outputY", 744)

        val externalDir = Environment.getExternalStorageDirectory()
        filePath = "file://" + externalDir.path + "/" + System.currentTimeMillis() + ".jpg"
        val uritempFile = Uri.parse(filePath)
           imageAbsolutePath  =  UriToPathUtil.getImageAbsolutePath(context, uritempFile!!)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())

        return intent
    }
    /**
     * Logo crop with a square 1:1 aspect and a 200 by 200 output. It uses the same file naming as
     * the background crop.
     */
    private fun getCropImageIntentLogo(uri: Uri): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)

        val externalDir = Environment.getExternalStorageDirectory()
        filePath = "file://" + externalDir.path + "/" + System.currentTimeMillis() + ".jpg"
        val uritempFile = Uri.parse(filePath)
        imageAbsolutePath  =  UriToPathUtil.getImageAbsolutePath(context, uritempFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())

        return intent
    }

    /**
     * Serializable bundle of club name, image, leader, club id and the current account id, passed
     * to ClubManagementActivity.startActivity.
     */
    data class ClubInfo(var clubname: String,
                        var clubImg: String,
                        var cPerson: String,
                        var clubId: String,
                        var uid: String) : Serializable

    companion object {

        const val CLUBID = "clubId"
        const val CLUNAME = "cluName"

        /**
         * Use this to create the fragment: onActivityCreated reads both arguments, and the id is
         * required for any detail request.
         */
        fun newInstance(clubId: String,cluName:String) = ClubDetailFragment().apply {
            arguments = Bundle().apply {
                putString(CLUBID, clubId)
                putString(CLUNAME, cluName)

            }
        }
    }

}
