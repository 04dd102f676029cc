/*
 * Shows two switches that start off; toggling one only toasts the new state with its label text,
 * and nothing is stored or sent.
 */
package com.brivatec.snowball.ui4.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import kotlinx.android.synthetic.main.activity_net_set4.*

class NetSet4Activity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NetSet4Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_set4)
        initListener()
        initData()
    }

    private fun initData() {
        // Runs after initListener, so clearing a switch that was checked would fire its toast,
        // while a switch that is already off fires no listener.
        switchItem1.isChecked = false
        switchItem2.isChecked = false
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
        switchItem1.setOnCheckedChangeListener { _, isChecked ->
            niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem1.text}\"")
        }
        switchItem2.setOnCheckedChangeListener { _, isChecked ->
            niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem2.text}\"")
        }
    }
}
