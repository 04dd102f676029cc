/*
 * Shows the audit list screen and lets the user place a phone call after a confirmation popup. The
 * list adapter's button posts on the "key_call_phone" bus key, and the observer here calls
 * callPhoneFun. callPhoneFun stores the number in phoneString. It then either shows the popup at
 * once, if CALL_PHONE is already granted, or requests it and shows the popup from
 * onRequestPermissionsResult. The popup's call row starts an ACTION_CALL intent with the stored
 * number.
 */
package com.brivatec.snowball.ui4.me.msg.audit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class AuditListActivity : AppCompatActivity() {

    /**
     * Assigned by callPhoneFun before either path can reach showPhone; showPhone and the popup's
     * call row both read it.
     */
    private lateinit var phoneString: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_audit_list)



        // The observer is tied to this activity's lifecycle; the posted value is ignored and the
        // fixed number below is passed instead.
        LiveEventBus.get().with("key_call_phone").observe(this, Observer {
            callPhoneFun("13000000000")
        })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }


    companion object {
        fun start(context: Context) {
            val intent: Intent = Intent(context, AuditListActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun callPhoneFun(phone: String) {
        phoneString=phone
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showPhone()
        } else {
            // This request code must match the one checked in onRequestPermissionsResult, which
            // resumes the flow.
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                117
            )
        }
    }

    private fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phone")
        intent.setData(data)
        startActivity(intent)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The popup appears only when every requested permission was granted; an empty result,
            // as from an interrupted request, or a denial leaves the screen unchanged.
            117 -> if (grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }) {
                showPhone()
            }
        }
    }


    private fun showPhone() {
        // Builds a new popup on each call: full screen width, 125 dp high, dims the screen behind
        // it to half, and is closed by a tap outside.
        val mJubaoPop = EasyPopup.create()
            .setContentView(this,R.layout.pop_call)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setHeight(dpToPx(125))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtCall).setText("呼叫 $phoneString")
        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }
        mJubaoPop.findViewById<View>(R.id.clCancel).setOnClickListener { mJubaoPop.dismiss() }
        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.rootView),
            YGravity.ALIGN_BOTTOM,
            XGravity.CENTER,
            0,
            0
        )
    }

}
