package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.ui.zme.fragment.QrCodeFragment
import com.project.snowballs.snowballs.R

/** Scan a QR code (Me tab): hosts QrCodeFragment, which follows a scanned user or opens a link. */
class QrCodeActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, QrCodeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.qrContainer })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.qrContainer, QrCodeFragment.newInstance()).commit()
        }
    }
}
