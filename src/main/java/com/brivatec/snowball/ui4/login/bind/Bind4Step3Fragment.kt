/*
 * Shows a password entry step for the binding flow, with an icon that switches the password field
 * between masked and plain text. A text watcher on that field enables the register button and
 * swaps its background only while the field holds at least one character. Listeners are wired once
 * in onActivityCreated, and every widget is looked up again through requireView on each use.
 */
package com.brivatec.snowball.ui4.login.bind

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R

class Bind4Step3Fragment : Fragment() {

    /**
     * Tracks whether the password is currently shown in plain text; it starts false, so the first
     * tap on the icon reveals it.
     */
    private var isShow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register4_step_3, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached here because requireView throws IllegalStateException before
        // onCreateView has returned a view.
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivPass3Right).setOnClickListener {
            // The flag is flipped first so that both the transformation and the icon below follow
            // the new state.
            isShow = !isShow
            if (isShow) {
                requireView().findViewById<EditText>(R.id.edtPass).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireView().findViewById<EditText>(R.id.edtPass).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The icon is chosen from the same flag, so after the first tap isShow is true and the
            // "show" image appears.
            requireView().findViewById<ImageView>(R.id.ivPass3Right).setImageResource(if (isShow) R.mipmap.im_login_show else R.mipmap.im_login_hide)
        }
        requireView().findViewById<TextView>(R.id.txtRegisterPass).setOnClickListener {
        }
        requireView().findViewById<EditText>(R.id.edtPass).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0 and disables the button, while typing one
                // character gives 1 > 0 and enables it.
                if (s?.length?:0 > 0) {
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).isEnabled = true
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).setBackgroundResource(R.drawable.shape_round_333333_2)
                } else {
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).isEnabled = false
                    requireView().findViewById<TextView>(R.id.txtRegisterPass).setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
                }
            }
        })
    }

}
