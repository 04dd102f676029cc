/*
 * Takes the id of an SOS call from its Intent, shows that id, and on the finish button reports the
 * rescue complete to the server. start puts the id in the extra that the lazy sosId field reads
 * back, so both sides must keep the key "sosId". On success the app-wide sosId and sosState go to
 * the idle pair 0 and 2 before the screen closes; a failure only shows the server's or the
 * exception's message and keeps the screen open.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer

/**
 * The SOS call the user is answering (extra `sosId`, by default `SnowApp.sosId`): shows it and
 * closes it once the skier is safe, then posts `refresh_sos`.
 */
class SosHelpActivity : AppCompatActivity() {

    companion object {
        /**
         * The default is read at call time, so start without an id uses whatever sosId SnowApp
         * holds then, 0 included.
         */
        fun start(context: Context, sosId: Int = SnowApp.instance.sosId) {
            context.startActivity(Intent(context, SosHelpActivity::class.java).putExtra("sosId", sosId))
        }
    }

    /**
     * Lazy because the intent is not available at construction; a missing extra gives 0.
     */
    private val sosId by lazy { intent.getIntExtra("sosId", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos_help)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSosHelpState).text = "正在救援 SOS #$sosId"
        findViewById<TextView>(R.id.txtSosHelpFinish).setOnClickListener { finishHelp() }
    }

    @SuppressLint("CheckResult")
    private fun finishHelp() {
        SnowApp.instance.mDataRepository.sosHelpComplete(sosId).subscribe(Consumer {
            if (it.code == 200) {
                // Resets the app-wide call to the idle pair whatever sosId SnowApp held, even when
                // the id answered here came from the caller.
                SnowApp.instance.sosId = 0
                SnowApp.instance.sosState = 2
                niceToast("救援已完成")
                LiveEventBus.get().with("refresh_sos").postValue(true)
                finish()
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }
}
