/*
 * Base activity that starts Alipay or WeChat payments and hands the Alipay outcome to the subclass
 * through onPayResult. alipay asks the data repository for the signed parameter string of an
 * order, then alipayFun runs the blocking PayTask on a new thread and posts its result map to
 * mHandler as a message with what = 1. mHandler runs on the main thread, reads resultStatus and
 * maps it to the cancel/payOk pair. payweixin only builds a PayReq and passes it to the WeChat
 * API, and never calls onPayResult itself.
 */
package com.brivatec.snowball.ui4.coach

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.base.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

abstract class PayActivity : AppCompatActivity() {

    /**
     * 支付宝支付：先按订单号获取支付参数，再调起支付
     */
    fun alipay(orderId:String) {
        SnowApp.getInstance().mDataRepository.factoryAliParam(orderId).subscribe({
            // A non-200 code shows the generic error toast, while a 200 response with null data
            // does nothing at all.
            if (it.code != 200) {
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            } else {
                it.data?.let { payParam -> alipayFun(payParam) }
            }
        }, {
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }

    fun alipayFun(payParam:String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@PayActivity)
            // payV2 blocks until the payment flow returns, so it must not run on the main thread;
            // the result only reaches the UI through mHandler.
            val result = alipay.payV2(payParam, true)

            val msg = Message()
            // The handler acts only on messages where what is 1 and obj is not null.
            msg.what = 1
            msg.obj = result

            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    //这里是支付结果的回调
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Handler() without a looper binds to the looper of the thread that creates the activity,
        // which is the main thread, so onPayResult runs on the UI thread.
        override fun handleMessage(msg: Message?) {
            msg?.let {
                if (msg.obj != null && msg.what == 1) {
                    val result = msg.obj as Map<String, String>

                    // 结果集解析工具类
                    val payResult = PayResult(result)
                    // For example, "9000" gives onPayResult(false, true), "6001" gives (true,
                    // false), and any other code such as "4000" gives (false, false).
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (resultStatus == "9000") {
                        // 成功
                        onPayResult(false, true)
                    }else if(resultStatus == "6001"){
                        //取消
                        onPayResult(true, false)
                    } else {
                        // 其他值判断为支付失败
                        onPayResult(false, false)
                    }
                }
            }
        }
    }

    /**
     * cancel is true only when payOk is false, so both false means the payment failed.
     */
    abstract fun onPayResult(cancel: Boolean, payOk: Boolean)

    fun payweixin(appid: String, partnerid: String, prepayid: String, noncestr: String,
                          timestamp: String, sign: String, packageValue: String) {

        // The third argument enables the SDK's signature check of the WeChat app.
        val msgApi =  WXAPIFactory.createWXAPI(niceContext(), appid, true)

        // 将该app注册到微信
        msgApi.registerApp(appid)
        val request = PayReq()
        request.appId = appid
        request.partnerId = partnerid
        request.prepayId= prepayid
        request.packageValue = packageValue
        request.nonceStr= noncestr
        request.timeStamp= timestamp
        request.sign= sign
        // false means the request could not be handed to WeChat; for a request that was sent, the
        // payment outcome is not reported by this method.
        val res = msgApi.sendReq(request)
        if (!res) {
            niceContext().niceToast("微信支付调用失败")
        }
    }


}
