/*
 * Hosts a three-step phone-binding flow in one fragment container, adding step 1 on first creation
 * and swapping in later steps when showStep2 and showStep3 are called on it. The companion object
 * holds flow values that live for the whole process and are reset by start before each launch.
 * During step 2 a custom keypad is made visible and forwards digits and deletions to the step-2
 * fragment, and it is hidden again for step 3. Any event posted on the "key_finish_register" bus
 * closes the screen.
 */
package com.brivatec.snowball.ui4.login.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui4.login.IInputAction
import com.brivatec.snowball.ui4.login.PassInputView
import com.brivatec.snowball.utils.Util
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class BindPhone4Activity : AppCompatActivity() {

    companion object {
        /**
         * These are static fields, so each new flow would otherwise see values left by an earlier
         * one; start clears the phone, session and code.
         */
        var autoKey = ""
        var autoId = ""
        var phoneNumber: String? = null
        var sessionId: String? = null
        var verifyCode: String? = null
        var TYPE = 0
        fun start(context: Context, type: Int, key: String? = "", aid: String? = "") {
            TYPE = type
            // A null key or id passed in is stored as an empty string.
            autoKey = key ?: ""
            autoId = aid ?: ""
            sessionId = null
            phoneNumber = null
            verifyCode = null
            val intent = Intent(context, BindPhone4Activity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Kept so the keypad callbacks can reach step 2; while it is null, the safe calls ignore key
     * presses.
     */
    private var fragmentStep2: Bind4Step2Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone4)
        // Only on first creation; after recreation the fragment manager restores the container's
        // fragment, and adding step 1 again would stack a second fragment.
        if (savedInstanceState == null) {
            showStep1()
        } else {
            // A restored step 2 needs the keypad listener set again, because the listener is
            // assigned in code and is not saved with state.
            fragmentStep2 = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? Bind4Step2Fragment
            if (fragmentStep2 != null) showInput()
        }
        initBus()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun initBus() {
        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        LiveEventBus.get().with("key_finish_register")
                .observe(this, Observer<Any> {
                    finish()
                })
    }

    private fun showStep1() {
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, Bind4Step1Fragment()).commit()
    }

    fun showStep2() {
        // Hides the system soft keyboard so it does not cover the custom keypad shown below.
        Util.hideSoftInput(this)
        fragmentStep2 = Bind4Step2Fragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragmentStep2!!).commit()
        showInput()
    }

    fun showStep3() {
        findViewById<PassInputView>(R.id.inputView).isVisible = false
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, Bind4Step3Fragment()).commit()
    }

    fun showInput() {
        // While the keypad is already visible, its listener is left as it is and not replaced.
        if (findViewById<PassInputView>(R.id.inputView).isVisible) return
        findViewById<PassInputView>(R.id.inputView).setListener(object : IInputAction{
            override fun onDel() {
                fragmentStep2?.onDel()
            }

            override fun onNum(num: Int) {
                fragmentStep2?.onNum(num)
            }

        })
        findViewById<PassInputView>(R.id.inputView).isVisible = true
    }

    /**
     * Builds a dimmed popup that does not close on an outside touch, telling the user the number
     * already has an account. Its confirm button dismisses the popup and then finishes the
     * activity.
     */
    private fun showTipPop() {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_default_window_single)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(this.screenWidth() - this.dpToPx(90))
                .setDimValue(0.5f)
                .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).setText("本手机号已有雪团账号，请\n使用手机号登录")
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).gravity = Gravity.CENTER
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setText("确定")
        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            finish()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root),
            YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

}
