/*
 * Shows a refund request screen for an order passed in through the companion's static fields, so
 * start must run before launch or onCreate closes the screen at once. From the time since finishT
 * it picks one of three penalty tiers and shows the refunded amount and the deducted amount. Two
 * tabs switch between two reason lists, with reasonType choosing the list and each list keeping
 * its own selection. Every change to the tab or the selection re-runs initType or initFl, which
 * restyle the views from that state. Submitting sends the chosen reason through sendRefundApi, and
 * a code of 200 posts "refund_success" on LiveEventBus and closes the screen.
 */
package com.brivatec.snowball.ui4.me.order.back

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.Order4ListResult

import java.math.BigDecimal

class Order4Refundctivity : AppCompatActivity() {

    companion object {

        /**
         * These static fields carry the order from start into onCreate. They are not cleared on
         * finish, so a later launch reuses the last values.
         */
        var mOrderData: Order4ListResult.Order4Data? = null
        var finishT = 0L

        /**
         * Both fields are set before the launch, because onCreate reads them as soon as the
         * activity is created.
         */
        fun start(context: Context, orderData: Order4ListResult.Order4Data, finishTime: Long) {
            mOrderData = orderData
            finishT = finishTime
            context.startActivity(Intent(context, Order4Refundctivity::class.java))
        }
    }

    /**
     * Holds whether the refund detail pane is expanded. setExpose turns this state into the pane's
     * visibility and the toggle's label.
     */
    private var expose = false
    // 0 shows reasonListLeft, 1 shows reasonListRight
    var reasonType = 0
    val reasonListLeft = arrayListOf(
        "买多/买错/计划有变",
        "肺炎疫情期间，担心安全问题",
        "其他",
    )
    val reasonListRight = arrayListOf(
        "教练迟迟未接单",
        "教练让退掉，其他方式支付更优惠",
        "其他",
    )

    /**
     * A value of -1 means no reason is picked. The two indices are kept apart, so switching tabs
     * keeps the other tab's choice.
     */
    var reasonSelectLeft = -1
    var reasonSelectRight = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guards against a launch that did not go through start, which would leave no order to
        // show.
        if (mOrderData == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_order4_refundctivity)

        findViewById<TextView>(R.id.txtSnowName).text = mOrderData?.title

        var txtSubContent = ""
        var oldMoneyT = ""
        var newMoneyT = ""

        // Elapsed milliseconds since finishT. For example, 30 hours gives 108,000,000, which is
        // not below 86,400,000 but is below 172,800,000, so the 15% tier applies. A negative
        // difference falls into the first tier.
        val diffTime = System.currentTimeMillis() - finishT

        if (diffTime < 60 * 60 * 24 * 1000) {
            txtSubContent = "24小时之内取消，需收实付款金额5%的违约费用"
            oldMoneyT = "0.95"
            newMoneyT = "0.05"
        } else if (diffTime < 2 * 60 * 60 * 24 * 1000) {
            txtSubContent = "24小时之外48小时之内，需收实付款金额15%的违约费用"
            oldMoneyT = "0.85"
            newMoneyT = "0.15"
        } else {
            txtSubContent = "48小时之后取消订单，需收实付款金额30%的教练违约费用"
            oldMoneyT = "0.7"
            newMoneyT = "0.3"
        }

        findViewById<TextView>(R.id.txtSubContent).text = txtSubContent

        // Both factors are BigDecimal strings, so the result carries their scale. For example, a
        // payMoney of 200 in the first tier gives 200 × 0.95 = 190.00, and in the last tier gives
        // 140.0.
        findViewById<TextView>(R.id.txtPrice).text = "¥${
            BigDecimal(mOrderData?.payMoney.toString())
                .multiply(BigDecimal(oldMoneyT))
        }"
        // The deducted factor plus the refunded factor always equals 1, so the two shown amounts
        // add up to payMoney.
        findViewById<TextView>(R.id.txtSubPrice).text = "-¥${
            BigDecimal(mOrderData?.payMoney.toString())
                .multiply(BigDecimal(newMoneyT))
        }"

        initView()
        initListener()
    }

    private fun setExpose() {
        findViewById<ConstraintLayout>(R.id.clPane).visibility =
            if (expose) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.txtControl).text =
            if (expose) "收起" else "查看退款明细"
    }

    /**
     * Rebuilds all reason chips for the current tab. Clearing the container first keeps repeated
     * calls from adding the chips twice.
     */
    internal fun initFl() {
        findViewById<FlexboxLayout>(R.id.flContent).removeAllViews()

        if (reasonType == 0)
            reasonListLeft.forEachIndexed { i, s ->
                LayoutInflater.from(this).inflate(R.layout.item_refund_reason, null).apply {
                    findViewById<TextView>(R.id.txtReason).text = s
                    findViewById<TextView>(R.id.txtReason).setTextColor(
                        if (reasonSelectLeft == i) Color.parseColor("#FFFFFF")
                        else Color.parseColor("#333333")
                    )
                    findViewById<TextView>(R.id.txtReason).setBackgroundResource(
                        if (reasonSelectLeft == i) R.drawable.shape_round_2_black
                        else R.drawable.shape_round_stroke_2_333333
                    )
                    // The item is inflated without a parent, so it gets explicit wrap-content
                    // FlexboxLayout params here. The qualified this is needed because the plain
                    // findViewById inside apply searches the inflated item, not the activity.
                    this@Order4Refundctivity.findViewById<FlexboxLayout>(R.id.flContent).addView(
                        this,
                        FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    // Records the index and then rebuilds the whole list, so the old chip loses
                    // its highlight and the new one gains it.
                    findViewById<TextView>(R.id.txtReason).setOnClickListener {
                        reasonSelectLeft = i
                        initFl()
                    }
                }
            }
        else
            reasonListRight.forEachIndexed { i, s ->
                LayoutInflater.from(this).inflate(R.layout.item_refund_reason, null).apply {
                    findViewById<TextView>(R.id.txtReason).text = s
                    findViewById<TextView>(R.id.txtReason).setTextColor(
                        if (reasonSelectRight == i) Color.parseColor("#FFFFFF")
                        else Color.parseColor("#333333")
                    )
                    findViewById<TextView>(R.id.txtReason).setBackgroundResource(
                        if (reasonSelectRight == i) R.drawable.shape_round_2_black
                        else R.drawable.shape_round_stroke_2_333333
                    )
                    this@Order4Refundctivity.findViewById<FlexboxLayout>(R.id.flContent).addView(
                        this,
                        FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    findViewById<TextView>(R.id.txtReason).setOnClickListener {
                        reasonSelectRight = i
                        initFl()
                    }
                }
            }
    }

    /**
     * Styles the two tabs so that only the one matching reasonType gets white text and the
     * selected background.
     */
    private fun initType() {
        findViewById<TextView>(R.id.txtLeft).setTextColor(
            if (reasonType == 0) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#333333"
            )
        )
        findViewById<TextView>(R.id.txtLeft).setBackgroundResource(
            if (reasonType == 0) R.mipmap.im_refund_bg_1 else R.mipmap.im_refund_bg_0
        )
        findViewById<TextView>(R.id.txtRight).setTextColor(
            if (reasonType == 1) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#333333"
            )
        )
        findViewById<TextView>(R.id.txtRight).setBackgroundResource(
            if (reasonType == 1) R.mipmap.im_refund_bg_1 else R.mipmap.im_refund_bg_0
        )
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        initType()
        initFl()
        setExpose()

        // Returns early when the tab is already active, so the list is not rebuilt and the
        // selection is kept.
        findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            if (reasonType == 0)
                return@setOnClickListener
            reasonType = 0
            initType()
            initFl()
        }

        findViewById<TextView>(R.id.txtRight).setOnClickListener {
            if (reasonType == 1)
                return@setOnClickListener
            reasonType = 1
            initType()
            initFl()
        }

        findViewById<TextView>(R.id.txtControl).setOnClickListener {
            expose = !expose
            setExpose()
        }

        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            // Only the selection of the active tab is checked, because a choice on the hidden tab
            // is not submitted.
            if (reasonType == 0 && reasonSelectLeft == -1) {
                niceToast("请选择退款原因")
                return@setOnClickListener
            }

            if (reasonType == 1 && reasonSelectRight == -1) {
                niceToast("请选择退款原因")
                return@setOnClickListener
            }

            // The index cannot be -1 here, since both empty cases returned above.
            val reason =
                if (reasonType == 0) reasonListLeft[reasonSelectLeft] else reasonListRight[reasonSelectRight]

            SnowApp.instance.mDataRepository.sendRefundApi(
                mOrderData?.orderId.toString(),
                reason
            )
                .subscribe({
                    // Any code other than 200 shows the server's message. A failed stream instead
                    // shows the throwable's message in the error callback.
                    if (it.code == 200) {
                        niceToast("申请退款成功")
                        LiveEventBus.get().with("refund_success").postValue(true)
                        finish()
                    } else
                        niceToast(it.message)
                }, {
                    niceToast(it.message.toString())
                })
        }
    }
}
