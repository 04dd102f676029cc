package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.project.snowballs.snowballs.R

/**
 * My card (Me tab): the signed-in user's avatar, nickname and the QR code others scan with
 * QrCodeActivity to follow them (a plain code is read there as the account id).
 */
class MyCodeCardActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyCodeCardActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_code_card)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        SnowApp.instance.mDataRepository.user?.let {
            findViewById<ImageView>(R.id.ivAvatar).loadAvatarRound(it.headImage, 32)
            findViewById<TextView>(R.id.txtName).text = it.nickName
            val code = QRCodeWriter().encode(it.accountId, BarcodeFormat.QR_CODE, 400, 400)
            val pixels = IntArray(400 * 400) { i -> if (code[i % 400, i / 400]) Color.BLACK else Color.WHITE }
            findViewById<ImageView>(R.id.ivCode).setImageBitmap(Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888))
        }
    }
}
