/*
 * Final step of the password reset, where the user enters a new password and submits it with the
 * phone number, verification code and sessionId that earlier steps stored on RePassActivity. An
 * eye icon switches the field between masked and plain text. A text watcher enables submit only
 * while the field is non-empty. On a 200 response that carries a user, the user is saved in the
 * data repository and the activity closes. Other responses and errors show a toast.
 */
package com.brivatec.snowball.ui4.login.repass

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast

class RePass4Step3Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_repass_step_3, null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    /**
     * True while the password is shown as plain text; it starts false to match the masked field.
     */
    var isShow = false

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivPass3Right).setOnClickListener {
            isShow = !isShow
            if (isShow) {
                // HideReturnsTransformationMethod shows the text as typed, while
                // PasswordTransformationMethod masks every character.
                requireView().findViewById<EditText>(R.id.edtPass).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireView().findViewById<EditText>(R.id.edtPass).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The icon is chosen from isShow after the toggle, so it matches the field's current
            // mode.
            requireView().findViewById<ImageView>(R.id.ivPass3Right).setImageResource(if (isShow) R.mipmap.im_login_show else R.mipmap.im_login_hide)
        }

        requireView().findViewById<TextView>(R.id.txtRegisterPass).setOnClickListener {
            // The password is also kept on RePassActivity next to the other reset fields.
            RePassActivity.password = requireView().findViewById<EditText>(R.id.edtPass).text.toString()
            // toString() turns each nullable field into a String, and a null becomes the text
            // "null". With ?. nothing is subscribed if changePwdLogin returns null.
            SnowApp.instance.mDataRepository.changePwdLogin(RePassActivity.phoneNum.toString(), RePassActivity.verifyNum.toString(), RePassActivity.password.toString(), RePassActivity.sessionId.toString())
                    ?.subscribe({
                        if (it.code == 200) {
                            // A 200 response without data leaves the screen open and shows no
                            // message.
                            it.data?.let { user ->
                                SnowApp.instance.mDataRepository.setUser(user)
                                activity?.finish()
                            }
                        } else {
                            niceContext().niceToast(it.message)
                        }
                    }, {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }


        requireView().findViewById<EditText>(R.id.edtPass).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so the button stays disabled.
                if ((s?.length ?: 0) > 0) {
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).isEnabled = true
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).setBackgroundResource(R.drawable.shape_round_333333_2)
                } else {
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).isEnabled = false
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }
        })

    }

}
