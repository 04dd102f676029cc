/*
 * Shows the signed-in user's profile page: avatar, name, counters, order badges, and buttons that
 * open other screens. onActivityCreated gets a fragment-scoped MeViewModel, clears its cached
 * mData, wires the click handlers and registers LiveEventBus observers tied to the view lifecycle.
 * onResume calls initUserInfo, which asks the view model to load user data when a user is stored.
 * The observer on medalListResult fills the views from each MeData it emits and copies club and
 * verification state into clubState, verify and clubId, which the club and popup handlers read
 * later. The one Rx subscription kept in disposables is cleared in onDestroyView.
 */
package com.brivatec.snowball.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.ui.activity.EquipMainActivity
import com.brivatec.snowball.ui.activity.MainTabActivity
import com.brivatec.snowball.ui.base.BaseFragment
import com.brivatec.snowball.ui.viewmodel.MeViewModel
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zgroup.activity.CreateClubActivity
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity
import com.brivatec.snowball.ui.zme.activity.MyCodeCardActivity
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity
import com.brivatec.snowball.ui.zme.activity.QrCodeActivity
import com.brivatec.snowball.ui.zme.activity.SettingActivity
import com.brivatec.snowball.ui4.club.ClubDefaultctivity
import com.brivatec.snowball.ui4.me.Call4Activity
import com.brivatec.snowball.ui4.me.ListFans4Activity
import com.brivatec.snowball.ui4.me.ListFollow4Activity
import com.brivatec.snowball.ui4.me.Page4MeActivity
import com.brivatec.snowball.ui4.me.collect.SnowCollect4Activity
import com.brivatec.snowball.ui4.me.dynamic.MeDyanimicActivity
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderListActivity
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity
import com.brivatec.snowball.ui4.me.order.Order4ListActivity
import com.brivatec.snowball.ui4.me.set.EditUser4Activity
import com.brivatec.snowball.ui4.me.set.MeSet4Activity
import com.brivatec.snowball.ui4.me.verify.Verify4HomeActivity
import com.brivatec.snowball.ui4.trajectory.Trajectory4RecordActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_me_new.*

class MeFragment : BaseFragment() {

    // Starts at 0 and is set to 1 when a messageNotice event arrives or MainTabActivity.msgFalg is
    // 1; nothing in this class resets it.
    var msgFlag = 0
    private lateinit var viewModel: MeViewModel

    // The starting values -1, -1 and -3 hold until the first MeData arrives; the txtItem1 handler
    // branches on clubState 0 and 2, and showRemovePop on verify 0, 1 and 3.
    var clubState = -1
    var verify = -1
    var clubId = -3

    // Holds the subscriptions started by the refresh_order_unread observer, so they can be cleared
    // together when the view goes away.
    private val disposables = CompositeDisposable()

    override fun initLoading(): View? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me_new, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment, so unReadCount survives while the
        // fragment does; mData is cleared for each new view.
        viewModel = ViewModelProvider(this).get(MeViewModel::class.java)
        // A null mData sends the next medalListResult value into the first-result branch, which
        // fills every view, including views freshly inflated after a recreation.
        viewModel.mData = null
        // Both calls touch synthetic views and viewLifecycleOwner, so they must run after
        // onCreateView has returned the view.
        initListener()
        initBus()

        // Posted only after initBus has registered this view's observers.
        LiveEventBus.get().with("key_read_un_read_count").postValue(true)

        // Fills the header from the locally stored user before server data arrives; the three
        // counters show 0 until the medalListResult observer writes the server values. Nothing
        // happens here when no user is stored.
        SnowApp.instance.mDataRepository.user?.let {

            // The avatar is loaded only when headImage is set; otherwise the layout's own image
            // stays.
            if (it.headImage != null) ivAvatar.loadAvatarRound(it.headImage, 34)
            txtName.text = it.nickName

            //动态数
            val feedCount = 0
            txtNum1.text = feedCount.toString()
            //粉丝数
            val fensiCount = 0
            txtNum2.text = fensiCount.toString()
            //关注数
            val subcount = 0
            txtNum3.text = subcount.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this page, so data changed on other screens is fetched again.
        initUserInfo()
    }

    override fun onDestroyView() {
        // clear() disposes the pending subscriptions before the view is torn down, so their
        // callbacks no longer write to its views, and the container still accepts new
        // subscriptions for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }

    private fun initBus() {
        // On each event, fetches the me data again and redraws only the two order badges;
        // observing with viewLifecycleOwner removes the observer when the view is destroyed.
        LiveEventBus.get().with("refresh_order_unread").observe(viewLifecycleOwner, object :
            Observer<Any> {
            override fun onChanged(t: Any) {

                disposables.add(SnowApp.instance.mDataRepository.getMeData()
                    .subscribe(
                        Consumer { body ->
                            when (body.code) {
                                // Only code 200 touches the badges; other codes leave them as they
                                // are. Example: goodsOrderNum 3 shows the badge with "3", and 0
                                // hides it.
                                200 -> {
                                    // 订单未读数
                                    txtNumOrder.visibility =
                                        if (body.data.goodsOrderNum > 0) View.VISIBLE else View.GONE
                                    txtNumOrder.text = body.data.goodsOrderNum.toString()

                                    txtNumOrderTeach.visibility =
                                        if (body.data.coachOrderNum > 0) View.VISIBLE else View.GONE
                                    txtNumOrderTeach.text = body.data.coachOrderNum.toString()
                                }

                            }
                        },
                        Consumer { error -> }
                    ))

            }
        })


        // 注册未读数通知
        // 展示未读数
        LiveEventBus.get().with("key_show_un_read_count", Int::class.java).observe(viewLifecycleOwner, Observer {
            // The count cached in the ViewModel skips redraws for a repeated value. Example:
            // cached 5 and event 5 does nothing; event 0 stores 0 and hides the badge; event 8
            // stores 8 and shows "8".
            val cachedCount = viewModel.unReadCount
            if (it == null || cachedCount != it) {
                viewModel.unReadCount = it
                txtMsg.visibility = if (it == 0) View.GONE else View.VISIBLE
                txtMsg.setText(it.toString())
            }
        })

        // 注册 刷新 用户信息
        LiveEventBus.get().with("refresh_user_info").observe(viewLifecycleOwner, object :
            Observer<Any> {
            override fun onChanged(t: Any) {
                // Same refresh as onResume, triggered by other screens through the bus.
                initUserInfo()
            }
        })

        //消息接收广播
        LiveEventBus.get().with("messageNotice").observe(viewLifecycleOwner, object :
            Observer<Any> {
            override fun onChanged(t: Any) {
                msgFlag = 1
            }
        })

        // Picks up a message flag that MainTabActivity set before this view existed.
        if (MainTabActivity.msgFalg != null && MainTabActivity.msgFalg == 1) {
            msgFlag = 1
        }


        viewModel.medalListResult.observe(viewLifecycleOwner, object : Observer<MeDataResult.MeData> {
            override fun onChanged(t: MeDataResult.MeData) {


                // The ViewModel's mData is null only on the first result for each view, so that
                // result fills every field. Later results in the else branch always redraw the
                // order badges, redraw the other fields only when their value differs from the
                // cached copy, and write the new value back into mData.
                if (viewModel.mData == null) {   //第一次请求
                    // Caches the received object itself, so the else branch later writes new
                    // values into this same instance field by field.
                    viewModel.mData = t

                    // 订单未读数
                    txtNumOrder.visibility = if (t.goodsOrderNum > 0) View.VISIBLE else View.GONE
                    txtNumOrder.text = t.goodsOrderNum.toString()

                    txtNumOrderTeach.visibility = if (t.coachOrderNum > 0) View.VISIBLE else View.GONE
                    txtNumOrderTeach.text = t.coachOrderNum.toString()


                    //头像
                    if (t.headImage != null) ivAvatar.loadAvatarRound(t.headImage, 34)
                    //用户名
                    txtName.text = t.nickName

                    //动态数
                    txtNum1.text = t.feedCount.toString()
                    //粉丝数
                    txtNum2.text = t.fansCount.toString()
                    //关注数
                    txtNum3.text = t.attentionCount.toString()

                    //里程数
                    txtNum4.text = t.mileage.toString()


                    // Copied into fields because the click handlers and popups read them after
                    // this callback has returned.
                    clubState = t.clubState
                    verify = t.verify
                    clubId = t.clubId

                    // Example: medalCount 4 and level 2 give "4勋章" and "Lv2".
                    txtTip1.text = "${t.medalCount}勋章"
                    txtTip22.text = "Lv${t.level}"

                } else {    //不是第一次请求
                    // 订单未读数
                    txtNumOrder.visibility = if (t.goodsOrderNum > 0) View.VISIBLE else View.GONE
                    txtNumOrder.text = t.goodsOrderNum.toString()

                    txtNumOrderTeach.visibility = if (t.coachOrderNum > 0) View.VISIBLE else View.GONE
                    txtNumOrderTeach.text = t.coachOrderNum.toString()
                    //头像
                    if (viewModel.mData?.headImage != t.headImage) {
                        viewModel.mData?.headImage = t.headImage
                        ivAvatar.loadAvatarRound(t.headImage, 34)
                    }
                    //用户名
                    if ((viewModel.mData?.nickName ?: null) != t.nickName) {
                        viewModel.mData?.nickName = t.nickName
                        txtName.text = t.nickName
                    }

                    //动态数
                    if (viewModel.mData == null || viewModel.mData?.feedCount != t.feedCount) {
                        viewModel.mData?.feedCount = t.feedCount
                        txtNum1.text = t.feedCount.toString()
                    }
                    //粉丝
                    if (viewModel.mData == null || viewModel.mData?.fansCount != t.fansCount) {
                        viewModel.mData?.fansCount = t.fansCount
                        txtNum2.text = t.fansCount.toString()
                    }
                    //关注数
                    if (viewModel.mData == null || viewModel.mData?.attentionCount != t.attentionCount) {
                        viewModel.mData?.attentionCount = t.attentionCount
                        txtNum3.text = t.attentionCount.toString()
                    }

                    //里程数
                    if (viewModel.mData == null || viewModel.mData?.mileage != t.mileage) {
                        viewModel.mData?.mileage = t.mileage
                        txtNum4.text = t.mileage.toString()
                    }

                    // These three fields drive click behaviour only, so a change updates state and
                    // no view.
                    if (viewModel.mData == null || viewModel.mData?.clubState != t.clubState) {
                        viewModel.mData?.clubState = t.clubState
                        clubState = t.clubState
                    }

                    if (viewModel.mData == null || viewModel.mData?.verify != t.verify) {
                        viewModel.mData?.verify = t.verify
                        verify = t.verify
                    }

                    if (viewModel.mData == null || viewModel.mData?.clubId != t.clubId) {
                        viewModel.mData?.clubId = t.clubId
                        clubId = t.clubId
                    }


                    if (viewModel.mData == null || viewModel.mData?.medalCount != t.medalCount) {
                        viewModel.mData?.medalCount = t.medalCount
                        txtTip1.text = "${t.medalCount}勋章"
                    }
                    if (viewModel.mData == null || viewModel.mData?.level != t.level) {
                        viewModel.mData?.level = t.level
                        txtTip22.text = "Lv${t.level}"
                    }

                }

            }
        })
    }

    /**
     * 刷新用户信息
     */
    private fun initUserInfo() {
        // Without a stored user, nothing is requested and the views keep their current content.
        val user = SnowApp.instance.mDataRepository.user
        user?.let {
            viewModel.getMeUser()
        }
    }

    private fun initListener() {

        // Only shows a not-yet-available toast.
        txtYh.setOnClickListener {
            niceContext().niceToast("暂未开放 敬请期待")
        }

        // 消息中心

        ivMsg.setNetClick {

            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }
            context?.let {
                Message4HomeActivity.start(it)
            }
        }


        //设置用户信息

        clickSpace.setNetClick {

            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }
            context?.let {
                EditUser4Activity.start(it)
            }
        }
        // Opens the medal screen without the login check that the neighbouring buttons use.
        clTip1.setOnClickListener {
            MyMedalActivity.startActivity(context!!)
        }

        //我的粉丝
        clItem2.setNetClick {

            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }

            context?.let {
                ListFans4Activity.start(it)
            }
        }


        //我的关注
        clItem3.setNetClick {

            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }

            context?.let {
                ListFollow4Activity.start(it)
            }
        }

        //  轨迹页
        clItem4.setOnClickListener {
            // Starts the track screen with a plain Intent and no login check.
            context?.startActivity(Intent(context,Trajectory4RecordActivity::class.java))

        }

        //动态
        clItem1.setNetClick {

            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }

            context?.let {
                MeDyanimicActivity.start(it)
            }
        }
        // Opens goods orders with no login check, unlike txtTeach below.
        txtOrder.setNetClick {
            context?.let {
                GoodsOrderListActivity.start(it)
            }
        }

        txtTeach.setNetClick {
            //是否登录
            val user = SnowApp.instance.mDataRepository.user
            if (user == null) {
                context?.let {
                    LoginActivity.startActivity(it)
                }
                return@setNetClick
            }

            context?.let {
                Order4ListActivity.start(it)
            }
        }

        txtRz.setNetClick {
            context?.let {
                Verify4HomeActivity.start(it)
            }
        }

        txtDevice.setNetClick {
            context?.let {
                EquipMainActivity.start(it)
            }
        }

        txtPage.setNetClick {
            context?.let {
                Page4MeActivity.start(it)
            }
        }

        txtPhoto.setNetClick {
            niceContext().niceToast("暂未开放 敬请期待")
        }

        ivSetting.setNetClick {
            context?.let {
                MeSet4Activity.start(it)
            }
        }


        // Fetches fresh me data on each tap to read clubId, while clubState comes from the last
        // medalListResult. Example: clubId 0 opens ClubDefaultctivity; clubId 7 with clubState 0
        // toasts and opens ClubDefaultctivity; with clubState 2 it toasts and opens
        // CreateClubActivity with "7"; any other state opens ClubDetailActivity with "7".
        txtItem1.setNetClick {

            SnowApp.instance.mDataRepository.getMeData()
                .subscribe(
                    Consumer { body ->
                        when (body.code) {
                            200 -> {
                                clubId = body.data.clubId

                                //没有加入俱乐部 直接进入 默认态页面
                                if (clubId <= 0) {
                                    context?.let {
                                        ClubDefaultctivity.start(it)
                                    }
                                } else {
                                    // clubState 为0 提示审核中，为2 提示审核失败

                                    if (clubState == 0) {
                                        context?.let {
                                            it.niceToast("您创建的俱乐部正在审核 ，请耐心等待!")
                                        }
                                        context?.let {
                                            ClubDefaultctivity.start(it)
                                        }

                                    } else if (clubState == 2) {
                                        context?.let {
                                            it.niceToast("您创建的俱乐部审核失败，请重新创建审核!")
                                        }
                                        context?.let {
                                            CreateClubActivity.startActivity(it, clubId.toString())
                                        }
                                    } else {    //可以跳转到ClubDetail
                                        context?.let {
                                            ClubDetailActivity.startActivityV2(it, clubId.toString())
                                        }
                                    }

                                }


                            }

                            else -> {
                                // A non-200 code shows the server's own message; a failed request
                                // shows the network error string instead.
                                niceContext().niceToast(body.message)
                            }

                        }

                    },
                    Consumer { error ->
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    }

                )

        }


        txtItem2.setOnClickListener {
            // Call and collect open without a login check.
            Call4Activity.start(this.context!!)
        }

        txtCollect.setOnClickListener {
            SnowCollect4Activity.start(this.context!!)
        }
        ivMyCard.setNetClick {
            context?.let {
                MyCodeCardActivity.startActivity(it)
            }
        }

        ivSaoyisao.setNetClick {
            // The scanner opens only through the permission check below.
            permissionInit()
        }
    }


    /**
     * 弹框操作
     */
    private fun showRemovePop() {
        // Builds a dimmed popup that closes on an outside touch. The right button opens the club
        // default page; the left button checks verify: 0 opens the verification prompt, 1 and 3
        // show status toasts, and any other value opens CreateClubActivity with an empty club id.
        // Each button dismisses the popup before acting.
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()
        var title = mJubaoPop!!.findViewById<TextView>(R.id.txtContent)
        title.setText("您还未加入任何俱乐部 ？")
        var txtOne = mJubaoPop.findViewById<TextView>(R.id.txtRight)
        txtOne.setText("加入俱乐部")
        txtOne.setNetClick {
            mJubaoPop.dismiss()
            //跳转到加入俱乐部
            activity?.let {
                ClubDefaultctivity.start(it)
            }

        }
        var txtTwo = mJubaoPop.findViewById<TextView>(R.id.txtLeft)
        txtTwo.setText("创建俱乐部")
        txtTwo.setNetClick {
            mJubaoPop.dismiss()

            if (verify == 0) {
                showSelfSetPop()
                return@setNetClick
            }


            if (verify == 1) {
                context?.niceToast("实名认证尚在审核中，请耐心等待!")
                return@setNetClick
            }

            if (verify == 3) {
                context?.niceToast("您的实名认证失败，请联系客服或重新提交审核!")
                return@setNetClick
            }
            // 跳转到创建俱乐部界面
            context?.let {
                CreateClubActivity.startActivity(it, "")
            }


        }
        // Centred on the me view with no offset.
        mJubaoPop.showAtAnchorView(this.me, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }


    /**
     * 实名认证提示弹框
     */
    private fun showSelfSetPop() {
        // Verification prompt: the right button opens SettingActivity with true, and the left
        // button only closes the popup.
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()
        var title = mJubaoPop!!.findViewById<TextView>(R.id.txtContent)
        title.setText("系统检测您未实名认证，\n创建俱乐部需要实名认证")
        var txtOne = mJubaoPop.findViewById<TextView>(R.id.txtRight)
        txtOne.setText("去实名认证")
        txtOne.setNetClick {
            mJubaoPop.dismiss()
            context?.let {
                SettingActivity.startActivity(it, true)
            }
        }
        var txtTwo = mJubaoPop.findViewById<TextView>(R.id.txtLeft)
        txtTwo.setText("取消")
        txtTwo.setNetClick {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(this.me, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    /**
     * 请求权限
     */
    fun permissionInit() {
        // With no context attached nothing happens. Both camera and read-storage permission must
        // already be granted to open QrCodeActivity at once; otherwise both are requested.
        val cxt = context
        if (cxt != null) {
            if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(cxt, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                QrCodeActivity.startActivity(cxt)
            } else {
                // The fragment's own requestPermissions delivers the result to this fragment's
                // onRequestPermissionsResult, which matches the same request code 119.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                    119
                )
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the scanner only when every requested permission was granted. Example: camera
        // granted but storage denied opens nothing, and the user must tap the scan button again.
        if (requestCode == 119) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                context?.let {
                    QrCodeActivity.startActivity(it)
                }
            }
        }

    }
}
