/*
 * Shows the final registration step, where the user sets a password. An eye icon switches the
 * field between plain and masked text. A text watcher enables the submit button only while the
 * field is non-empty. Submitting stores the password in Register4Activity and then opens
 * FixInfo4Activity.
 */
package com.brivatec.snowball.ui4.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.project.snowballs.snowballs.R

import kotlinx.android.synthetic.main.fragment_register4_step_3.*

class Register4Step3Fragment : Fragment() {
    // Whether the password is shown as plain text; it starts false, so the first tap reveals it.
    private var isShow = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register4_step_3, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        ivPass3Right.setOnClickListener {
            // Each tap flips the flag, and both the field and the icon are set from it, so they
            // always agree.
            isShow = !isShow
            if (isShow) {
                edtPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                edtPass.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            ivPass3Right.setImageResource(
                if (isShow) R.mipmap.im_login_show else R.mipmap.im_login_hide
            )
        }
        txtRegisterPass.setOnClickListener {
            Register4Activity.password = edtPass.text.toString()
            // Needs the fragment to be attached, since context!! throws otherwise.
            FixInfo4Activity.start(context!!)
        }
        edtPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text counts as length 0 and disables the button; for example,
                // deleting the last character greys it out again.
                if ((s?.length ?: 0) > 0) {
                    txtRegisterPass.isEnabled = true
                    txtRegisterPass.setBackgroundResource(R.drawable.shape_round_333333_2)
                } else {
                    txtRegisterPass.isEnabled = false
                    txtRegisterPass.setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}
