/*
 * Shows one order's details, picks which sections and bottom buttons are visible from the order's
 * state, runs countdowns, and offers payment, cancellation, refund, review and phone-call actions.
 * onCreate resolves the order id, registers event-bus observers, sets default click listeners,
 * then requests the detail; the response goes to initView, which stores it in mData and the phone
 * fields that later click handlers and the refund_success observer read. Countdown timers and the
 * detail request live in compositeDisposable until onDestroy. Payment runs createPayPop →
 * payFunction → PayActivity helpers, with results arriving as bus events or through onPayResult.
 */
package com.brivatec.snowball.ui4.me.order.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.toRunTime
import com.brivatec.snowball.extension.toTimeYMDHMS
import com.brivatec.snowball.net.data.Order4DetailResult
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.ui4.coach.PayActivity
import com.brivatec.snowball.ui4.info.CoachCommentActivity
import com.brivatec.snowball.ui4.me.order.back.Order4Refundctivity
import com.brivatec.snowball.ui4.me.order.back.RefundProgressActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 订单4 详情
 */
class Order4DetailActivity : PayActivity() {

    /**
     * Holds the entry point other screens use and the shared fallback id.
     */
    companion object {

        /**
         * start() sets this field and also passes the order id in the Intent. Each instance reads
         * the id from its Intent and falls back to this field only when the extra is missing.
         */
        var mOrderId = ""

        /**
         * Key written by start and read back in onCreate.
         */
        private const val EXTRA_ORDER_ID = "orderId"

        /**
         * Both the extra and the companion field receive the same id, so either route gives
         * onCreate the same value.
         */
        fun start(context: Context, orderId: String) {
            mOrderId = orderId
            val intent = Intent(context, Order4DetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    /**
     * Set by initView on each successful load; the refund_success observer and the default
     * txtAllBtn handler read it, so they depend on a load having completed first.
     */
    private lateinit var mData: Order4DetailResult.Order4DetailData

    /**
     * Used for the detail request and for the order id in the default refund handler.
     */
    private var mDetailOrderId = ""

    /**
     * Number that showPhone displays and dials. Each phone click listener sets it before checking
     * permission, so the permission callback uses the number that was tapped last.
     */
    private var phoneString = ""
    /**
     * Copied from the latest detail in initView; empty until the first load completes.
     */
    private var sitePhone = ""
    private var coachPhone = ""

    /**
     * Holds the detail request and countdown timers so they can be disposed together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Selected payment channel, sent to order4Pay and used again to branch on its response. Each
     * tap in the pay popup overwrites it.
     */
    private var payType = "weixin"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order4_detail)

        // The extra takes priority; the companion field is only a fallback.
        mDetailOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: mOrderId
        // initListener runs before the detail request, so the state-specific txtAllBtn handlers
        // that initView installs replace the default one rather than the reverse.
        initBus()
        initListener()
        initData()

    }

    private fun initBus(){
        // Marks the loaded order as "7" locally and redraws without a new request; observe(this,
        // …) ties the observer to this activity's lifecycle.
        LiveEventBus.get().with("refund_success").observe(this, Observer {
            mData.orderState = "7"
            initView(mData)
        })

        // Returns RESULT_OK to the caller, re-broadcasts success as pay_ok for other screens, then
        // closes.
        LiveEventBus.get().with("wxpaysuccess").observe(this, Observer {
            setResult(Activity.RESULT_OK)
            LiveEventBus.get().with("pay_ok").postValue(true)
            finish()
        })

        // A failed or cancelled WeChat payment shows a toast and closes this screen.
        LiveEventBus.get().with("wxpayerror").observe(this, Observer {
            niceToast("支付失败")
            finish()
        })

        LiveEventBus.get().with("wxpaycancel").observe(this, Observer {
            niceToast("取消支付")
            finish()
        })
    }

    /**
     * A response with code 200 is rendered; any other code shows the server's message, and a
     * stream error shows the throwable's message.
     */
    private fun initData() {
        compositeDisposable.add(
        SnowApp.getInstance().mDataRepository.getOrder4DetailApi(mDetailOrderId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    initView(it.data)
                } else {
                    niceToast(it.message)
                }
            }, Consumer {
                niceToast(it.message.toString())
            })
        )
    }

    /**
     * Has one branch per orderState, followed by fields common to all states. A redraw for a new
     * state changes only the views that branch touches; anything else keeps its earlier
     * visibility.
     */
    private fun initView(obj:Order4DetailResult.Order4DetailData){
        mData = obj
        sitePhone = obj.sitePhone
        coachPhone = obj.coachPhone
        // State "1" shows clTop with a 30-minute payment window, a cancel button and a pay button.
        if(obj.orderState == "1"){
            findViewById<ConstraintLayout>(R.id.clTop).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE

            // 30 * 60 * 1000 = 1,800,000 ms. For example, with createTime 1,000,000 and now
            // 2,800,000, the window has just closed and txtDes3 shows "超时" instead of a timer.
            if(obj.createTime + 30 * 60 * 1000 <= System.currentTimeMillis()){
                findViewById<TextView>(R.id.txtDes3).text = "超时"
            }else {
                // Integer division drops partial seconds. For example, createTime 1,000,000 and
                // now 1,600,500 give (2,800,000 − 1,600,500) / 1000 = 1199.
                val totalTime = (obj.createTime + 30 * 60 * 1000 - System.currentTimeMillis())/1000
                // interval emits 0 at once, then one value per second. Each tick shows totalTime
                // minus the elapsed seconds. take(totalTime + 1) stops the stream when it reaches
                // zero.
                compositeDisposable.add(
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(totalTime + 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                val secondsLeft = totalTime - it
                                // secondsLeft is truncated to Int for toRunTime. Seconds within a 24-hour
                                // window fit easily.
                                findViewById<TextView>(R.id.txtDes3).text = toRunTime(this,secondsLeft.toInt())
                            },
                            {
                                // clear() disposes every subscription in compositeDisposable, not
                                // only this timer.
                                compositeDisposable.clear()
                            },
                            {
                                // On completion txtDes3 keeps its last text, the zero value.
                                compositeDisposable.clear()
                            }
                        )
                )
            }

            // The amount is shown as-is after a ¥ prefix, without formatting.
            findViewById<TextView>(R.id.txtPrice).text = "¥"+obj.payMoney


            findViewById<TextView>(R.id.txtLeftBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtLeftBtn).text = "取消订单"
            findViewById<TextView>(R.id.txtLeftBtn).setOnClickListener{
                // cancelOrder closes the screen only when the server accepts.
                cancelOrder(obj.orderId)
            }

            findViewById<TextView>(R.id.txtRightBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtRightBtn).text = "立即支付"
            findViewById<TextView>(R.id.txtRightBtn).setOnClickListener{
                // Opens the channel picker; paying starts from there.
                createPayPop(obj.orderId)
            }

            findViewById<TextView>(R.id.txtAllBtn).visibility = View.GONE

        }else if(obj.orderState == "2"){

                // A null, empty or "0" confirm counts as unconfirmed.
                if (obj.confirm.isNullOrEmpty() || obj.confirm == "0" ) {
                    findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.VISIBLE

                    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an Int. This check
                    // uses < while state "1" uses <=, so exactly at the deadline this branch
                    // starts a countdown with totalTime 0 and shows zero once.
                    if (obj.finishTime + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
                        findViewById<TextView>(R.id.txtTitle5).text = "教练确认超时，您可重新下单或退款"
                    }else{
                        findViewById<TextView>(R.id.txtTitle5).text = "等待教练确认"
                        val totalTime = (obj.finishTime + 24 * 60 * 60 * 1000 - System.currentTimeMillis())/1000
                        compositeDisposable.add(
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(totalTime + 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        val secondsLeft = totalTime - it
                                        // Uses the same countdown pattern as state "1", writing
                                        // into txtValue5.
                                        findViewById<TextView>(R.id.txtValue5).text = toRunTime(this,secondsLeft.toInt())
                                    },
                                    {
                                        compositeDisposable.clear()
                                    },
                                    {
                                        compositeDisposable.clear()
                                    }
                                )
                        )
                    }
                } else {//此处为已确认

                    // A confirmed order shows clPart1; tapping txtPhoneTitle then dials
                    // coachPhone.
                    findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE

                    findViewById<TextView>(R.id.txtPhoneTitle).text = "教练手机号："+obj.coachPhone
                }

            // Whether or not the order is confirmed, state "2" hides clPart3 and offers a single
            // refund button.
            findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE

            findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE

            findViewById<TextView>(R.id.txtAllBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtAllBtn).text = "申请退款"
            findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{
                val data = Order4ListResult.Order4Data()
                data.title = obj.title
                data.payMoney = obj.payMoney.toDouble()
                data.coachId = obj.coachId.toInt()
                data.orderId = obj.orderId
                Order4Refundctivity.start(this,data,obj.finishTime)
            }

        }else if(obj.orderState == "3"){//退款成功
            // State "3" shows clPart4 with the refunded amount and a link to refund progress.
            findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.VISIBLE

            findViewById<TextView>(R.id.txtTitle10).text = "退款成功"
            findViewById<TextView>(R.id.txtValue11).text = "¥"+obj.payMoney
            findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtAllBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtAllBtn).text = "查看退款详情"
            findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{
                RefundProgressActivity.start(this,obj.orderId)
            }

        } else if(obj.orderState == "4"){
            // State "4" hides all four parts and every button.
            findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE

            findViewById<TextView>(R.id.txtPhoneTitle).text = "教练手机号："+obj.coachPhone

            findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtAllBtn).visibility = View.GONE
            // The gray background and empty handler leave txtAllBtn inert even if something shows
            // it again.
            findViewById<TextView>(R.id.txtAllBtn).setBackgroundResource(R.drawable.shape_round_2_gray)
            findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{

            }
        } else if(obj.orderState == "7"){//退款中
            // State "7" uses the same layout as "3" with a different title; the refund_success
            // observer switches to it.
            findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.VISIBLE

            findViewById<TextView>(R.id.txtTitle10).text = "退款中"
            findViewById<TextView>(R.id.txtValue11).text = "¥"+obj.payMoney
            findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
            findViewById<TextView>(R.id.txtAllBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtAllBtn).text = "查看退款详情"
            findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{
                RefundProgressActivity.start(this,obj.orderId)
            }
        }else{
            // Any other state branches on used. "1" shows the tip and clPart1, then checks whether
            // a review exists.
            if(!obj.used.isNullOrEmpty() && obj.used =="1"){

                findViewById<ImageView>(R.id.ivTip).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.VISIBLE

                findViewById<TextView>(R.id.txtPhoneTitle).text = "教练手机号："+obj.coachPhone

                // With no review yet (null, empty or "0"), the only button opens
                // CoachCommentActivity for this coach.
                if(obj.comment.isNullOrEmpty() || obj.comment == "0") {
                    findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.txtAllBtn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txtAllBtn).text = "去评价"
                    findViewById<TextView>(R.id.txtAllBtn).setOnClickListener {
                        CoachCommentActivity.start(this, obj.coachId)
                    }
                }else{
                    // Once a review exists, no button is shown.
                    findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.txtAllBtn).visibility = View.GONE
                    findViewById<TextView>(R.id.txtAllBtn).setBackgroundResource(R.drawable.shape_round_2_gray)
                    findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{

                    }
                }
            }else if(!obj.used.isNullOrEmpty() && obj.used != "0"){
                findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE

                findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
                findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
                findViewById<TextView>(R.id.txtAllBtn).visibility = View.GONE
            }
            else {

                findViewById<ImageView>(R.id.ivTip).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart4).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.VISIBLE

                findViewById<TextView>(R.id.txtPhoneTitle).text = "教练手机号："+obj.coachPhone

                findViewById<TextView>(R.id.txtLeftBtn).visibility = View.GONE
                findViewById<TextView>(R.id.txtRightBtn).visibility = View.GONE
                findViewById<TextView>(R.id.txtAllBtn).visibility = View.GONE
                findViewById<TextView>(R.id.txtAllBtn).setBackgroundResource(R.drawable.shape_round_2_gray)
                findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{

                }
            }
        }

        // These fields are filled for every state after the branch above.
        findViewById<TextView>(R.id.txtName).text = obj.title
        findViewById<TextView>(R.id.txtTime).text = obj.time
        findViewById<TextView>(R.id.txtLocation).text = obj.address
        findViewById<TextView>(R.id.txtTimeLength).text = obj.timeLength.toString()
        findViewById<TextView>(R.id.txtTitleSubValue1).text = "¥" + obj.payMoney
        findViewById<TextView>(R.id.txtTitleSubValue2).text = obj.orderId
        findViewById<TextView>(R.id.txtTitleSubValue3).text = obj.userPhone
        // A finishTime of 0 is treated as absent, which hides both the label and the value.
        if(obj.finishTime == 0L){
            findViewById<TextView>(R.id.txtTitleSubTitle4).visibility = View.GONE
            findViewById<TextView>(R.id.txtTitleSubValue4).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.txtTitleSubValue4).text = toTimeYMDHMS(this,obj.finishTime)
        }
    }

    /**
     * Registers listeners that do not depend on the loaded order.
     */
    private fun initListener(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            finish()
        }
        // The header phone icon dials sitePhone.
        findViewById<ImageView>(R.id.ivPhone).setOnClickListener{
            phoneString = sitePhone
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED) {
                showPhone()
            } else {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CALL_PHONE.
                requestPermissions(
                    arrayOf(android.Manifest.permission.CALL_PHONE),
                REQUEST_CALL_PHONE
                )
            }
        }
        // Tapping txtPhoneTitle dials the coach's number.
        findViewById<TextView>(R.id.txtPhoneTitle).setOnClickListener{
            phoneString = coachPhone
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED) {
                showPhone()
            } else {
                requestPermissions(
                    arrayOf(android.Manifest.permission.CALL_PHONE),
                    REQUEST_CALL_PHONE
                )
            }
        }

        // Default refund handler. initView replaces it for states "2", "3", "4" and "7" and for
        // the used "1"/null/"0" branches. It stays only in state "1" and the other-used branch,
        // both of which hide the button. Unlike the state "2" handler, it sets no coachId.
        findViewById<TextView>(R.id.txtAllBtn).setOnClickListener{
            val data = Order4ListResult.Order4Data()
            data.orderId = mDetailOrderId
            data.title = mData.title
            data.payMoney = mData.payMoney.toDouble()
            Order4Refundctivity.start(this,data,mData.finishTime)
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult; it is initialised at construction,
     * before any listener can use it.
     */
    private val REQUEST_CALL_PHONE = 117
    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, which is why every path to
     * showPhone checks or requests that permission first.
     */
    private fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Only this screen's request code is handled; showPhone runs only when every requested
     * permission was granted, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CALL_PHONE) {
            // An empty grantResults means the request was interrupted, so showPhone is skipped.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showPhone()
            }
        }
    }

    /**
     * Shows a full-width, 125 dp bottom popup over a dimmed background. The call row reads
     * phoneString at click time and does not dismiss the popup; Cancel dismisses it.
     */
    private fun showPhone(){//拨打电话POP
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_call)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(this, 125))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtCall).text = "呼叫 $phoneString"
        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }

        mJubaoPop.findViewById<View>(R.id.tvCancel).setOnClickListener {
            mJubaoPop.dismiss()
        }

        // Anchored to the root layout, aligned to its bottom and centred horizontally.
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    /**
     * Disposing here stops the detail request and timers from touching views after the screen is
     * gone.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * cancel is checked first, so it wins over payOk. Only success closes the screen.
     */
    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        if(cancel){
            niceToast("取消支付")
        }else if(payOk){
            niceToast("支付成功")
            finish()
        }else{
            niceToast("支付失败")
        }
    }

    /**
     * Tapping either channel updates the selection icons, stores payType and requests payment at
     * once; the popup stays open.
     */
    fun createPayPop(orderId:String) {
        val mPayPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_pay4)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(this, 200))
            .setDimValue(0.5f)
            .apply()

        mPayPop?.findViewById<TextView>(R.id.txtPayWx)
            ?.setOnClickListener {
                mPayPop.findViewById<ImageView>(R.id.ivPayWx)?.setImageResource(R.mipmap.im_pay_select_1)
                mPayPop.findViewById<ImageView>(R.id.ivPayAli)?.setImageResource(R.drawable.shape_stroke_67abe8)
                payType = "weixin"
                payFunction(orderId)
            }

        mPayPop?.findViewById<TextView>(R.id.txtPayAli)
            ?.setOnClickListener {
                mPayPop.findViewById<ImageView>(R.id.ivPayWx)?.setImageResource(R.drawable.shape_stroke_67abe8)
                mPayPop.findViewById<ImageView>(R.id.ivPayAli)?.setImageResource(R.mipmap.im_pay_select_1)
                payType = "alipay"
                payFunction(orderId)
            }

        mPayPop?.findViewById<TextView>(R.id.tvCancel)
            ?.setOnClickListener {
                mPayPop?.dismiss()
            }

        mPayPop?.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    /**
     * Asks the server to prepare a payment in the chosen channel, then hands its body to the
     * matching PayActivity helper.
     */
    private fun payFunction(orderId:String){
        SnowApp.getInstance().mDataRepository.order4Pay(orderId,payType)
            .subscribe(Consumer {
                if (it.code == 200) {
                    // The Alipay body is passed through unchanged.
                    if(payType == "alipay"){
                        alipayFun(it.data.body)
                    }else if(payType == "weixin"){
                        // The WeChat body must be a JSON object holding all seven keys read below,
                        // because JSONObject.get throws when a key is absent.
                        val jsonObject = JSONObject(it.data.body)
                        payweixin(
                            jsonObject.get("appid").toString(),
                            jsonObject.get("partnerid").toString(),
                            jsonObject.get("prepayid").toString(),
                            jsonObject.get("noncestr").toString(),
                            jsonObject.get("timestamp").toString(),
                            jsonObject.get("sign").toString(),
                            jsonObject.get("package").toString()
                        )
                    }
                } else {
                    // A non-200 response shows a generic message instead of the server's text,
                    // unlike initData.
                    niceToast(niceContext().getString(R.string.error_message))
                }
            }, Consumer {
                // Any stream error is reported as a network error.
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    /**
     * Success closes the screen without a toast; a non-200 response shows the server's message.
     */
    private fun cancelOrder(orderId:String){
        SnowApp.getInstance().mDataRepository.orderCancel(orderId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    finish()
                } else {
                    niceToast(it.message)
                }
            }, Consumer {
                niceToast(it.message.toString())
            })
    }
}
