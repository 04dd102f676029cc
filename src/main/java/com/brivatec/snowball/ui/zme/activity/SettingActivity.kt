package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui4.me.set.MeSet4Activity
import com.project.snowballs.snowballs.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Real-name verification (opened with realName = true from the verification centre and the Me
 * tab): shows the stored verification, and sends the name and ID-card number. Without the flag
 * the settings hub opens instead.
 */
class SettingActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context, realName: Boolean) {
            if (realName) {
                context.startActivity(Intent(context, SettingActivity::class.java))
            } else {
                MeSet4Activity.start(context)
            }
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtCommit).setOnClickListener { commit() }
        loadState()
    }

    /** Shows the filed verification (name and review state) when there is one. */
    private fun loadState() {
        disposables.add(SnowApp.instance.mDataRepository.getAuthInfo().subscribe({
            val data = it.data
            if (it.code == 200 && data is Map<*, *> && data["realName"] != null) {
                showState(data["verify"].toString().substringBefore("."), data["realName"].toString())
            }
        }, {}))
    }

    /** verify: "1" under review, "2" passed, "3" refused (as the verification centre reads it). */
    private fun showState(verify: String, name: String) {
        val state = when (verify) {
            "1" -> "审核中"
            "2" -> "已认证"
            "3" -> "未通过"
            else -> "未认证"
        }
        findViewById<TextView>(R.id.txtState).text = "$state：$name"
        findViewById<EditText>(R.id.edtRealName).setText(name)
    }

    private fun commit() {
        val name = findViewById<EditText>(R.id.edtRealName).text.toString().trim()
        val card = findViewById<EditText>(R.id.edtCardId).text.toString().trim()
        if (name.isEmpty()) {
            niceToast("请输入真实姓名")
            return
        }
        if (card.length != 15 && card.length != 18) {
            niceToast("请输入正确的身份证号")
            return
        }
        disposables.add(SnowApp.instance.mDataRepository.commitAuthInfo(name, card).subscribe({
            if (it.code == 200) {
                it.data?.let { user ->
                    SnowApp.instance.mDataRepository.user = SnowApp.instance.mDataRepository.user?.compaireAndSetData(user)
                }
                showState(it.data?.verify ?: "1", name)
                niceToast(it.message)
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(it.message)
        }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
