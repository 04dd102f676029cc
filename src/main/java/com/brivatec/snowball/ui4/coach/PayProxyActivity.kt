/*
 * Screen that runs a single payment from values left in its companion object and then shows the
 * outcome. start stores the order id, pay type and body in static fields and launches the screen
 * as a new task, so a service context can start it. onCreate subscribes to the WeChat result
 * events, then dispatches on payType: "alipay" passes the body straight to alipayFun, and "weixin"
 * parses it as JSON for payweixin. Each outcome ends either in the success popup or in a toast
 * followed by finish. onDestroy always posts key_pay_finish, whatever the result was.
 */
package com.brivatec.snowball.ui4.coach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import org.json.JSONObject

class PayProxyActivity : PayActivity(){


    /**
     * These fields are process-wide and each start call overwrites them, so onCreate always reads
     * the values from the most recent start call.
     */
    companion object {
        var orderId = ""
        var payType = ""
        var payBody = ""
        fun start(context: Context,mOrderId:String,mPayType:String,mPayBody:String) {
            orderId = mOrderId
            payType = mPayType
            payBody = mPayBody
            val intent = Intent(context, PayProxyActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because start can be called with a context that is
            // not an activity, such as PayService.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before the restore check, so both a fresh screen and a
        // recreated one receive the WeChat events.
        initBus()
        // A recreated screen keeps waiting for the result of the payment that is already running.
        if(savedInstanceState != null) return
        if(payType == "alipay"){
            alipayFun(payBody)
        }else if(payType == "weixin"){
            // The body must be a JSON object with appid, partnerid, prepayid, noncestr, timestamp,
            // sign and package keys; invalid JSON or a missing key throws JSONException. The
            // "package" value goes to packageValue.
            var json = JSONObject(payBody)
            payweixin(json["appid"].toString(),json["partnerid"].toString(),json["prepayid"].toString(),json["noncestr"].toString(),json["timestamp"].toString(),json["sign"].toString(),json["package"].toString())
        }else{
            niceToast("支付异常")
        }
    }




    /**
     * An outside touch cannot close the popup; cancel, confirm and any dismissal all end in
     * finish.
     */
    private fun showPayOkPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_pay_ok)
            // 是否允许点击 PopupWindow 之外的地方消失
            .setFocusAndOutsideEnable(false)
            // 是否允许背景变暗
            .setBackgroundDimEnable(true)
            // 变暗的透明度(0-1)，0为完全透明，1为完全不透明
            .setWidth(
                screenWidth())
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWaiting).text = "等待发货"
        mJubaoPop.findViewById<TextView>(R.id.txtDes).text = "您已支付成功，等待商家发货"
        mJubaoPop.findViewById<View>(R.id.txtCancel).setOnClickListener {
            mJubaoPop.dismiss()
            finish()
        }

        mJubaoPop.findViewById<View>(R.id.txtSure).setOnClickListener {
            mJubaoPop.dismiss()
            // The confirm button opens the detail screen for the orderId stored by start.
            GoodsOrderDetailActivity.start(this,orderId)
            finish()
        }

        // This listener also runs when the click handlers call dismiss(), so every way of closing
        // the popup finishes the screen.
        mJubaoPop.setOnDismissListener {
            finish()
        }

        mJubaoPop.showAtAnchorView(window.decorView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This value is posted each time the screen is destroyed, after success, cancel or failure
        // alike; PayService waits for it.
        LiveEventBus.get().with("key_pay_finish").postValue(true)
    }


    /**
     * Only the fact that an event arrived matters; the payloads are ignored.
     */
    fun initBus(){
        //微信支付成功
        LiveEventBus.get().with("wxpaysuccess").observe(this) {
            showPayOkPop()
        }


        LiveEventBus.get().with("wxpaycancel").observe(this) {
            niceToast("支付取消")
            finish()
        }

        LiveEventBus.get().with("wxpayerror").observe(this) {
            niceToast("支付失败")
            finish()
        }
    }

    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        // payOk wins whenever it is true; (false, false) means failure and (true, false) means
        // cancel.
        if(payOk){
            showPayOkPop()
        }else if(!payOk && !cancel){
            niceToast("支付失败")
            finish()
        }else{
            niceToast("支付取消")
            finish()
        }

    }
}
