/*
 * Base activity for the app's screens. onCreate keeps the screen on, registers the activity with
 * ActManager, inflates getLayoutId(), takes the overlay from initLoading(), and then calls
 * initCoachClient or initStudentClient depending on the build flavor. onDestroy unregisters the
 * activity, and Back first dismisses a visible loading overlay instead of leaving. Alipay payments
 * fetch a parameter string from the data repository and run PayTask on a worker thread. The result
 * comes back through mHandler to onPayResult. payweixin builds a PayReq and sends it straight to
 * the WeChat API.
 */
package com.brivatec.snowball.ui.base

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.NetURL
import com.project.snowballs.snowballs.BuildConfig
import com.tencent.android.tpush.XGPushConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer

abstract class BaseHorizationActivity() : AppCompatActivity() {
    /**
     * Shown and hidden by showLoading and hideLoading; while it is null both calls do nothing.
     */
    var loadingView: View? = null
    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /**
     * Hook that onCreate calls whenever the build flavor is not NetURL.COACH; empty by default.
     */
    open fun initStudentClient() {

    }

    /**
     * Hook that onCreate calls only when BuildConfig.FLAVOR equals NetURL.COACH.
     */
    open fun initCoachClient() {

    }

    abstract fun getLayoutId(): Int
    abstract fun initLoading(): View?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Paired with popAct in onDestroy, so ActManager holds this activity between these two
        // callbacks.
        ActManager.pushAct(this)

        setContentView(getLayoutId())

        // Runs after setContentView so an implementation can find its overlay in the inflated
        // layout.
        loadingView = initLoading()
        XGPushConfig.enableDebug(this, false)
        // 按构建渠道区分教练端与学员端
        if (BuildConfig.FLAVOR == NetURL.COACH){
            initCoachClient()
        }else{
            initStudentClient()
        }

        initBus()
        isShowBannerAd()
    }

    open fun isShowBannerAd(): Boolean {
        return false
    }

    open fun getContainer(): ViewGroup? {
        return null
    }

    private fun initBus() {
    }

    override fun onDestroy() {
        super.onDestroy()
        ActManager.popAct(this)
    }

    override fun onBackPressed() {
        // The local copy lets the null check smart-cast the mutable property.
        var loadingView = loadingView
        // A visible overlay consumes the Back press; the activity handles Back normally only when
        // no overlay is shown.
        if (loadingView != null && loadingView.isShown) {
            loadingView.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }


    /**
     * Rewraps the repository response as BaseBean<String>. The loading overlay is hidden in all
     * three outcomes: success, where data goes to alipayFun; a non-OK code, where msg is toasted;
     * and an error.
     */
    fun alipay(orderId: String) {
        SnowApp.getInstance().getMDataRepository().factoryAliParam(orderId)
            .map { BaseBean<String>(it.code, it.message, it.data) }.subscribe(object : Consumer<BaseBean<String>> {
                override fun accept(t: BaseBean<String>) {
                    if (t.isOK()) {
                        hideLoading()
                        alipayFun(t.data)
                    } else {
                        hideLoading()
                        this@BaseHorizationActivity.niceToast(t.msg, Toast.LENGTH_SHORT)
                    }
                }
            }, Consumer<Throwable> { hideLoading() })
    }

    /**
     * payV2 runs on a fresh thread, not the caller's. Its result map is posted to mHandler under
     * ALI_SDK_PAY_FLAG, so the UI reacts on the handler's thread.
     */
    fun alipayFun(payParam: String) {
        var payRunnable =
            Runnable {
                var aliPay = PayTask(this)
                // The second argument asks the SDK to show its own loading indicator.
                var result = aliPay.payV2(payParam, true)
                var msg = Message()
                msg.what = ALI_SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
        var payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * A false return from sendReq only shows a toast; this method never calls onPayResult.
     */
    fun payweixin(appid:String, partnerid: String,prepayid:String,noncestr:String,timestamp:String,sign:String,packageValue:String) {
        var api = WXAPIFactory.createWXAPI(niceContext(this), appid, true);
        api.registerApp(appid);
        var request = PayReq();
        request.appId = appid;
        request.partnerId = partnerid;//商户id
        request.prepayId= prepayid;//预支付id
        request.packageValue = packageValue;
        request.nonceStr= noncestr;
        request.timeStamp= timestamp;
        request.sign=sign;
        var res=api.sendReq(request);
        if (!res){
            niceContext(this).niceToast("微信支付调用失败")
        }


    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity.
     * Codes other than the two handled below only reach the default handling.
     */
    internal val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SnowApp.MSG -> {
                    hideLoading()
                    this@BaseHorizationActivity.niceToast(msg.obj.toString(), Toast.LENGTH_SHORT)
                }
                ALI_SDK_PAY_FLAG -> {
                    // msg.obj is the map that payV2 returned in alipayFun.
                    var result: PayResult = PayResult(msg.obj as Map<String, String>)
                    var resultStatus: String = result.resultStatus

                    // Only status "9000" counts as success and yields onPayResult(false, true).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        hideLoading()
                        this@BaseHorizationActivity.niceToast("支付成功", Toast.LENGTH_SHORT)
                        onPayResult(false, true)
                    } else {
                        hideLoading()
                        this@BaseHorizationActivity.niceToast("支付失败", Toast.LENGTH_SHORT)
                        // Any other status is a failure; cancel is true only for "6001", giving
                        // onPayResult(true, false).
                        onPayResult(TextUtils.equals(resultStatus, "6001"), false)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    open fun onPayResult(cancel: Boolean, payOk: Boolean) {

    }


    companion object {
        /**
         * Must differ from SnowApp.MSG, because both are matched in the same when and the first
         * branch would win.
         */
        const val ALI_SDK_PAY_FLAG = 1
    }


}
