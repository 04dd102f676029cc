/*
 * Lets the user set a new password after confirming their phone by code. onCreate fills in the
 * phone field from the stored user and wires up the buttons. The send button starts a 60-second
 * countdown and requests a code, and the response stores sessionId. The confirm button checks the
 * fields and submits the phone, code, new password and that sessionId. On success, the returned
 * data is merged into the repository's user and the screen closes.
 */
package com.brivatec.snowball.ui4.me.set

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_safe4_pwd.*
import java.util.concurrent.TimeUnit

class Safe4PwdActivity : AppCompatActivity(){

    /**
     * Set by getCode from the code response and read by getRegister; when the response sets it to
     * null, getRegister returns without sending anything.
     */
    private var sessionId: String? = ""
    /**
     * Holds only the countdown subscription, so onDestroy disposes that alone; the network
     * subscriptions are not added here.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context,Safe4PwdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe4_pwd)
        // run is skipped when no user is stored, which leaves the phone field empty.
        SnowApp.getInstance().mDataRepository.user?.run {
            edtPart3.setText(phone)
        }
        initListener()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
        // The countdown starts before the request is made, so the button is locked even if sending
        // fails.
        txtSend.setOnClickListener {
            if(edtPart3.getText().isNullOrEmpty()){
                niceToast("请输入手机号")
                return@setOnClickListener
            }
            initTimer()
            getCode(edtPart3.getText().toString())
        }
        // Checks run in order and stop at the first failure with a toast: both password fields
        // must be non-empty and equal, then the phone and code fields must be filled.
        txtOk.setOnClickListener {
            val newPwd = edtPart1.text.toString()
            val confirmPwd = edtPart2.text.toString()
            if (newPwd.isEmpty()) {
                niceToast("密码不能为空")
                return@setOnClickListener
            }
            if (confirmPwd.isEmpty()) {
                niceToast("确认密码不能为空")
                return@setOnClickListener
            }
            if (newPwd != confirmPwd) {
                niceToast("两次密码输入不同,请重新输入")
                return@setOnClickListener
            }
            if(edtPart3.getText().isNullOrEmpty()){
                niceToast("请输入手机号")
                return@setOnClickListener
            }
            if(edtPart4.getText().isNullOrEmpty()){
                niceToast("请输入验证码")
                return@setOnClickListener
            }
            getRegister(edtPart3.text.toString(), edtPart4.text.toString(), edtPart1.text.toString())
        }
    }

    /**
     * interval emits 0, 1, 2 and so on, and take(60) keeps 60 ticks, so the label counts down from
     * 60s to 1s (tick 59 shows 1s). Completion then unlocks the button and restores its text.
     */
    private fun initTimer() {
        compositeDisposable.add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(60)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            txtSend.text = "已发送(${if (60 - it.toInt() == 0) 0 else (60 - it.toInt())}s)"
                            txtSend.isClickable = false
                        }, {}, {
                            txtSend.isClickable = true
                            txtSend.text = "获取验证码"
                        }))

    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    @SuppressLint("CheckResult")
    fun getCode(phone: String) {
        // On code 200 the sessionId is kept for the later change request. Other codes show the
        // server's message, and stream errors show a fixed failure toast.
        SnowApp.getInstance().mDataRepository.getCode(phone,"3").subscribe({
            if (it.code == 200) {
                val msg = niceContext().getString(R.string.msg_phone_code, phone)
                niceToast(msg)
                sessionId = it.data?.sessionId
            } else {
                niceToast(it.message)
            }
        }, { niceToast("验证码发送失败") })
    }


    @SuppressLint("CheckResult")
    fun getRegister(phone: String, code: String, pwd: String) {
        // Shadows the field with a non-null copy; if it is null, no request is sent and no toast
        // is shown.
        val sessionId = sessionId ?: return
        // If changePwdLogin returns null, nothing is subscribed.
        SnowApp.getInstance().mDataRepository.changePwdLogin(phone,code,pwd,sessionId)
                ?.subscribe({
                    if (it.code == 200) {
                        it.data?.let {
                            // compaireAndSetData merges the returned data into the stored user; if
                            // no user is stored, the user stays null.
                            SnowApp.getInstance().mDataRepository.user = SnowApp.getInstance().mDataRepository.user?.compaireAndSetData(it)
                        }
                        niceToast("修改成功")
                        finish()

                    } else {
                        niceToast(it.message)
                    }
                }, { niceToast("修改失败") })
    }
}
