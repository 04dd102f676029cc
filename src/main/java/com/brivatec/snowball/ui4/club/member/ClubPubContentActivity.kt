/*
 * Lets the user edit a club's description and hands the edited text to whatever subscribes to the
 * "key_member_change_content" LiveEventBus channel; it sends no request itself. start stores the
 * club in the companion field before launching, and onCreate reads it to prefill the editor, so
 * the field must be set before the activity is created. Publishing requires text that is non-empty
 * and differs from the stored detail, then posts it and closes. A text watcher keeps a live
 * counter and caps input at 800 characters.
 */
package com.brivatec.snowball.ui4.club.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubDetailResult

class ClubPubContentActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared through the companion rather than Intent extras, so it stays set after the screen
         * closes until the next start call overwrites it.
         */
        var clubData: ClubDetailResult.ClubDetailBean? = null

        fun start(context: Context, data: ClubDetailResult.ClubDetailBean) {
            clubData = data
            val intent = Intent(context, ClubPubContentActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_pub_content)

        // Listeners are attached before the prefill, so setting the stored text fires the watcher
        // and sets the counter at once, e.g. a 30-character detail shows "30/800".
        initListener()

        findViewById<EditText>(R.id.edtContent).setText(clubData?.detail)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtPub).setOnClickListener {
            val content = findViewById<EditText>(R.id.edtContent).text.toString()
            if (content.isEmpty()) {
                niceToast(this, "请填写简介内容")
                return@setOnClickListener
            }
            // With no club stored this compares against null, so any non-empty text passes.
            if (content == clubData?.detail) {
                niceToast(this, "简介内容没有改动")
                return@setOnClickListener
            }
            // Only passes the edit on; saving it is up to the subscriber.
            LiveEventBus.get().with("key_member_change_content").postValue(content)
            finish()
        }

        findViewById<EditText>(R.id.edtContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.txtNum).text = "${s?.length ?: 0}/800"

                if (s != null) {
                    if (s.length > 800) {
                        // Replacing the text re-enters afterTextChanged with exactly 800
                        // characters, so this check fails and the recursion ends; pasting up to
                        // 820 keeps the first 800.
                        findViewById<EditText>(R.id.edtContent).setText(s.subSequence(0, 800))
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }
}
