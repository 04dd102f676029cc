package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.project.snowballs.snowballs.R
import io.reactivex.disposables.CompositeDisposable

/** Sets the account's e-mail address (settings hub row "邮箱"). */
class EmailEditActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EmailEditActivity::class.java))
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_edit)
        val edtEmail = findViewById<EditText>(R.id.edtEmail)
        edtEmail.setText(SnowApp.instance.mDataRepository.user?.email)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSave).setOnClickListener {
            val email = edtEmail.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                niceToast("请输入正确的邮箱")
                return@setOnClickListener
            }
            disposables.add(SnowApp.instance.mDataRepository.safeEmail(email).subscribe({
                if (it.code == 200) {
                    val user = SnowApp.instance.mDataRepository.user
                    if (user != null) {
                        it.data?.let { data -> user.compaireAndSetData(data) }
                        user.email = email
                        SnowApp.instance.mDataRepository.user = user
                    }
                    niceToast("保存成功")
                    finish()
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(it.message)
            }))
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
