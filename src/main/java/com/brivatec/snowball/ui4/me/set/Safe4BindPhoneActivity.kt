/*
 * Binds a phone number to the user's account. The code button checks for an 11-character number,
 * starts a 60-second countdown that locks the button and requests a code, keeping the session id
 * it returns. The confirm button sends the number, the code and that session id. On success the
 * returned data is merged into the repository's user, the phone is posted on the "refreshPhone"
 * event bus channel and the screen closes. Countdown subscriptions are held in a composite
 * disposable that is cleared in onDestroy.
 */
package com.brivatec.snowball.ui4.me.set

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_safe4_bind_phone.*

import java.util.concurrent.TimeUnit

class Safe4BindPhoneActivity : AppCompatActivity() {
    private val compositeDisposable: CompositeDisposable by lazy{ CompositeDisposable()}
    /**
     * Set only by a successful code request; until then the confirm button does nothing.
     */
    var sessionId:String?=null
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Safe4BindPhoneActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe4_bind_phone)
        initListener()
    }


    private fun initListener() {

        ivBack.setOnClickListener {
            finish()
        }
        txt2Content.setOnClickListener {
            // The countdown starts before the request answers, so it runs even when the request
            // fails.
            if (edt1Content.text.toString().isNotEmpty() && edt1Content.text.trim().length==11){
               initTimer()
               SnowApp.getInstance()?.mDataRepository?.getCode(edt1Content.text.toString(),"1")?.subscribe({
                    if (it.code==200){
                        niceToast(niceContext().getString(R.string.msg_phone_code,edt1Content.text.toString()))
                        sessionId=it.data?.sessionId
                    }else{
                        niceToast(it.message)
                    }
                },{
                    it.message?.let{
                        niceToast(it)
                    }
                })
            }else{
                niceToast("手机号输入有误,请重新输入")
            }
            // Focus moves to the code field on every click, including when the number was
            // rejected.
            edt2Content.requestFocus()
        }
        txtOk.setOnClickListener {
            if (edt1Content.text.toString().isNullOrEmpty() || edt1Content.text.trim().length!=11){
                niceToast("手机号输入有误,请重新输入")
                return@setOnClickListener
            }
            if (edt2Content.text.toString().isNullOrEmpty()){
                niceToast("验证码输入有误,请重新输入")
                return@setOnClickListener
            }
            // With no session id yet, the click ends silently with no toast.
            sessionId?.let{
                SnowApp.getInstance()?.mDataRepository?.bindPhone(edt1Content?.text.toString(),edt2Content?.text.toString(),it)?.subscribe({
                    if (it.code==200){
                        it.data?.let{
                            // Replaces the stored user with the result of compaireAndSetData on
                            // the returned data; if there is no stored user, null is assigned.
                            SnowApp.getInstance()?.mDataRepository?.user =SnowApp.getInstance()?.mDataRepository?.user?.compaireAndSetData(it)
                            LiveEventBus.get().with("refreshPhone").postValue(it.phone)
                            niceToast("绑定手机成功")
                            finish()
                        }
                    }else{
                        it.message?.let{
                            niceToast(it)
                        }
                    }
                },{
                    it.message?.let{
                        niceToast(it)
                    }
                })
            }

        }

    }
    fun initTimer(){
        // Ticks 0 through 59, one per second with the first one immediate, then completes and
        // restores the button.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With tick 0 it shows 60s and with tick 59 it shows 1s, so the zero branch is
                // never taken.
                txt2Content.text = "已发送(${if ( (60-it.toInt())==0) 0 else 60-it.toInt()}s)"
                txt2Content.setTextColor(Color.parseColor("#999999"))
                txt2Content.isClickable = false
            }, {

            }, {
                txt2Content.isClickable = true
                txt2Content.setTextColor(Color.parseColor("#528BFF"))
                txt2Content.text = "获取验证码"
            })
        // Kept so that onDestroy can stop the ticks before they touch the views of a finished
        // activity.
        compositeDisposable.add(disposable)

    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
