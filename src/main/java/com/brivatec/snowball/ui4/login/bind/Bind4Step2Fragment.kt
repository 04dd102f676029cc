/*
 * Collects a six-digit SMS code for the phone number held in BindPhone4Activity's shared fields,
 * shows a 60-second resend countdown, and then submits the code to either bind the phone or log in
 * and register. Digits come in through onNum and onDel, which edit numSb and redraw the six digit
 * boxes through fillNums. The confirm button is enabled only when six digits are present.
 * Resending refreshes the sessionId that the confirm step needs. Countdown subscriptions are held
 * in compositeDisposable and cleared in onDestroy.
 */
package com.brivatec.snowball.ui4.login.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.activity.MainTabActivity
import com.brivatec.snowball.ui4.login.FixInfo4Activity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class Bind4Step2Fragment : Fragment() {

    /**
     * Digits typed so far, in order, never longer than six characters; fillNums draws the screen
     * from it.
     */
    var numSb = ""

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

    /**
     * The view already exists here, so requireView is safe to use; the countdown starts at once,
     * as if a code had just been sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtSubTitle).text =
            "已发送短信验证码至+86 ${BindPhone4Activity.phoneNumber}"
        initTimer()
        initListener()
    }

    /**
     * Removes the last digit, e.g. "1234" becomes "123", then redraws; on an empty string it does
     * nothing.
     */
    fun onDel() {
        if (numSb.isNotEmpty()) {
            // 有值才执行减法
            numSb = numSb.substring(0, numSb.length - 1)
            fillNums()
        }
    }

    /**
     * Appends one digit only while fewer than six are held, so a seventh press is ignored; num is
     * added as its decimal text.
     */
    fun onNum(num: Int) {
        if (numSb.length < 6) {
            numSb = numSb + num.toString()
            fillNums()
        }
    }

    /**
     * Clears all six boxes first so a removed digit does not stay on screen, then fills box i+1
     * from index i. For "123", boxes 1 to 3 show digits, 4 to 6 stay blank, and the button stays
     * disabled with the grey background.
     */
    private fun fillNums() {
        requireView().findViewById<TextView>(R.id.num1).text = ""
        requireView().findViewById<TextView>(R.id.num2).text = ""
        requireView().findViewById<TextView>(R.id.num3).text = ""
        requireView().findViewById<TextView>(R.id.num4).text = ""
        requireView().findViewById<TextView>(R.id.num5).text = ""
        requireView().findViewById<TextView>(R.id.num6).text = ""
        for (i in numSb.indices) {
            if (i == 0) {
                requireView().findViewById<TextView>(R.id.num1).text = numSb[i].toString()
            } else if (i == 1) {
                requireView().findViewById<TextView>(R.id.num2).text = numSb[i].toString()
            } else if (i == 2) {
                requireView().findViewById<TextView>(R.id.num3).text = numSb[i].toString()
            } else if (i == 3) {
                requireView().findViewById<TextView>(R.id.num4).text = numSb[i].toString()
            } else if (i == 4) {
                requireView().findViewById<TextView>(R.id.num5).text = numSb[i].toString()
            } else if (i == 5) {
                requireView().findViewById<TextView>(R.id.num6).text = numSb[i].toString()
            }
        }
        // Only a full six-digit code enables the confirm button and switches it to the dark
        // background.
        if (numSb.length == 6) {
            requireView().findViewById<TextView>(R.id.txtRegisterOk).isEnabled = true
            requireView().findViewById<TextView>(R.id.txtRegisterOk)
                .setBackgroundResource(R.drawable.shape_round_333333_2)
        } else {
            requireView().findViewById<TextView>(R.id.txtRegisterOk).isEnabled = false
            requireView().findViewById<TextView>(R.id.txtRegisterOk)
                .setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
        }
    }

    private fun initListener() {
        // A tap on this area asks the host activity to show input; this cast requires the host to
        // be a BindPhone4Activity.
        requireView().findViewById<ConstraintLayout>(R.id.clPart1).setOnClickListener {
            (activity as BindPhone4Activity).showInput()
        }

        // Restarts the countdown before the request so the resend link is locked while the new
        // code is on its way.
        requireView().findViewById<TextView>(R.id.txtSendRe).setOnClickListener {
            initTimer()
            SnowApp.instance.mDataRepository.getCode(BindPhone4Activity.phoneNumber ?: "", "1")
                .subscribe({
                    if (it.code == 200) {
                        niceContext().niceToast(
                            niceContext().getString(
                                R.string.msg_phone_code,
                                BindPhone4Activity.phoneNumber
                            )
                        )
                        // Keeps the new sessionId, since the confirm handler sends it together
                        // with the code.
                        BindPhone4Activity.sessionId = it.data?.sessionId
                        requireView().findViewById<TextView>(R.id.txtSubTitle).text =
                            "已发送短信验证码至+86 ${BindPhone4Activity.phoneNumber}"
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                }, {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })

        }

        requireView().findViewById<TextView>(R.id.txtRegisterOk).setOnClickListener {
            // Does nothing until a sessionId is known; the code is copied into the shared
            // verifyCode before either request is made.
            BindPhone4Activity.sessionId?.let { id ->
                BindPhone4Activity.verifyCode = numSb
                // TYPE 0 binds the phone to the current account; any other value goes through the
                // login/register call using autoKey and autoId.
                if (BindPhone4Activity.TYPE == 0) {
                    //绑定
                    SnowApp.instance.mDataRepository.bindPhone(
                        BindPhone4Activity.phoneNumber.toString(),
                        BindPhone4Activity.verifyCode.toString(), id
                    )?.subscribe({
                        if (it.code == 200) {
                            it.data?.let {
                                // Stores the returned user as the current user, then closes the
                                // host before moving on to profile editing.
                                SnowApp.instance.mDataRepository.user = it
                                activity?.finish()
                                FixInfo4Activity.start(context!!, 1)
                            }
                        } else {
                            id.niceContext().niceToast(id.niceContext().getString(R.string.error_message))
                        }
                    }, {
                        id.niceContext().niceToast(id.niceContext().getString(R.string.error_network))
                    })

                } else {
                    //登录
                    SnowApp.instance.mDataRepository.loginReigster(
                        BindPhone4Activity.autoKey,
                        BindPhone4Activity.autoId,
                        BindPhone4Activity.phoneNumber.toString(), BindPhone4Activity.verifyCode.toString(), id
                    )?.subscribe({
                        if (it.code == 200) {
                            it.data?.let {
                                SnowApp.instance.mDataRepository.user = it
                                activity?.finish()
                                // regFlag 1 opens profile editing; any other value goes straight
                                // to the main tabs.
                                if (it.regFlag == 1) FixInfo4Activity.start(context!!, 1)
                                else
                                    MainTabActivity.startActivity(context!!)
                            }
                        } else {
                            id.niceContext().niceToast(id.niceContext().getString(R.string.error_message))
                        }
                    }, {
                        id.niceContext().niceToast(id.niceContext().getString(R.string.error_network))
                    })
                }

            }
        }
    }

    /**
     * Each call adds a new countdown. interval(0, 1s) with take(60) emits ticks 0 to 59, so the
     * label reads 60s down to 1s.
     */
    internal fun initTimer() {
        compositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requireView().findViewById<TextView>(R.id.txtSendRe).text =
                    "${if (60 - it.toInt() == 0) 0 else 60 - it.toInt()}s"
                // Keeps the resend link unclickable on every tick; it becomes clickable again only
                // when the sequence completes.
                requireView().findViewById<TextView>(R.id.txtSendRe).isClickable = false
            }, {
            }, {
                // On completion, after 60 ticks, the link is clickable again and shows the resend
                // text.
                requireView().findViewById<TextView>(R.id.txtSendRe).isClickable = true
                requireView().findViewById<TextView>(R.id.txtSendRe).text = "重新发送"
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any running countdowns so their callbacks stop touching this fragment's views.
        this.compositeDisposable.clear()
    }

}
