/*
 * Handles the first password-reset step on one screen. While the user types, a watcher enables and
 * restyles the Next button by the raw text length. On tap, the trimmed number is checked again and
 * a code is requested from the app-wide data repository. Only a reply with code 200 stores the
 * number and session id and moves the host activity on. Any other reply or a failed request just
 * shows a toast and leaves the user on this step.
 */
package com.brivatec.snowball.ui4.login.repass

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

/**
 * Step 1 of resetting the password: the phone number. Sends the reset code (type "2"), keeps the
 * number and the session id on RePassActivity, then shows step 2.
 */
class RePass4Step1Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_repass_step_1, null)

    /**
     * Runs after onCreateView, so requireView() in initListener already has the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        val edtPhone = requireView().findViewById<EditText>(R.id.edtPhone)
        val txtNext = requireView().findViewById<TextView>(R.id.txtNext)
        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only with an 11-digit number.
                if (s != null && s.length == 11) {
                    txtNext.isEnabled = true
                    txtNext.setBackgroundResource(R.drawable.shape_round_333333_2)
                } else {
                    txtNext.isEnabled = false
                    txtNext.setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        txtNext.setOnClickListener {
            val phone = edtPhone.text.toString().trim()
            // The watcher counts untrimmed text, so this recheck matters: " 1234567890" is 11
            // characters and enables Next, but it trims to 10 and is rejected here.
            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                niceContext().niceToast("手机号输入有误,请重新输入")
                return@setOnClickListener
            }
            SnowApp.instance.mDataRepository.getCode(phone, "2")
                    .subscribe({
                        if (it.code == 200) {
                            niceContext().niceToast(niceContext().getString(R.string.msg_phone_code, phone))
                            RePassActivity.phoneNum = phone
                            // data is read null-safely, so sessionId becomes null when the reply
                            // carries no data.
                            RePassActivity.sessionId = it.data?.sessionId
                            (activity as? RePassActivity)?.showStep2()
                        } else {
                            // A non-200 reply shows the generic error string, not the server's
                            // message.
                            niceContext().niceToast(niceContext().getString(R.string.error_message))
                        }
                    }, {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }
    }
}
