/*
 * Edits a club's notice and, unlike the name and description editors, saves it through the
 * repository's editClub call before reporting it. start stashes the club in the companion field,
 * onCreate prefills the editor from its notice, and publish validates the text, then sends the
 * stored club fields with only the notice replaced. On a response code of 200 the new notice is
 * posted on "key_member_change_notice" and the screen closes; any other code, or an error, shows a
 * toast and keeps the screen open. The request's Disposable is kept so onDestroy can cancel it,
 * and input is capped at 200 characters.
 */
package com.brivatec.snowball.ui4.club.member

import io.reactivex.disposables.Disposable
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
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubDetailResult

class ClubPubInfoActivity : AppCompatActivity() {

    companion object {
        var clubData: ClubDetailResult.ClubDetailBean? = null

        fun start(context: Context, data: ClubDetailResult.ClubDetailBean) {
            clubData = data
            val intent = Intent(context, ClubPubInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Holds only the latest request; a second tap replaces the reference to the first.
     */
    private var pubRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_pub_info)

        initListener()

        findViewById<EditText>(R.id.edtContent).setText(clubData?.notice)
    }

    override fun onDestroy() {
        // Disposing stops the callbacks from running after the activity is gone.
        pubRequest?.dispose()
        pubRequest = null
        super.onDestroy()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtPub).setOnClickListener {
            val content = findViewById<EditText>(R.id.edtContent).text.toString()
            if (content.isEmpty()) {
                niceToast(this, "请填写公告内容")
                return@setOnClickListener
            }
            // The unchanged check also avoids sending a request that would change nothing.
            if (content == clubData?.notice) {
                niceToast(this, "公告内容没有改动")
                return@setOnClickListener
            }
            //接口
            SnowApp.instance.mDataRepository
                .editClub(
                    clubId = clubData?.clubId.toString(),
                    detail = clubData?.detail,
                    notice = content,
                    clubName = clubData?.clubName,
                    photoHead = clubData?.photoHead,
                    background = clubData?.background,
                ).subscribe({
                    // Success is judged by the code in the response body, not merely by the call
                    // completing; other codes show the server's message.
                    if (it.code == 200) {
                        LiveEventBus.get().with("key_member_change_notice").postValue(content)
                        finish()
                    } else {
                        niceToast(this, it.message)
                    }

                }, {
                    // Failures of the request itself arrive here, and the exception message is
                    // shown.
                    niceToast(this, it.message.toString())
                }).also { task -> pubRequest = task }
        }

        findViewById<EditText>(R.id.edtContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter updates on every edit, including the prefill in onCreate.
                findViewById<TextView>(R.id.txtNum).text = "${s?.length ?: 0}/200"

                if (s != null) {
                    if (s.length > 200) {
                        // Setting the trimmed text re-enters this method with exactly 200
                        // characters, which stops the recursion; e.g. 230 pasted characters become
                        // the first 200.
                        findViewById<EditText>(R.id.edtContent).setText(s.subSequence(0, 200))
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
