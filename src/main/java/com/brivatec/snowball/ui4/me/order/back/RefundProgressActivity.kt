/*
 * Shows the refund progress of one order. onCreate takes the order id from the Intent, inflates
 * the layout, wires the back button and then asks SnowApp's data repository for the refund
 * progress. A response with code 200 fills in the amount, the account, the step timestamps and the
 * status texts, and colours a three-step timeline by refundState. Any other code, or an error,
 * only shows a toast. The subscription is kept in mRequest so onDestroy can dispose of it.
 */
package com.brivatec.snowball.ui4.me.order.back

import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeYMDHMS
import com.brivatec.snowball.net.data.RefundProgressResult

/**
 * start keeps the order id in a companion field and in the Intent, so each screen loads the order
 * it was started for.
 */
class RefundProgressActivity  : AppCompatActivity() {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. onCreate overwrites it only
         * when the Intent carries "orderId"; otherwise it keeps whatever the last start call
         * stored.
         */
        var mOrderId: String = ""
        fun start(context: Context, orderId: String) {
            mOrderId = orderId
            context.startActivity(Intent(context, RefundProgressActivity::class.java).putExtra("orderId", orderId))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the extra again matters when the process is recreated: the companion field then
        // starts as "" while the Intent still holds the id.
        intent.getStringExtra("orderId")?.let { mOrderId = it }
        // Must run before initListener and initData, because both look up views from this layout.
        setContentView(R.layout.activity_refund_progress)
        initListener()
        initData()
    }

    /**
     * Holds the repository subscription so it can be cancelled when the screen is destroyed.
     */
    private var mRequest: Disposable? = null

    override fun onDestroy() {
        // Disposing stops a late response from reaching initView or niceToast on a destroyed
        // Activity.
        mRequest?.dispose()
        mRequest = null
        super.onDestroy()
    }

    private fun initData() {
        // The success lambda checks the response's own code field. The error lambda handles
        // failures of the stream itself.
        val request = SnowApp.instance.mDataRepository.getRefundProgressApi(mOrderId).subscribe({
            // Only 200 builds the view. Any other code, for example 500, toasts the server's
            // message and leaves the layout unfilled.
            when (it.code) {
                200 -> initView(it.data)
                else -> niceToast(it.message)
            }
        },{
            // If the throwable has no message, toString turns the null into the text "null".
            niceToast(it.message.toString())
        })
        mRequest = request
    }

    private fun initView(data: RefundProgressResult.RefundProgressData) {
        findViewById<TextView>(R.id.txtValue1).text = "退款金额：¥" + data.refundPrice
        findViewById<TextView>(R.id.txtValue2).text = "退回账户：" + data.account

        // A timestamp of 0 means that step has not happened yet, so its row is hidden. The text is
        // still set below, so a hidden row holds a formatted zero time.
        findViewById<TextView>(R.id.txtSubTitle111).visibility =
            if (data.applyTime == 0L) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.txtSubTitle222).visibility =
            if (data.processingTime == 0L) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.txtSubTitle333).visibility =
            if (data.completionTime == 0L) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.txtSubTitle111).text = toTimeYMDHMS(data.applyTime)
        findViewById<TextView>(R.id.txtSubTitle222).text = toTimeYMDHMS(data.processingTime)
        findViewById<TextView>(R.id.txtSubTitle333).text= toTimeYMDHMS(data.completionTime)

        // expected refund date: apply time plus three days in milliseconds
        findViewById<TextView>(R.id.txtSubTitle22).text = "您的退款申请已受理，预计 ${toTimeYMDHMS(data.applyTime + 259200000)}前，退回至 ${data.account}"
        // payMoney is shown here, while the first line uses refundPrice.
        findViewById<TextView>(R.id.txtSubTitle33).text = "已将${data.payMoney}元入账至您的雪团支付内。如有疑问请拨打 客服查询。"
        // refundState picks the headline: 1 is in progress, 2 is approved, 3 is rejected, 4 is
        // done and being credited, 5 is success and 6 is cancelled. States 4 to 6 also darken the
        // later step labels.
        if (data.refundState == 1) {
            findViewById<TextView>(R.id.txtTitle2).text = "雪团儿加急处理中，请稍后"

        } else if (data.refundState == 2) {
            findViewById<TextView>(R.id.txtTitle2).text = "审核已通过"
            findViewById<TextView>(R.id.txtSubTitle1).text = "审核已通过"
            findViewById<TextView>(R.id.txtSubTitle11).text = "您的审核已通过"

        } else if (data.refundState == 3) {
            findViewById<TextView>(R.id.txtTitle2).text = "审核未通过"
            findViewById<TextView>(R.id.txtSubTitle1).text = "审核未通过"
            findViewById<TextView>(R.id.txtSubTitle11).text = "您的审核未通过"
        } else if (data.refundState == 4) {
            findViewById<TextView>(R.id.txtTitle2).text = "雪团儿处理完成，退款入帐中"
            findViewById<TextView>(R.id.txtSubTitle2).setTextColor(Color.parseColor("#333333"))

        } else if (data.refundState == 5) {
            findViewById<TextView>(R.id.txtTitle2).text = "退款成功"
            findViewById<TextView>(R.id.txtSubTitle2).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.txtSubTitle3).setTextColor(Color.parseColor("#333333"))

        } else if (data.refundState == 6) {
            findViewById<TextView>(R.id.txtTitle2).text = "取消退款"
            findViewById<TextView>(R.id.txtSubTitle2).setTextColor(Color.parseColor("#333333"))
        }
        // Colours the timeline. States 1 to 3 fill only the first dot and line; 4 and 6 add an
        // outlined second dot; 5 fills all three dots and both lines.
        if (data.refundState == 1 || data.refundState == 2 || data.refundState == 3) {
            findViewById<View>(R.id.tip1).setBackgroundResource(R.drawable.shape_circle_528bff)
            findViewById<View>(R.id.tipLine1).setBackgroundColor(Color.parseColor("#528BFF"))
        } else if (data.refundState == 4 || data.refundState == 6) {
            findViewById<View>(R.id.tip1).setBackgroundResource(R.drawable.shape_circle_528bff)
            findViewById<View>(R.id.tip2).setBackgroundResource(R.drawable.shape_circle_line_528bff)
            findViewById<View>(R.id.tipLine1).setBackgroundColor(Color.parseColor("#528BFF"))
        } else if (data.refundState == 5) {
            findViewById<View>(R.id.tip1).setBackgroundResource(R.drawable.shape_circle_528bff)
            findViewById<View>(R.id.tip2).setBackgroundResource(R.drawable.shape_circle_528bff)
            findViewById<View>(R.id.tip3).setBackgroundResource(R.drawable.shape_circle_528bff)
            findViewById<View>(R.id.tipLine1).setBackgroundColor(Color.parseColor("#528BFF"))
            findViewById<View>(R.id.tipLine2).setBackgroundColor(Color.parseColor("#528BFF"))
        } else {
            // Any other state, for example 0 or 7, closes the screen after the texts above have
            // already been set.
            finish()
        }

    }

    private fun initListener() {
        // The back icon only finishes this Activity.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
