/*
 * Shows six message notification switches, loads their state from the data repository and writes
 * the whole set back whenever one is toggled. onCreate reads the push flag and wires the back
 * button, then initData requests the settings for that flag. On success it stores the result in
 * switchData, sets each switch, and only then attaches the toggle listeners. Each listener updates
 * one field of switchData and calls setSwitchApi, which sends all six values with the same push
 * flag.
 */
package com.brivatec.snowball.ui4.me

import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.MessageSetResult
import kotlinx.android.synthetic.main.activity_message_set4.*

class MessageSet4Activity : AppCompatActivity() {

    // Filled only by a successful load, and only read from listeners attached after that
    // assignment, so it is initialized whenever they run.
    private lateinit var switchData: MessageSetResult.MessageSetData

    private var loadRequest: Disposable? = null

    companion object {
        /**
         * Held statically and also passed in the Intent, so onCreate restores it if the process is
         * recreated. start must set it before launching.
         */
        var isPush = false
        fun start(context: Context, push: Boolean) {
            // Set before startActivity so the static value already matches the extra when onCreate
            // runs.
            isPush = push
            context.startActivity(Intent(context, MessageSet4Activity::class.java).putExtra("isPush", push))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra wins, and the static value is only the fallback when the Intent has no such
        // key.
        isPush = intent.getBooleanExtra("isPush", isPush)
        setContentView(R.layout.activity_message_set4)
        initListener()
        initData()
    }

    private fun initData() {
        val disposable = SnowApp.getInstance().mDataRepository.getMessageSwitchApi(isPush)
            .subscribe({
                // Only code 200 applies the data; any other code toasts the server message and
                // attaches no switch listeners.
                if (it.code == 200) {
                    switchData = it.data
                    // A switch is shown as on when the server value is 0
                    switchItem1.isChecked = it.data.fansSwitch == 0
                    switchItem2.isChecked = it.data.laudSwitch == 0
                    switchItem3.isChecked = it.data.officialSwitch == 0
                    switchItem4.isChecked = it.data.replySwitch == 0
                    switchItem5.isChecked = it.data.atSwitch == 0
                    switchItem6.isChecked = it.data.privateSwitch == 0
                    // Listeners are attached after the initial isChecked assignments, so filling
                    // in the loaded state neither toasts nor sends an update.
                    switchItem1.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem1.text}\"")
                        // This is the inverse of the display rule: off stores 1 and on stores 0,
                        // so unchecking the first switch sets fansSwitch to 1 before sending.
                        switchData.fansSwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                    switchItem2.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem2.text}\"")
                        switchData.laudSwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                    switchItem3.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem3.text}\"")
                        switchData.officialSwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                    switchItem4.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem4.text}\"")
                        switchData.replySwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                    switchItem5.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem5.text}\"")
                        switchData.atSwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                    switchItem6.setOnCheckedChangeListener { _, isChecked ->
                        niceToast("${if (isChecked) "打开" else "关闭"}\"${txtItem6.text}\"")
                        switchData.privateSwitch =
                            if (!isChecked) 1 else 0
                        setSwitchApi()
                    }
                } else niceToast(it.message)
            }, {
                niceToast(it.message.toString())
            })
        loadRequest = disposable

    }

    override fun onDestroy() {
        // Stops the load callback from touching views or switchData after the screen is destroyed.
        loadRequest?.dispose()
        super.onDestroy()
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    // Sends all six values from switchData, not just the changed one, so each toggle carries the
    // full state; a success response shows nothing.
    fun setSwitchApi() {
        SnowApp.getInstance().mDataRepository.setMessageSwitchApi(
            isPush,
            switchData.fansSwitch,
            switchData.laudSwitch,
            switchData.officialSwitch,
            switchData.replySwitch,
            switchData.atSwitch,
            switchData.privateSwitch
        ).subscribe({
            if (it.code != 200) niceToast(it.message)
        }, {
            niceToast(it.message.toString())
        })
    }

}
