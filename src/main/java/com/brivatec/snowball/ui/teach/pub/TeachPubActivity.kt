/*
 * Lets the user pick a video, choose a label from a server-provided list and upload the video. A
 * video chosen in VideoSelectActivity comes back over LiveEventBus under the "selectvido" key. The
 * observer stores it in selectVideo and swaps the add tile for a cover preview, and tapping that
 * cover plays the video. Tapping the location row fetches labels into an action sheet, whose
 * choice sets mTag and the shown text. The publish button uploads only once both selectVideo and
 * mTag are set, and it reports the outcome by toast.
 */
package com.brivatec.snowball.ui.teach.pub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPicInset
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.VideoLabelResult
import com.brivatec.snowball.ui.activity.VideoSelectActivity
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui.widget.photo.EntityVideo
import com.brivatec.snowball.ui.zpublish.act.VideoPlayActivity

class TeachPubActivity : AppCompatActivity() {
    /**
     * Set only by the bus observer and null until a video arrives, which keeps the cover tap and
     * the publish button inert.
     */
    private var selectVideo: EntityVideo? =  null
    /**
     * Label picked from the action sheet; it stays null until the user picks one, so publishing
     * needs a label pick first.
     */
    private var mTag : VideoLabelResult.VideoLabelData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_pub)
        initBus()
        initListener()
    }

    private fun initBus() {
        LiveEventBus.get()
                .with("selectvido", EntityVideo::class.java).observe(this, Observer<EntityVideo> {
                    selectVideo = it
                    findViewById<ImageView>(R.id.videoCover).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.videoCover).loadPicInset(it.path)
                    // Hides the add tile once a video is chosen, so the cover preview takes its
                    // place.
                    findViewById<FrameLayout>(R.id.clickPub).visibility = View.GONE
                })
    }

    private fun initListener() {
        findViewById<FrameLayout>(R.id.clickPub).setOnClickListener {
            // The picked video comes back through the bus observer in initBus rather than as an
            // activity result.
            VideoSelectActivity.start(this,true)
        }

        findViewById<ImageView>(R.id.videoCover).setOnClickListener {
            if (selectVideo!=null){
                val intent = Intent(this, VideoPlayActivity::class.java)
                // The player reads the file path from the "pathVideo" extra.
                intent.putExtra("pathVideo",selectVideo?.path)
                startActivity(intent)
            }
        }

        findViewById<ConstraintLayout>(R.id.clickLocation).setOnClickListener {
            showVideoTag()
        }

        findViewById<TextView>(R.id.txtPub).setOnClickListener {
            // A tap with either the label or the video missing does nothing and shows no message.
            if (mTag!=null && selectVideo!=null){
                SnowApp.instance.mDataRepository.uploadVideoApi(selectVideo?.path!!).subscribe({
                    // Only code 200 counts as success; any other code shows the server's message,
                    // and a null message shows nothing.
                    if (it.code == 200) {
                        this.niceToast("视频发送成功:${it.data}")
                    } else {
                        it.message?.let { message -> niceContext().niceToast(message) }
                    }
                }, {
                    // Request or stream errors land here; an error without a message shows no
                    // toast.
                    it.message?.let { message -> niceContext().niceToast(message) }
                })
            }
        }
    }

    private fun showVideoTag() {
        // Labels are fetched again on every tap of the location row rather than cached.
        SnowApp.mInstance.mDataRepository.label.subscribe(
            { (code, message, data) ->
                if (code != 200) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else {
                    if (data.isEmpty()) {
                        // An empty label list opens no sheet and gives the user no feedback.
                        return@subscribe
                    }
                    val dialog = ActionSheetDialog(this)
                    for (i in data.indices) {
                        // The name and index are captured per loop pass, so each item sets its own
                        // label: with labels [A, B], tapping the second item sets mTag to data[1]
                        // and the text to "B". The listener's index argument is not used.
                        val name = data[i].name
                        val labelItem = ActionSheetDialog.SheetItem(data[i].name, ActionSheetDialog.SheetItemColor.Black,
                            object : ActionSheetDialog.OnSheetItemClickListener {
                                override fun onClick(index: Int) {
                                    mTag = data[i]
                                    (findViewById<View>(R.id.tvLocation) as TextView).text = name
                                }
                            })
                        dialog.addSheetItem(labelItem)
                    }
                    // The sheet is built and shown only after all items have been added.
                    dialog.builder().show()
                }
            },
            {
                Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        )
    }
}
