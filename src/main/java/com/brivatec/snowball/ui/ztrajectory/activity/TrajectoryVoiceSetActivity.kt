/*
 * Lets the user change voice announcement settings stored on the server. onCreate loads the
 * current settings, then fills the voice label and seven switches from them. Only then are the
 * switch listeners and the voice row wired, so nothing is sent before the data arrives. Each
 * toggle, and each voice choice arriving over the event bus, goes through setCheckApi, which sends
 * one named parameter as 0 or 1. On success it caches the returned settings as JSON in MMKV, and
 * failures show the server message or a network error toast.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.mina.VoiceChoiceData
import com.brivatec.snowball.net.data.VoiceSetResult
import com.brivatec.snowball.ui.base.BaseActivity
import com.tencent.mmkv.MMKV

import io.reactivex.functions.Consumer

class TrajectoryVoiceSetActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_trajectory_voice_set
    }


    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSetData()
        initBus()
        initListener()
    }

    /**
     * Observes the voicechoice channel with this activity as lifecycle owner, so updates stop once
     * it is destroyed. The label becomes name followed by des, and the voice parameter is sent as
     * 1 only when realValue is exactly xiaoyan, otherwise 0.
     */
    private fun initBus() {
        LiveEventBus.get()
            .with("voicechoice", VoiceChoiceData::class.java)
            .observe(this, Observer {
                findViewById<TextView>(R.id.txtVoiceType).text = it.name+it.des
                //语音
                setCheckApi("voice",if (it.realValue=="xiaoyan") 1 else 0)
            })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    /**
     * A reply with code 200 fills the screen. Any other code shows its message and leaves the
     * switches unset and the voice row unclickable, and a stream error shows the network error
     * string.
     */
    private fun initSetData() {
        SnowApp.instance.mDataRepository.voiceSet
            .subscribe(Consumer<VoiceSetResult> {
                if (it.code == 200){
                    initData(it.data)
                }
                else {
                    niceToast(it.message)
                }
            }, Consumer {
                niceToast(niceString(R.string.error_network))
            })
    }

    /**
     * Each switch is checked only when its field equals 1. isChecked is set inside apply before
     * the listener is attached, so loading the state sends no request. For example, a maxSpeed of
     * 1 checks switchItem4, and unchecking it later sends maxSpeed with value 0.
     */
    private fun initData(data: VoiceSetResult.Data) {
        // A voice of 1 picks the first label, and any other value picks the second.
        findViewById<TextView>(R.id.txtVoiceType).text=if (data.voice==1) "普通话女声" else "普通话男声"
        findViewById<ConstraintLayout>(R.id.cl1).setOnClickListener {
            startActivity(Intent(this,VoiceChoiceActivity::class.java))
        }
        findViewById<SwitchCompat>(R.id.switchItem2).apply {
            isChecked = data.curDist==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("curDist",if (isChecked) 1 else 0)
        }
        findViewById<SwitchCompat>(R.id.switchItem3).apply {
            isChecked = data.curTime==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("curTime",if (isChecked) 1 else 0)
        }

        findViewById<SwitchCompat>(R.id.switchItem4).apply {
            isChecked = data.maxSpeed==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("maxSpeed",if (isChecked) 1 else 0)
        }
        findViewById<SwitchCompat>(R.id.switchItem5).apply {
            isChecked = data.maxAlt==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("maxAlt",if (isChecked) 1 else 0)
        }
        findViewById<SwitchCompat>(R.id.switchItem6).apply {
            isChecked = data.maxDrop==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("maxDrop",if (isChecked) 1 else 0)
        }
        findViewById<SwitchCompat>(R.id.switchItem7).apply {
            isChecked = data.maxDist==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("maxDist",if (isChecked) 1 else 0)
        }
        findViewById<SwitchCompat>(R.id.switchItem8).apply {
            isChecked = data.mNum==1
        }.setOnCheckedChangeListener { _, isChecked ->
            setCheckApi("mNum",if (isChecked) 1 else 0)
        }
    }

    /**
     * Callers pass the already mapped 0 or 1, which is sent as a string. Only a code 200 reply
     * overwrites trajectory_set with the whole returned data; a failed call leaves the switch
     * where the user put it and the cache untouched.
     */
    fun setCheckApi(paramStr:String,paramValue:Int){
        SnowApp.instance.mDataRepository
            .setVoiceSet(paramStr, paramValue.toString())
            .subscribe(Consumer<VoiceSetResult> {
                if (it.code == 200){
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode("trajectory_set", SnowApp.instance.gson?.toJson(it.data))
                }
                else {
                    niceToast(it.message)
                }
            }, Consumer {
                niceToast(niceString(R.string.error_network))
            })
    }

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, TrajectoryVoiceSetActivity::class.java))
        }
    }

}
