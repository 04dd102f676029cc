/*
 * Enables the next button only while the field holds exactly 11 characters, checks the trimmed
 * number again on tap, and requests a code with type "1". A 200 reply stores the number and the
 * reply's sessionId on BindPhone4Activity, where later steps can read them, and asks that activity
 * to show step 2. Any other reply or a thrown error only shows a toast, and the user stays on this
 * step.
 */
package com.brivatec.snowball.ui4.login.bind

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

/**
 * Step 1 of binding a phone: the phone number. Sends the code (type "1"), keeps the number and the
 * session id on BindPhone4Activity, then shows step 2.
 */
class Bind4Step1Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout params on the root of the XML are not applied.
        return inflater.inflate(R.layout.fragment_register4_step_1, null)
    }

    /**
     * Runs after onCreateView, so requireView in initListener finds the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        val edtVerify = requireView().findViewById<EditText>(R.id.edtVerify)
        val txtVerifyEnter = requireView().findViewById<TextView>(R.id.txtVerifyEnter)
        edtVerify.addTextChangedListener(object : TextWatcher {
            // Runs after every edit on the raw text, so 11 spaces enable the button too; the tap
            // check below measures again after trimming.
            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only with an 11-digit number.
                if (s != null && s.length == 11) {
                    txtVerifyEnter.isEnabled = true
                    txtVerifyEnter.setBackgroundResource(R.drawable.shape_round_333333_2)
                } else {
                    txtVerifyEnter.isEnabled = false
                    txtVerifyEnter.setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        txtVerifyEnter.setOnClickListener {
            val phone = edtVerify.text.toString().trim()
            // Trimmed first, so a number padded with spaces still passes as 11 characters, while
            // 11 spaces fail as empty.
            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                niceContext().niceToast("手机号输入有误,请重新输入")
                return@setOnClickListener
            }
            SnowApp.instance.mDataRepository.getCode(phone, "1")
                .subscribe({
                    if (it.code == 200) {
                        niceContext().niceToast(niceContext().getString(R.string.msg_phone_code, phone))
                        BindPhone4Activity.phoneNumber = phone
                        // sessionId is null when the reply carries no data and is stored as is;
                        // the as? cast below skips the switch to step 2 when another activity
                        // hosts this fragment.
                        BindPhone4Activity.sessionId = it.data?.sessionId
                        (activity as? BindPhone4Activity)?.showStep2()
                    } else {
                        // A reply other than 200 shows the generic error text, not the server's
                        // message.
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                }, {
                    // Any thrown error shows the same network error text.
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })
        }
    }
}
