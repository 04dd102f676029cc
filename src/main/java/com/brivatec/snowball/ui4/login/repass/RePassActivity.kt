/*
 * Runs a three-step password reset in one fragment container, advancing when the step fragments
 * call showStep2 and then showStep3. The companion fields are process-wide values shared across
 * the steps, and start clears them before launching. During step 2 an in-layout PassInputView
 * keypad forwards digit and delete presses to the step-2 fragment. Step 3 hides that keypad.
 */
package com.brivatec.snowball.ui4.login.repass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui4.login.IInputAction
import com.brivatec.snowball.ui4.login.PassInputView
import com.brivatec.snowball.utils.Util

class RePassActivity : AppCompatActivity() {

    /**
     * These fields belong to no instance, so they outlive activity recreation and keep their
     * values until start resets them.
     */
    companion object {
        var sessionId: String? = null

        var phoneNum: String? = null

        var verifyNum: String? = null

        var password: String? = null

        /**
         * Clearing all four first means a new reset flow never sees values left from an earlier
         * one.
         */
        fun start(context: Context) {
            sessionId = null
            phoneNum = null
            verifyNum = null
            password = null
            context.startActivity(Intent(context, RePassActivity::class.java))
        }
    }

    private var fragmentStep2: RePass4Step2Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_re_pass)
        // Step 1 is added only on a fresh launch. After recreation the fragment manager restores
        // the current fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showStep1()
        } else {
            // fragmentStep2 is lost with the old instance, so a restored step-2 fragment must be
            // rebound here. Otherwise the keypad listener would forward to nothing. For steps 1
            // and 3 the cast yields null.
            fragmentStep2 = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RePass4Step2Fragment
            if (fragmentStep2 != null) showInput()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun showStep1() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, RePass4Step1Fragment())
            .commit()
    }

    fun showStep2() {
        // The soft keyboard is hidden because step 2 takes digits from the in-layout keypad.
        Util.hideSoftInput(this)
        fragmentStep2 = RePass4Step2Fragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragmentStep2!!)
            .commit()
        // The commit is asynchronous, but the listener reads fragmentStep2 at each press rather
        // than capturing it now.
        showInput()
    }

    fun showStep3() {
        findViewById<PassInputView>(R.id.inputView).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, RePass4Step3Fragment())
            .commit()
    }

    fun showInput() {
        // An already visible keypad is taken to have its listener set, so setup is skipped.
        if (findViewById<PassInputView>(R.id.inputView).visibility == View.VISIBLE) {
            return
        }
        findViewById<PassInputView>(R.id.inputView).setListener(object : IInputAction {
            override fun onNum(num: Int) {
                fragmentStep2?.onNum(num)
            }

            override fun onDel() {
                fragmentStep2?.onDel()
            }
        })
        findViewById<PassInputView>(R.id.inputView).visibility = View.VISIBLE
    }

}
