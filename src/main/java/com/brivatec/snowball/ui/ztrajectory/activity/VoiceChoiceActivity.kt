/*
 * Lists the fixed voices as rows, ticks the one whose realValue matches the stored choice, and on
 * a tap stores that voice, posts it and closes. The stored value is JSON read through Gson; when
 * nothing is stored, Gson returns null and a default VoiceChoiceData is compared instead. Rows are
 * built once in onCreate, so the tick shows the choice as it was when the screen opened.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.mina.VoiceChoiceData
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.tencent.mmkv.MMKV

/**
 * Choosing the voice of the run's broadcasts. The choice is kept under `const_voice_key` (read by
 * the run screens) and posted as `voicechoice` (the voice settings screen saves it on the server).
 */
class VoiceChoiceActivity : AppCompatActivity() {

    /**
     * Each entry is language, description and the value that is stored and compared; only that
     * third value decides the tick.
     */
    private val voices = listOf(
        VoiceChoiceData("普通话", "女声", "xiaoyan"),
        VoiceChoiceData("普通话", "男声", "xiaofeng")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_choice)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val current = Gson().fromJson(
            MMKV.defaultMMKV().decodeString("const_voice_key", ""), VoiceChoiceData::class.java
        ) ?: VoiceChoiceData()
        val list = findViewById<LinearLayout>(R.id.llVoiceList)
        voices.forEach { voice ->
            val row = TextView(this)
            // The tick is appended only on a realValue match, so at most one row carries it when
            // the values differ.
            row.text = voice.name + voice.des + if (voice.realValue == current.realValue) "  ✓" else ""
            row.gravity = Gravity.CENTER_VERTICAL
            row.setTextColor(Color.parseColor("#333333"))
            row.textSize = 15f
            val pad = dpToPx(this, 16)
            row.setPadding(pad, pad, pad, pad)
            row.setOnClickListener { choose(voice) }
            list.addView(row)
        }
    }

    private fun choose(voice: VoiceChoiceData) {
        // Stored before posting, so a receiver of voicechoice that reads const_voice_key already
        // finds the new voice.
        MMKV.defaultMMKV().encode("const_voice_key", Gson().toJson(voice))
        LiveEventBus.get().with("voicechoice", VoiceChoiceData::class.java).postValue(voice)
        finish()
    }
}
