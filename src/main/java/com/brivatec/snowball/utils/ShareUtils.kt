package com.brivatec.snowball.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * Sharing to WeChat (chat or moments, web page or mini program), QQ and Weibo, and the WeChat
 * sign-in request whose answer (through the wxapi entry screen) fills [openId] and [accessToken].
 */
object ShareUtils {
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"

    /** The signed-in third-party account (QQ, WeChat or Weibo) and its token. */
    var openId: String = ""
    var accessToken: String = ""

    private var wxApi: IWXAPI? = null

    private fun wx(context: Context): IWXAPI {
        return wxApi ?: WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, true).also {
            it.registerApp(WX_APP_ID)
            wxApi = it
        }
    }

    fun unregisterWx() {
        wxApi?.unregisterApp()
        wxApi = null
    }

    /** Asks WeChat to sign the user in; the answer arrives at the wxapi entry screen. */
    fun getWxToken(context: Context) {
        val api = wx(context)
        if (!api.isWXAppInstalled) {
            context.niceToast("未安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "snowball_wx_login"
        api.sendReq(req)
    }

    /** Opens the mini program at [path]. */
    fun openMini(context: Context?, path: String) {
        val ctx = context ?: niceContext()
        val req = WXLaunchMiniProgram.Req()
        req.userName = MINI_PROGRAM_ID
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wx(ctx).sendReq(req)
    }

    /**
     * Shares a web page. [platform]: "weixin" (chat), "weixin_circle" (moments), "qq", "sina".
     */
    fun shareWeb(activity: Activity?, url: String, title: String?, des: String?, img: String?, platform: String) {
        val act = activity ?: return
        when (platform) {
            "weixin", "weixin_circle" -> loadThumb(act, img, 150) { thumb ->
                val msg = WXMediaMessage(WXWebpageObject(url))
                msg.title = title ?: ""
                msg.description = des ?: ""
                thumb?.let { msg.thumbData = it }
                val req = SendMessageToWX.Req()
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = msg
                req.scene = if (platform == "weixin") SendMessageToWX.Req.WXSceneSession
                else SendMessageToWX.Req.WXSceneTimeline
                wx(act).sendReq(req)
            }
            "qq" -> shareText(act, "com.tencent.mobileqq", "QQ", url, title, des)
            "sina" -> shareText(act, "com.sina.weibo", "微博", url, title, des)
        }
    }

    /** Hands the link to the QQ or Weibo app through the system share. */
    private fun shareText(act: Activity, pkg: String, appName: String, url: String, title: String?, des: String?) {
        val text = listOfNotNull(title, des, url).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title ?: "")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.setPackage(pkg)
        if (intent.resolveActivity(act.packageManager) == null) {
            act.niceToast("未安装$appName")
            return
        }
        act.startActivity(intent)
    }

    /** Shares a WeChat mini program card; [webUrl] is the page shown where mini programs are not supported. */
    fun shareMini(activity: Activity?, title: String?, des: String?, img: String?, webUrl: String, miniId: String, path: String) {
        val act = activity ?: return
        loadThumb(act, img, 300) { thumb ->
            val mini = WXMiniProgramObject()
            mini.webpageUrl = webUrl
            mini.userName = miniId
            mini.path = path
            mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            val msg = WXMediaMessage(mini)
            msg.title = title ?: ""
            msg.description = des ?: ""
            thumb?.let { msg.thumbData = it }
            val req = SendMessageToWX.Req()
            req.transaction = "miniProgram" + System.currentTimeMillis()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            wx(act).sendReq(req)
        }
    }

    /** Loads [img] as a small JPEG for a WeChat card, then calls [done] (with null if there is none). */
    private fun loadThumb(act: Activity, img: String?, size: Int, done: (ByteArray?) -> Unit) {
        if (img.isNullOrEmpty() || act.isDestroyed) {
            done(null)
            return
        }
        Glide.with(act).asBitmap().load(img).override(size, size).centerCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val out = ByteArrayOutputStream()
                    resource.compress(Bitmap.CompressFormat.JPEG, 85, out)
                    done(out.toByteArray())
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    done(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
