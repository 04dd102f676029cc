/*
 * Shows the account-security screen: the user's phone number and, for QQ, WeChat and Sina Weibo,
 * whether each account is linked, and lets the user link or unlink each one. onCreate fetches the
 * binding flags from the repository, and showInfo turns them into labels and click handlers. Each
 * link path gets an openId from the platform SDK into ShareUtils, then bind sends it to the
 * server, while unBind removes a link. Both update the label and the shared bindData object that
 * the click handlers read, so the next tap picks the opposite action.
 */
package com.brivatec.snowball.ui4.me.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.ApiEmptyResponse
import com.brivatec.snowball.net.ApiSuccessResponse
import com.brivatec.snowball.net.data.BindData
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.android.synthetic.main.activity_safe4.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject

class Safe4Activity : AppCompatActivity() {

    /**
     * Created only once bindSina runs; onActivityResult forwards results to it only when it is
     * non-null.
     */
    private var mWBAPI: IWBAPI? = null
    /**
     * This is the same instance the click handlers in showInfo read, so when bind and unBind flip
     * its flags, the next tap does the other action.
     */
    var bindData: BindData? = null
    /**
     * Stops a second "login_other_wx" observer from being added, which would send one bind request
     * per observer for each event.
     */
    private var wxObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe4)
        initBus()
        initListener()

        val info = SnowApp.instance.mDataRepository.user
        info?.let {
            txtPhoneContent.text = it.phone
        }

        // Any response other than ApiSuccessResponse clears the three labels; since showInfo never
        // runs in that case, they get no click listeners.
        lifecycleScope.launch {
            flow { emit(SnowApp.instance.mDataRepository.bindInfoApi()) }
                .collect {
                    when (it) {
                        is ApiSuccessResponse ->
                            showInfo(it.data)

                        else -> showErrInfo()
                    }
                }
        }
    }

    fun showErrInfo(){
        txtWxContent.text = ""
        txtQQContent.text=""
        txtSinaContent.text=""
    }

    /**
     * Null data changes nothing. Example: wx = 0 shows "绑定", and a tap starts bindWx; after a
     * successful bind, wx becomes 1 on this same object, so the next tap calls unBind with type 2.
     */
    fun showInfo(data: BindData?){
        //绑定0 解绑1
        data?.let {
            bindData = it
            txtWxContent.text = if (it.wx == 0) "绑定" else "解绑"
            txtQQContent.text = if (it.qq == 0) "绑定" else "解绑"
            txtSinaContent.text = if (it.sina == 0) "绑定" else "解绑"

            txtWxContent.setOnClickListener {
                if (data.wx == 0) bindWx()
                else unBind(txtWxContent, 2)
            }
            txtQQContent.setOnClickListener {
                if (data.qq == 0) bindQQ()
                else unBind(txtQQContent, 1)
            }
            txtSinaContent.setOnClickListener {
                if (data.sina == 0) bindSina()
                else unBind(txtSinaContent, 3)
            }
        }
    }


    private fun initBus() {
        // Updates the phone label whenever another screen posts a new number under "refreshPhone",
        // for as long as this activity's lifecycle lets the observer receive it.
        LiveEventBus.get().with("refreshPhone", String::class.java)
            .observe(this, Observer {
                txtPhoneContent.text = it
            })
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }

        txtPhone.setOnClickListener {
            Safe4BindPhoneActivity.start(this)
        }

        txtPass.setOnClickListener {
            Safe4PwdActivity.start(this)
        }
    }

    fun bindQQ() {
        // On completion the response JSON must hold both "openid" and "access_token", because
        // JSONObject.get throws otherwise; both values go into ShareUtils before bind sends the
        // openid with type 1.
        Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
            .login(this, "get_simple_userinfo", object : IUiListener {
                override fun onComplete(response: Any?) {
                    ShareUtils.openId = JSONObject(response.toString()).get("openid").toString()
                    ShareUtils.accessToken = JSONObject(response.toString()).get("access_token").toString()
                    bind(txtQQContent, 1, ShareUtils.openId)
                }

                override fun onCancel() {
                    niceToast("cancel")
                }

                override fun onError(error: UiError?) {
                    error?.errorMessage?.toString()?.let { niceToast(it) }
                }
            })
    }

    fun bindWx() {
        if (!wxObserved) {
            wxObserved = true
            // The bind uses whatever ShareUtils.openId holds when the event arrives, not its value
            // when bindWx was called.
            LiveEventBus.get().with("login_other_wx").observe(this, Observer {
                bind(txtWxContent, 2, ShareUtils.openId)

            })
        }
        ShareUtils.getWxToken(this)
    }

    fun bindSina() {
        val authInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            "YOUR_WEIBO_SECRET"
        )
        // Each tap builds a new API object and registers it before authorizing; on success, the
        // token's uid becomes the openId sent with type 3.
        mWBAPI = WBAPIFactory.createWBAPI(this)
        mWBAPI?.registerApp(this, authInfo)

        mWBAPI?.authorize(object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken) {
                ShareUtils.openId = token.uid
                ShareUtils.accessToken = token.accessToken
                bind(txtSinaContent, 3, ShareUtils.openId)
            }

            override fun onCancel() {
                niceToast("微博授权取消")
            }

            override fun onError(error: com.sina.weibo.sdk.common.UiError) {

                niceToast("微博授权出错")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is passed to the Tencent SDK, with a listener that ignores the
        // outcome.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
                override fun onComplete(response: Any?) {
                }

                override fun onCancel() {
                }

                override fun onError(error: UiError?) {
                }

            })
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Every result also reaches the Weibo API once bindSina has created it.
        mWBAPI?.authorizeCallback(requestCode, resultCode, data)
    }

    /**
     * ApiEmptyResponse counts as success: the label switches to "解绑" and the matching flag becomes
     * 1, and any type other than 1 or 2 sets the sina flag. Any other response shows its msg as a
     * toast and leaves the flags unchanged.
     */
    private fun bind(view: TextView, type: Int, openid: String) {
        lifecycleScope.launch {
            flow { emit(SnowApp.instance.mDataRepository.bindActionApi(type, openid)) }
                .collect {
                    when (it) {
                        is ApiEmptyResponse -> {
                            view.text = "解绑"
                            //1 qq, 2 wx, 3 sina
                            if (type == 1) bindData?.qq = 1
                            else if (type == 2) bindData?.wx = 1
                            else bindData?.sina = 1
                        }

                        else -> {
                            niceToast(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Mirrors bind: on ApiEmptyResponse the label becomes "绑定" and the flag goes back to 0, again
     * treating any type other than 1 or 2 as Sina.
     */
    fun unBind(view: TextView, type: Int) {

        lifecycleScope.launch {
            flow { emit(SnowApp.instance.mDataRepository.unBindActionApi(type)) }
                .collect {
                    when (it) {
                        is ApiEmptyResponse -> {
                            view.text = "绑定"
                            //1 qq, 2 wx, 3 sina
                            if (type == 1) bindData?.qq = 0
                            else if (type == 2) bindData?.wx = 0
                            else bindData?.sina = 0
                        }

                        else -> {
                            niceToast(it.msg)
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Opens this screen from the given Context without passing any extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, Safe4Activity::class.java)
            context.startActivity(starter)
        }
    }

}
