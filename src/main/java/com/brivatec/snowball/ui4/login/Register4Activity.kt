/*
 * Runs phone registration as three fragment steps that take turns in one container, with the
 * activity moving between them through showStep2 and showStep3. The companion object holds the
 * values gathered along the way. In step 2, digits come from the activity's PassInputView and are
 * passed on to the step-2 fragment. The screen closes on back, or when either of two LiveEventBus
 * keys is posted.
 */
package com.brivatec.snowball.ui4.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.utils.Util
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class Register4Activity : AppCompatActivity() {
    /**
     * These are static, so the values outlive any one activity instance and are shared by all
     * instances.
     */
    companion object {
        var sessionId: String? = null
        var phoneNumber: String? = null
        var verifyCode: String? = null
        var password: String? = null
        var tempCode:String?=""

        /**
         * Clears four fields before launching so a new flow starts without values from an earlier
         * run, while tempCode keeps whatever it held.
         */
        fun start(context: Context) {
            sessionId = null
            phoneNumber = null
            verifyCode = null
            password = null

            context.startActivity(Intent(context, Register4Activity::class.java))
        }
    }

    /**
     * Holds the step-2 fragment so the keypad listener can reach it; it stays null during step 1.
     */
    private var fragmentStep2: Register4Step2Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register4)

        // Step 1 is added only on first creation, because after recreation the fragment manager
        // restores the fragment itself. If the restored fragment is step 2, the field is looked up
        // again and the keypad is re-wired.
        if (savedInstanceState == null) {
            showStep1()
        } else {
            fragmentStep2 = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? Register4Step2Fragment
            if (fragmentStep2 != null) showInput()
        }
        initBus()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun initBus() {
        // Observing with this ties both observers to the activity lifecycle, and a post on either
        // key finishes the screen.
        LiveEventBus.get().with("key_phone_login_to")
                .observe(this, Observer {
                    finish()
                })

        LiveEventBus.get().with("key_finish_register")
                .observe(this, Observer {
                    finish()
                })
    }

    private fun showStep1() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, Register4Step1Fragment())
                .commit()
    }

    fun showStep2() {
        // Hides the soft keyboard, since step 2 takes digits from PassInputView instead.
        Util.hideSoftInput(this)

        fragmentStep2 = Register4Step2Fragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragmentStep2!!)
                .commit()
        showInput()
    }

    fun showStep3() {
        // Step 3 does not use the keypad, so it is hidden before the swap.
        findViewById<PassInputView>(R.id.inputView).visibility = View.GONE

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, Register4Step3Fragment())
                .commit()
    }

    fun showInput() {
        // A visible keypad already has its listener, so the method returns without setting it
        // again.
        if (findViewById<PassInputView>(R.id.inputView).visibility == View.VISIBLE) return

        // The safe calls drop key presses while fragmentStep2 is null.
        findViewById<PassInputView>(R.id.inputView).setListener(object : IInputAction {
            override fun onDel() {
                fragmentStep2?.onDel()
            }

            override fun onNum(num: Int) {
                fragmentStep2?.onNum(num)
            }
        })
        findViewById<PassInputView>(R.id.inputView).visibility = View.VISIBLE
    }

    /**
     * Shows a dimmed popup centred on root, sized to the screen width minus 90dp; its confirm
     * button dismisses it and then finishes the activity.
     */
    private fun showTipPop() {

        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_default_window_single)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(this.screenWidth() - this.dpToPx(90))
                //设置弹窗外透明度
                .setDimValue(0.5f)
                //最后不要忘记调用apply()，否则上面的设置都不会应用
                .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "本手机号已有雪团账号，请\n使用手机号登录"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).gravity = Gravity.CENTER
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            finish()
        }
        mJubaoPop.showAtAnchorView(
                findViewById<ConstraintLayout>(R.id.root),
                YGravity.CENTER,
                XGravity.CENTER,
                0,
                0
        )
    }
}
