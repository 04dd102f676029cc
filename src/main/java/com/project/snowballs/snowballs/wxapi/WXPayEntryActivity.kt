/*
 * Receives the payment result that WeChat sends back, maps its error code to one of three bus
 * events, and closes. onCreate and onNewIntent both hand the current intent to the SDK, which
 * reports through onReq or onResp on this handler. Both callbacks end in finish.
 */
package com.project.snowballs.snowballs.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat hands a payment's outcome here (the SDK opens `<package>.wxapi.WXPayEntryActivity`).
 * The pay screens wait on the bus: errCode 0 posts "wxpaysuccess", -2 (user cancelled)
 * "wxpaycancel", anything else "wxpayerror".
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, ShareUtils.WX_APP_ID, false)
        // If the SDK does not handle the intent, the screen closes here instead of waiting.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that a later getIntent returns this delivery, not the one that
        // created the screen.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests that come from WeChat are not acted on, and the screen simply closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A null resp gives a null errCode, which matches neither branch, so it posts wxpayerror.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> LiveEventBus.get().with("wxpaysuccess").postValue(true)
            BaseResp.ErrCode.ERR_USER_CANCEL -> LiveEventBus.get().with("wxpaycancel").postValue(true)
            else -> LiveEventBus.get().with("wxpayerror").postValue(true)
        }
        finish()
    }
}
