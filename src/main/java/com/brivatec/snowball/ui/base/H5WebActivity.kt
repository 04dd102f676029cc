/*
 * Shows a web page in a WebView and turns specially marked links in it into native actions.
 * onRequestFun intercepts navigations whose URL contains a pay, share or back marker. Pay links
 * have their query parsed into a map and passed to PayService over the IPayService binder, binding
 * the service first when none is connected. Share links pick a target from the "type" parameter,
 * and back links step back in history or close the screen. The service reports a finished payment
 * through mClient, which closes the activity, and onDestroy unbinds and ends the process.
 */
package com.brivatec.snowball.ui.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.IPayClient
import com.project.snowballs.snowballs.IPayService
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui4.coach.PayService
import com.brivatec.snowball.utils.ShareUtils
import kotlinx.android.synthetic.main.activity_h5_web.*
import java.net.URLDecoder
import java.util.HashMap

class H5WebActivity : AppCompatActivity() {

    /**
     * Null until onServiceConnected delivers the binder, and again after a disconnect;
     * onRequestFun binds when it is null and calls the service directly otherwise.
     */
    var mService: IPayService? = null

    /**
     * Binder handed to the service with each payment so it can call back; onPay closes this
     * screen.
     */
    val mClient: IPayClient = object : IPayClient.Stub() {
        override fun onPay() {
            finish()
        }
    }

    companion object {
        fun start(context: Context, mUrl: String) {
            val intent = Intent(context, H5WebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("mUrl", mUrl)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_web)
        initWebView()
        initWebListener()
        webView.loadUrl(intent.getStringExtra("mUrl"))
        // The broadcast goes out as soon as loading is requested, not when the page finishes.
        sendBroadcast(Intent("closeProgress"))

    }

    private fun initWebListener() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loading.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loading.visibility = View.GONE
            }

            // Both overloads funnel into onRequestFun: the string form passes url and the request
            // form passes request, and that choice decides which query parser runs.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return onRequestFun(view, url ?: "", url, null)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return onRequestFun(view, request?.url?.toString() ?: "", null, request)
            }
        }
    }

    private fun onRequestFun(
        view: WebView?, urlString: String, url: String?,
        request: WebResourceRequest?
    ): Boolean {
        // Matching uses contains, so the marker may appear anywhere in the URL.
        if (urlString.contains("action://pay")) {
            val param = HashMap<String, String>()
            if (url != null) {
                val string = url.split("/?")[1].split("&")
                string.forEach {
                    val str = it.split("=")
                    param[str[0]] = URLDecoder.decode(str[1])
                }
            } else if (request != null) {
                request.url?.queryParameterNames?.forEach { key ->
                    request.url.getQueryParameter(key)?.let {
                        // getQueryParameter already decodes, so the value is decoded twice:
                        // "%2520" becomes "%20" and then a space.
                        param[key] = URLDecoder.decode(it)
                    }
                }
            }
            //执行支付
            if (mService == null) {
                // A missing key gives the string "null" here, since toString on a null value
                // returns "null".
                startMainService(
                    param["orderID"].toString(), param["payType"].toString(),
                    param["body"].toString()
                )
            } else {
                // payFun takes payType, body, orderID in that order, unlike startMainService.
                mService?.payFun(
                    param["payType"].toString(),
                    param["body"].toString(),
                    param["orderID"].toString(),
                    mClient.asBinder()
                )
            }
            // Returning true keeps the WebView from trying to load the action URL itself.
            return true
        } else if (urlString.contains("action://share")) {
            val param = HashMap<String, String>()
            if (url != null) {
                val string = url.split("/?")[1].split("&")
                string.forEach {
                    val str = it.split("=")
                    param[str[0]] = URLDecoder.decode(str[1])
                }
            } else if (request != null) {
                request.url?.queryParameterNames?.forEach { key ->
                    request.url.getQueryParameter(key)?.let {
                        param[key] = URLDecoder.decode(it)
                    }
                }
            }
            shareSwitch(param)
            return true
        } else if (urlString.contains("action://back")) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Set on the first bind and never cleared, so it both blocks further binds and tells onDestroy
     * what to unbind.
     */
    private var payConnection: ServiceConnection? = null

    private fun startMainService(orderId: String, payType: String, body: String) {
        // A link tapped again while the first bind is pending pays nothing more.
        if (payConnection != null) return
        bindService(Intent(this, PayService::class.java),
            object : ServiceConnection {
                // The payment the link asked for is issued only once the binder arrives, using the
                // arguments captured when the bind started.
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    mService = IPayService.Stub.asInterface(service)
                    mService?.payFun(
                        payType, body, orderId,
                        mClient.asBinder()
                    )
                }

                // Called when the service's process goes away; the screen closes rather than keep
                // a dead binder.
                override fun onServiceDisconnected(name: ComponentName?) {
                    mService = null
                    finish()
                }
            }.also { payConnection = it },
            Context.BIND_AUTO_CREATE
        )
    }

    private fun initWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.domStorageEnabled = true
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        payConnection?.let { unbindService(it) }
        super.onDestroy()
        // Ends the whole app process, not only this screen.
        System.exit(0)
    }

    private fun shareSwitch(param: HashMap<String, String>) {
        // Missing parameters are interpolated into the share URLs as the text "null".
        val launchId = param["launchId"]
        val launchUid = param["launchUid"]
        val des = param["goodsName"]
        val title = "我正在参与雪团特价商品砍价，快帮我砍一刀吧～"
        val img = param["cover"]
        // A type value that matches no branch shares nothing.
        when (param["type"]) {
            "weibo" -> ShareUtils.shareWeb(
                this, "http://www.download.example/dowmApp.html?type=1&uid=$launchUid&launchId=$launchId",
                title, des, img, "sina")
            "qq" -> ShareUtils.shareWeb(
                this, "http://www.download.example/dowmApp.html?type=1&uid=$launchUid&launchId=$launchId",
                title, des, img, "qq")
            //小程序
            "wechat" -> ShareUtils.shareMini(
                this, title, des, img,
                "http://www.download.example/dowmApp.html", "YOUR_MINI_PROGRAM_ID",
                "pages/bargains/HelpBargain/HelpBargain?launchUid=$launchUid&launchId=$launchId"
            )
            // 朋友圈
            "pengyouquan" -> ShareUtils.shareWeb(
                this, "http://www.download.example/dowmApp.html?type=1&uid=$launchUid&launchId=$launchId",
                title, des, img, "weixin_circle")
        }
    }
}
