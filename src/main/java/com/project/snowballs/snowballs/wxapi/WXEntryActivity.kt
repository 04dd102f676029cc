package com.project.snowballs.snowballs.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.ServerSetting
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * WeChat answers here (the SDK opens `<package>.wxapi.WXEntryActivity`). A sign-in answer
 * (ShareUtils.getWxToken) carries an auth code: it is exchanged for the account's openid and
 * access token, which go into ShareUtils.openId / accessToken before bus "login_other_wx" is posted
 * (LoginActivity and Safe4Activity wait for it). Share answers only close this screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
        const val ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
    }

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, ShareUtils.WX_APP_ID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> getAccessToken(resp.code ?: "")
                BaseResp.ErrCode.ERR_USER_CANCEL -> niceToast("微信授权取消")
                else -> niceToast("微信授权出错")
            }
        }
        finish()
    }

    /** Exchanges the auth code for {access_token, openid}; the answer is handled on the main thread. */
    private fun getAccessToken(code: String) {
        // The one setting (ServerSetting) points this exchange at that server too.
        val host = ServerSetting.server?.let { "http://$it/sns/oauth2/access_token" } ?: ACCESS_TOKEN_URL
        val url = "$host?appid=${ShareUtils.WX_APP_ID}&secret=$WX_APP_SECRET" +
                "&code=$code&grant_type=authorization_code"
        Observable.fromCallable {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                JSONObject(it.body?.string() ?: "{}")
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val openId = it.optString("openid")
                if (openId.isEmpty()) {
                    niceToast("微信授权出错")
                } else {
                    ShareUtils.openId = openId
                    ShareUtils.accessToken = it.optString("access_token")
                    LiveEventBus.get().with("login_other_wx").postValue(true)
                }
            }, {
                niceToast("微信授权出错")
            })
    }
}
