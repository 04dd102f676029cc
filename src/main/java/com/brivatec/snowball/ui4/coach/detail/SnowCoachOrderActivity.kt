/*
 * Collects the buyer's name, phone and SMS code for a coach booking, places the order, and hands
 * the returned payment body to the inherited Alipay or WeChat routine. start() must run first: it
 * stores coach, day, head count and price in companion fields that initData and payFun read, then
 * launches with request code 99. Sending a code starts a 60-second countdown and keeps the
 * returned sessionId, which payFun requires before ordering. Success from onPayResult or the
 * wxpaysuccess event sets RESULT_OK, posts orderId on pay_ok and finishes; failure or cancel
 * toasts and finishes.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeYMDStr2
import com.brivatec.snowball.ui4.coach.PayActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class SnowCoachOrderActivity : PayActivity() {

    /**
     * Filled from the order response before payment starts, so the pay_ok event carries the id of
     * the order just created.
     */
    private var orderId = ""
    /**
     * Null until a code request returns 200; payFun refuses to order while it is null.
     */
    private var sessionId: String? = null
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Only "weixin" and "alipay" are set by the option rows; the default matches the WeChat row.
     */
    var payType = "weixin"

    /**
     * Both branches finish, so any result ends this screen; only success reports RESULT_OK to the
     * caller.
     */
    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        if (payOk) {
            setResult(RESULT_OK)
            LiveEventBus.get().with("pay_ok").postValue(orderId)
            finish()
        } else {
            niceToast(if (cancel) "取消支付" else "支付失败")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snow_coach_order)
        initBus()
        initListener()
        initData()
    }

    private fun initData() {
        // A coachHobby of 1 shows the first label, and any other value shows the second.
        findViewById<TextView>(R.id.txtTopHobby).text = if (coachHobby == 1) {
            "单板"
        } else {
            "双板"
        }

        // Skipped when curCalendar is still null, which leaves the layout's default text.
        curCalendar?.apply {
            findViewById<TextView>(R.id.txtTopTime).text = toTimeYMDStr2(this.timeInMillis)
        }

        // Prefills the phone from the logged-in user, if there is one, so a code can be sent
        // without typing.
        SnowApp.instance.mDataRepository.user?.apply {
            findViewById<EditText>(R.id.edtPhone).setText(this.phone)
        }

        findViewById<TextView>(R.id.txtPay).text = "¥$allPrice"
    }

    private fun initBus() {
        // The three WeChat result channels are observed with this activity as owner, so they stop
        // delivering after destroy.
        LiveEventBus.get().with("wxpaysuccess").observe(this, Observer {
            setResult(RESULT_OK)
            LiveEventBus.get().with("pay_ok").postValue(orderId)
            finish()
        })
        LiveEventBus.get().with("wxpayerror").observe(this, Observer {
            niceToast("支付失败")
            finish()
        })
        LiveEventBus.get().with("wxpaycancel").observe(this, Observer {
            niceToast("取消支付")
            finish()
        })
    }


    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // The two option rows act as a radio pair: tapping one sets payType and swaps the check
        // and empty-ring images between them.
        findViewById<ConstraintLayout>(R.id.clPay1).setOnClickListener {
            payType = "weixin"
            findViewById<ImageView>(R.id.ivCheckPay1).setImageResource(R.mipmap.im_check)
            findViewById<ImageView>(R.id.ivCheckPay2)
                .setImageResource(R.drawable.shape_round_stroke_d7d4df)
        }

        findViewById<ConstraintLayout>(R.id.clPay2).setOnClickListener {
            payType = "alipay"
            findViewById<ImageView>(R.id.ivCheckPay2).setImageResource(R.mipmap.im_check)
            findViewById<ImageView>(R.id.ivCheckPay1)
                .setImageResource(R.drawable.shape_round_stroke_d7d4df)
        }

        findViewById<TextView>(R.id.txtSend).setOnClickListener {
            // Length is checked after trim, so an 11-character number with trailing spaces passes.
            // Any other length or blank input only shows a toast.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtPhone).text.toString()) || findViewById<EditText>(
                    R.id.edtPhone
                ).text.trim().length != 11
            ) {
                niceToast("手机号输入有误,请重新输入")
            } else {
                // The countdown starts before the request answers, so the button stays locked even
                // if the request fails.
                initTimer()
                SnowApp.instance.mDataRepository.getCode(
                    findViewById<EditText>(R.id.edtPhone).text.toString().trim(),
                    "1"
                ).subscribe(Consumer {
                    if (it.code == 200) {
                        niceToast(
                            this.niceContext().getString(
                                R.string.msg_phone_code,
                                findViewById<EditText>(R.id.edtPhone).text.toString()
                            )
                        )
                        // A later send overwrites this, so only the latest code's session is
                        // submitted.
                        sessionId = it.data?.sessionId
                    } else {
                        niceToast(it.message)
                    }
                }, {
                    it.message?.let { message -> niceToast(message) }
                })
            }
            // Runs in both branches, moving focus to the code field even after a rejected phone.
            findViewById<EditText>(R.id.edtVerify).requestFocus()
        }

        findViewById<ConstraintLayout>(R.id.clPay).setOnClickListener {
            payFun()
        }
    }

    /**
     * Checks run in this order: name, session, code. The first one that fails shows a toast and
     * stops. The phone is not revalidated here, so a phone edited after sending is submitted as
     * typed.
     */
    private fun payFun() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.toString())) {
            niceToast("请输入真实姓名")
        } else if (sessionId == null) {
            niceToast("请获取验证码")
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtVerify).text.toString())) {
            niceToast("请输入验证码")
        } else {
            // Sends the selected coach configs from SnowCoachDetailActivity as JSON along with the
            // form fields. It is added to the disposables so that destroy drops the response
            // callback.
            compositeDisposable.add(SnowApp.instance.mDataRepository.payCoachOrder(
                coachId, payType,
                findViewById<EditText>(R.id.edtName).text.toString(),
                sessionId.toString(), findViewById<EditText>(R.id.edtVerify).text.toString(),
                peopleNum.toString(), SnowApp.instance.mDataRepository.user?.accountId.toString()
                , Gson().toJson(SnowCoachDetailActivity.configs), findViewById<EditText>(R.id.edtPhone).text.toString().trim()
            ).subscribe(Consumer {
                // On 200, the body is read according to payType. For Alipay it is passed whole.
                // For WeChat it is parsed as a JSON object, and its appid, partnerid, prepayid,
                // noncestr, timestamp, sign and package fields go to the WeChat call in that
                // order.
                if (it.code == 200) {
                    orderId = it.data.orderID
                    if (payType == "alipay") {
                        alipayFun(it.data.body)
                    } else if (payType == "weixin") {
                        val json = JSONObject(it.data.body)
                        payweixin(
                            json.get("appid").toString(),
                            json.get("partnerid").toString(),
                            json.get("prepayid").toString(),
                            json.get("noncestr").toString(),
                            json.get("timestamp").toString(),
                            json.get("sign").toString(),
                            json.get("package").toString()
                        )
                    } else {
                        niceContext().niceToast("支付成功")
                    }
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(it.message.toString())
            }))
        }
    }

    /**
     * interval(0, 1) emits 0 at once and then one value per second. take(60) stops after value 59,
     * so the label counts from 60s down to 1s. Completion then restores the button's text and
     * clickability. Errors are ignored.
     */
    fun initTimer() {
        compositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    (60 - it).apply {
                        findViewById<TextView>(R.id.txtSend).text =
                            "已发送(${if (this.toInt() == 0) 0 else (60 - it).toInt()}s)"
                        findViewById<TextView>(R.id.txtSend).setTextColor(
                            Color.parseColor("#FFFFFF")
                        )
                        // Disabling clicks prevents a second send during the countdown.
                        findViewById<TextView>(R.id.txtSend).isClickable = false
                    }
                },
                Consumer {
                },
                Action {
                    findViewById<TextView>(R.id.txtSend).isClickable = true
                    findViewById<TextView>(R.id.txtSend).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txtSend).text = "获取验证码"
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the countdown and the order request so their callbacks stop touching views after destroy.
        compositeDisposable.clear()
    }

    companion object {

        /**
         * These fields are written by start() and read by the activity instance. A second start()
         * overwrites them for any open instance.
         */
        var curCalendar: Calendar? = null

        var coachId = ""

        var coachName = ""

        var coachHobby = 0

        var peopleNum = 0

        var allPrice = "0.0"

        fun start(
            context: Activity,
            mPeopleNum: Int,
            mCoachId: String,
            mCoachName: String,
            mCoachHobby: Int,
            curDay: Calendar,
            price: String
        ) {
            coachId = mCoachId
            peopleNum = mPeopleNum
            coachName = mCoachName
            coachHobby = mCoachHobby
            curCalendar = curDay
            allPrice = price
            val intent = Intent(context, SnowCoachOrderActivity::class.java)
            // Request code 99 lets the caller match the RESULT_OK set on success.
            context.startActivityForResult(intent, 99)
        }
    }
}
