/*
 * Hosts a comment input box as its own screen and sends the typed text as a comment on a feed.
 * Callers go through showInputWindow, which stores the InputData in the companion before starting
 * the activity, because the send handler reads that shared field rather than intent extras.
 * Non-blank text goes to commentDynamic with the stored feedId and uid. A 200 reply records the
 * text in InputData.content and posts the object on key_home_comment, while other replies and
 * errors only show toasts. The box closes as soon as the request is subscribed, without waiting
 * for its result.
 */
package com.brivatec.snowball.ui4.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.zhome.widget.IInputAction
import com.brivatec.snowball.ui.zhome.widget.InputWiget

class InputWidgetActivity : AppCompatActivity() {

    companion object{
        /**
         * Shared by every launch; each showInputWindow call overwrites it, and it stays set after
         * the activity finishes.
         */
        var inputData:InputData?=null
        fun showInputWindow(context: Context,data: InputData){
            inputData = data
            context.startActivity(Intent(context,
                InputWidgetActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_widget)

        findViewById<InputWiget>(R.id.input).apply {
            setContentHint("输入评论内容")
            contentText = ""
            visibility = View.VISIBLE
        }

        // Focus is requested from a delayed post rather than directly, so it runs 500 ms after
        // onCreate returns instead of while the view is still being set up.
        window.decorView.postDelayed({
            findViewById<InputWiget>(R.id.input).apply {
                setFocusInput()
            }
        },500)
        findViewById<InputWiget>(R.id.input).apply {
            inputAction = object : IInputAction {
                override fun close() {
                    finish()
                }
            }

            sendBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val edtText = contentText
                    // isNotBlank treats whitespace-only text as empty, which falls through to the
                    // prompt toast.
                    if (edtText.isNotBlank()) {
                        // If no InputData was stored, nothing is sent, but the box is still closed
                        // below.
                        inputData?.apply {
                            SnowApp.instance.mDataRepository.commentDynamic(
                                feedId,
                                null,
                                edtText.toString(),
                                uid,
                                0
                            )
                                .subscribe({
                                    if (it.code == 200) {
                                        this@InputWidgetActivity.niceToast("评论成功")
                                        // The same shared object is updated and then posted, so
                                        // observers receive the feedId, the uid and the sent text
                                        // together.
                                        inputData?.content = edtText
                                        LiveEventBus.get().with("key_home_comment").postValue(inputData)
                                    } else {
                                        this@InputWidgetActivity.niceContext().niceToast(
                                            this@InputWidgetActivity.niceContext().getString(R.string.error_message)
                                        )
                                    }
                                }, {
                                    this@InputWidgetActivity.niceContext().niceToast(
                                        this@InputWidgetActivity.niceContext().getString(R.string.error_network)
                                    )
                                })
                        }
                        closeInput()
                    } else {
                        this@InputWidgetActivity.niceContext().niceToast("请输入评论内容")
                    }
                }
            })

        }
    }
}
