/*
 * Offers a phone call. Tapping the first item checks the CALL_PHONE permission and requests it if
 * missing. Once the permission is granted, a popup shows the number with a call row and a cancel
 * row. The permission-result callback resumes the same path, so showPhone runs either directly or
 * after a grant. The call row starts ACTION_CALL, which places the call at once instead of opening
 * the dialer.
 */
package com.brivatec.snowball.ui4.me

import android.Manifest
import android.annotation.SuppressLint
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
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class Call4Activity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Call4Activity::class.java))
        }
    }

    /**
     * Both the popup text and callPhone read this one field.
     */
    private var phoneString = "12345678900"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call4)
        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtItem1).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showPhone()
            } else {
                // 117 is the request code that onRequestPermissionsResult matches to resume the
                // flow. After a denial nothing is shown, and a later tap asks again.
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 117)
            }
        }
        findViewById<TextView>(R.id.txtItem2).setOnClickListener {}
    }

    /**
     * The lint suppression applies because the permission is checked by the callers, not here.
     * callPhone is reached only from the popup, which opens only after that check passes.
     */
    @SuppressLint("MissingPermission")
    private fun callPhone(phone: String) {
        // 用intent启动拨打电话
        val intent = Intent(Intent.ACTION_CALL)
        // For example, "12345678900" becomes "tel:12345678900".
        val data = Uri.parse("tel:${phone}")
        intent.data = data
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 117) {
            // The popup needs a non-empty result in which every entry is granted. An interrupted
            // request returns an empty array, and a denial leaves the screen unchanged.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showPhone()
            }
        }
    }

    private fun showPhone() {
        // Each call builds a new popup that spans the full screen width, is 125dp tall and dims
        // the background to 0.5.
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_call)
            //是否允许点击PopupWindow之外的地方消失
            .setFocusAndOutsideEnable(true)
            //允许背景变暗
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(this, 125))
            .setDimValue(0.5f)
            .apply()

        val txtCall = mJubaoPop.findViewById<TextView>(R.id.txtCall)
        txtCall.text = "呼叫 $phoneString"

        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }
        mJubaoPop.findViewById<View>(R.id.txtCancel).setOnClickListener { mJubaoPop.dismiss() }
        // The popup is anchored to the root view, aligned to its bottom edge and centred
        // horizontally, with no offsets.
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
