/*
 * Edits a club's name and returns it on the "key_member_change_name" LiveEventBus channel for
 * another screen to save; it sends no request itself. start stores the club in the companion field
 * that onCreate reads to prefill the editor, so it must be set before launch. A clear icon empties
 * the field, and the text watcher shows that icon only while there is text, so it hides itself
 * after clearing. Unlike the other club editors, this one has no character counter or length cap.
 */
package com.brivatec.snowball.ui4.club.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubDetailResult

class ClubPubNameActivity : AppCompatActivity() {

    companion object {
        var clubData: ClubDetailResult.ClubDetailBean? = null

        fun start(context: Context, data: ClubDetailResult.ClubDetailBean) {
            clubData = data
            val intent = Intent(context, ClubPubNameActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_pub_name)

        // The watcher is attached before the prefill, so a non-empty stored name makes the clear
        // icon visible as soon as the screen opens.
        initListener()

        findViewById<EditText>(R.id.edtContent).setText(clubData?.clubName)

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Emptying the text triggers the watcher, which then hides this icon.
            findViewById<EditText>(R.id.edtContent).setText("")
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtPub).setOnClickListener {
            val content = findViewById<EditText>(R.id.edtContent).text.toString()
            if (content.isEmpty()) {
                niceToast(this, "请填写俱乐部名称")
                return@setOnClickListener
            }
            // With no club stored this compares against null, so any non-empty name passes.
            if (content == clubData?.clubName) {
                niceToast(this, "俱乐部名称没有改动")
                return@setOnClickListener
            }
            // Only passes the new name on and closes; saving it is up to the subscriber.
            LiveEventBus.get().with("key_member_change_name").postValue(content)
            finish()
        }

        findViewById<EditText>(R.id.edtContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The icon tracks the text length: one or more characters show it, and zero
                // removes it from the layout.
                if ((s?.length ?: 0) > 0) {
                    findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }
}
