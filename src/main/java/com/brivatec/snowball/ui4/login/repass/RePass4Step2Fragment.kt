/*
 * Collects a six-digit SMS verification code for the password reset and runs a 60-second resend
 * countdown. Digits arrive through onNum and onDel, which edit numSb and then redraw the six boxes
 * and the confirm button through fillNums. The resend button restarts the countdown and requests a
 * new code, storing the returned sessionId on RePassActivity. The confirm button copies numSb to
 * RePassActivity.verifyNum and asks the activity for step 3. All Rx subscriptions share
 * compositeDisposable, which is cleared when the view is destroyed.
 */
package com.brivatec.snowball.ui4.login.repass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class RePass4Step2Fragment : Fragment() {

    /**
     * Digits entered so far, most recent last; onNum keeps its length at six or fewer.
     */
    private var numSb = ""
    /**
     * Holds the countdown and code-request subscriptions; clear() leaves the container usable, so
     * later add calls still take effect.
     */
    val compositeDisposable by lazy { CompositeDisposable() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_repass_step_2, null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtSubTitle).text = "已发送短信验证码至+86 ${RePassActivity.phoneNum}"
        // The countdown starts as soon as the screen appears, so resend is blocked for the first
        // 60 seconds.
        initTimer()
        initListener()
    }

    fun onDel() {
        if (numSb.isNotEmpty()) {
            // Drops the last digit, so "1234" becomes "123"; the empty check keeps substring from
            // getting an end index of -1.
            numSb = numSb.substring(0, numSb.lastIndex)
            fillNums()
        }
    }

    fun onNum(num: Int) {
        // A seventh digit is ignored, so the string never has more digits than there are boxes.
        if (numSb.length < 6) {
            numSb += num.toString()
            fillNums()
        }
    }

    private fun fillNums() {
        // All boxes are blanked first so that a box emptied by onDel does not keep its old digit.
        requireView().findViewById<TextView>(R.id.num1).text = ""
        requireView().findViewById<TextView>(R.id.num2).text = ""
        requireView().findViewById<TextView>(R.id.num3).text = ""
        requireView().findViewById<TextView>(R.id.num4).text = ""
        requireView().findViewById<TextView>(R.id.num5).text = ""
        requireView().findViewById<TextView>(R.id.num6).text = ""
        // Copies each digit into the box at the same position; for "123", boxes 1 to 3 show 1, 2
        // and 3 and boxes 4 to 6 stay blank.
        for (index in 0 until numSb.length) {
            if (index == 0) {
                requireView().findViewById<TextView>(R.id.num1).text = numSb[index].toString()
            } else if (index == 1) {
                requireView().findViewById<TextView>(R.id.num2).text = numSb[index].toString()
            } else if (index == 2) {
                requireView().findViewById<TextView>(R.id.num3).text = numSb[index].toString()
            } else if (index == 3) {
                requireView().findViewById<TextView>(R.id.num4).text = numSb[index].toString()
            } else if (index == 4) {
                requireView().findViewById<TextView>(R.id.num5).text = numSb[index].toString()
            } else if (index == 5) {
                requireView().findViewById<TextView>(R.id.num6).text = numSb[index].toString()
            }
        }

        // Confirm is enabled, with the dark background, only when all six digits are present.
        if (numSb.length == 6) {
            requireView().findViewById<TextView>(R.id.txtRegisterOk).isEnabled = true
            requireView().findViewById<TextView>(R.id.txtRegisterOk).setBackgroundResource(R.drawable.shape_round_333333_2)
        } else {
            requireView().findViewById<TextView>(R.id.txtRegisterOk).isEnabled = false
            requireView().findViewById<TextView>(R.id.txtRegisterOk).setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
        }
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.txtSendRe).setOnClickListener {

            // Restarts the countdown before the request, so resend stays blocked while the new
            // code is fetched.
            initTimer()
            // A null phone number is sent as an empty string.
            compositeDisposable.add(SnowApp.instance.mDataRepository.getCode(RePassActivity.phoneNum ?: "", "2")
                    .subscribe({
                        if (it.code == 200) {
                            niceContext().niceToast(niceContext().getString(R.string.msg_phone_code, RePassActivity.phoneNum))
                            // Step 3 sends this sessionId with the code, and the confirm button
                            // here does nothing while it is null.
                            RePassActivity.sessionId = it.data?.sessionId
                            requireView().findViewById<TextView>(R.id.txtSubTitle).text = "已发送短信验证码至+86 ${RePassActivity.phoneNum}"
                        } else {
                            niceContext().niceToast(niceContext().getString(R.string.error_message))
                        }
                    }, {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    }))
        }

        requireView().findViewById<TextView>(R.id.txtRegisterOk).setOnClickListener {
            // While no sessionId is stored, the click is ignored and the flow does not advance.
            if (RePassActivity.sessionId != null) {
                RePassActivity.verifyNum = numSb
                (activity as RePassActivity).showStep3()
            }
        }
    }

    fun initTimer() {
        // interval emits 0, 1, ..., 59, one per second, starting without delay, and take(60)
        // completes after the sixtieth tick, which runs the completion handler that re-enables
        // resend.
        compositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The label counts down from the tick number, so tick 0 shows "60s" and tick
                    // 59 shows "1s".
                    requireView().findViewById<TextView>(R.id.txtSendRe).text = "${60 - it.toInt()}s"
                    requireView().findViewById<TextView>(R.id.txtSendRe).isClickable = false
                }, {

                }, {
                    requireView().findViewById<TextView>(R.id.txtSendRe).isClickable = true
                    requireView().findViewById<TextView>(R.id.txtSendRe).text = "重新发送"
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the countdown before the view is gone, because its callbacks call
        // requireView, which throws when there is no view.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()

    }
}
