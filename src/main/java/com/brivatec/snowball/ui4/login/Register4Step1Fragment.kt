/*
 * Runs the first registration step: the user enters a phone number, and the confirm button is
 * enabled only while the field holds exactly 11 characters. A click first asks the repository
 * whether the number can register, inside a coroutine flow. If it can, an Rx call requests a
 * verification code. On success, the session id, phone number and code go into Register4Activity's
 * shared static fields, and the activity moves on to step 2. A 400 result opens a popup, and any
 * other result shows the server's message.
 */
package com.brivatec.snowball.ui4.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.ApiEmptyResponse
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.fragment_register4_step_1.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class Register4Step1Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register4_step_1, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        edtVerify.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The length here counts raw characters, including spaces. The click handler
                // therefore checks the trimmed length again.
                if(s != null && s.length == 11){
                    txtVerifyEnter.isEnabled = true
                    txtVerifyEnter.setBackgroundResource(R.drawable.shape_round_333333_2)
                }else{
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
            // For example, ten digits plus a trailing space make 11 characters, so the button is
            // enabled. The trimmed length is 10, though, so the click is rejected here with a
            // toast.
            if(TextUtils.isEmpty(edtVerify.text.toString()) || edtVerify.text.trim().length != 11){
                context?.niceToast("手机号输入有误,请重新输入")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                // The flow emits one value, the verify result, so collect runs once per click.
                flow { emit(SnowApp.instance.mDataRepository.verifyPhoneApi(edtVerify.text.toString())) }
                    .collect {
                        // An empty response is the only result that goes on to request a code.
                        if (it is ApiEmptyResponse) {
                            SnowApp.instance.mDataRepository.getCode(edtVerify.text.toString(), "1")
                                .subscribe({
                                    // The callback can arrive after the view is destroyed.
                                    // Returning early keeps niceContext() and edtVerify from being
                                    // used then.
                                    if (view == null) return@subscribe
                                    if (it.code == 200) {
                                        niceContext().niceToast(niceContext().getString(R.string.msg_phone_code, edtVerify.text.toString()))
                                        // These static fields are shared with later steps. They
                                        // are written before showStep2() so the next step can read
                                        // them.
                                        Register4Activity.sessionId = it.data?.sessionId
                                        Register4Activity.phoneNumber = edtVerify.text.toString()
                                        Register4Activity.tempCode = it.data?.code
                                        (activity as Register4Activity).showStep2()
                                    } else {
                                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                                    }
                                }, {
                                    if (view == null) return@subscribe
                                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                                })
                        } else if (it.code == 400) {
                            // Number already has an account
                            showPop()
                        } else {
                            // Every other verify result shows the message the response carries.
                            niceContext().niceToast(it.msg)
                        }
                    }
            }
        }
    }

    /**
     * Builds a popup that ignores outside touches, dims the background to half, and is 90dp
     * narrower than the screen. Its only button dismisses it.
     */
    fun showPop(){
        var mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_default_window_single)
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth() - dpToPx(context!!, 90))
            .setDimValue(.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "本手机号已有雪团账号，请\n使用手机号登录"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).gravity = Gravity.CENTER
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
        }
        // The popup is centred on the fragment's root view with zero offset.
        mJubaoPop.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
