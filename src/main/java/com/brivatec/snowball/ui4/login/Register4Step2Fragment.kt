/*
 * Shows the second registration step, where the user enters a six-digit SMS code for the number in
 * Register4Activity.phoneNumber. Digits come in through onNum and onDel and are kept in numSb.
 * fillNums redraws the six boxes and turns the confirm button on or off. A 60-second countdown on
 * txtSendRe blocks resending; a resend restarts it and asks for a new code. Confirming copies the
 * code into Register4Activity and asks the activity for step 3.
 */
package com.brivatec.snowball.ui4.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_register4_step_2.*

import java.util.concurrent.TimeUnit

class Register4Step2Fragment : Fragment() {
    /**
     * Digits entered so far, in order; onNum and onDel keep its length between 0 and 6.
     */
    private var numSb = ""
    /**
     * Holds the countdown and resend subscriptions so that one clear call drops both together.
     */
    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register4_step_2, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        txtSubTitle.text = "已发送短信验证码至+86 ${Register4Activity.phoneNumber}"
        // The countdown starts at once because the subtitle already says a code was sent, so
        // resending is blocked for the first 60 seconds.
        initTimer()
        initListener()
    }

    /**
     * Removes the last digit; when no digits have been entered, nothing changes.
     */
    fun onDel() {
        if (numSb.isNotEmpty()) {
            numSb = numSb.substring(0, numSb.length - 1)
            fillNums()
        }
    }

    fun onNum(num: Int) {
        // A seventh digit is ignored, so the code never grows past six characters.
        if (numSb.length < 6) {
            numSb += num.toString()
            fillNums()
        }
    }

    /**
     * Clears all six boxes, then fills the first numSb.length of them; for "123", boxes 1 to 3
     * show 1, 2 and 3, the rest stay blank, and the button stays disabled.
     */
    private fun fillNums() {
        num1.text = ""
        num2.text = ""
        num3.text = ""
        num4.text = ""
        num5.text = ""
        num6.text = ""
        for (i in 0.until(numSb.length)) {
            if (i == 0) {
                num1.text = numSb[i].toString()
            } else if (i == 1) {
                num2.text = numSb[i].toString()
            } else if (i == 2) {
                num3.text = numSb[i].toString()
            } else if (i == 3) {
                num4.text = numSb[i].toString()
            } else if (i == 4) {
                num5.text = numSb[i].toString()
            } else if (i == 5) {
                num6.text = numSb[i].toString()
            }
        }
        // Only a complete six-digit code enables confirming.
        if (numSb.length == 6) {
            txtRegisterOk.isEnabled = true
            txtRegisterOk.setBackgroundResource(R.drawable.shape_round_333333_2)
        } else {
            txtRegisterOk.isEnabled = false
            txtRegisterOk.setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
        }
    }

    private fun initListener() {
        // The cast requires this fragment to be hosted by Register4Activity.
        clPart1.setOnClickListener {
            (activity as Register4Activity).showInput()
        }

        txtSendRe.setOnClickListener {
            // The countdown restarts before the request is made, so the button is locked whatever
            // the result.
            initTimer()
            compositeDisposable.add(SnowApp.instance.mDataRepository
                .getCode(Register4Activity.phoneNumber ?: "", "1")
                .subscribe({
                    if (it.code == 200) {
                        niceContext().niceToast(
                            niceContext().getString(
                                R.string.msg_phone_code,
                                Register4Activity.phoneNumber
                            )
                        )
                        // Stores the new session id where the confirm handler checks for it.
                        Register4Activity.sessionId = it.data?.sessionId
                        txtSubTitle.text = "已发送短信验证码至+86 ${Register4Activity.phoneNumber}"
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                }, {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }))
        }

        txtRegisterOk.setOnClickListener {
            // Without a session id the click does nothing, even when six digits are entered.
            if (Register4Activity.sessionId != null) {
                Register4Activity.verifyCode = numSb
                (activity as Register4Activity).showStep3()
            }
        }
    }

    /**
     * Ticks at 0, 1, ... 59 seconds, showing 60s down to 1s and keeping txtSendRe unclickable;
     * after the sixtieth tick, completion makes it clickable again and restores the resend label.
     */
    fun initTimer() {
        compositeDisposable.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    txtSendRe.text =
                        "${if (60 - it.toInt() == 0) 0 else 60 - it.toInt()}s"
                    txtSendRe.isClickable = false
                }, {
                }, {
                    txtSendRe.isClickable = true
                    txtSendRe.text = "重新发送"
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are gone here; pending work is cleared and the timer restarts with the next view.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
