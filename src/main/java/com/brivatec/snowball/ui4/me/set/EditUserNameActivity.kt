/*
 * Edits the nickname and hands it back to EditUser4Activity over LiveEventBus rather than saving
 * it itself. The field starts with the cached nickname, a clear icon follows whether the field has
 * text, and the publish button checks the input, posts it under the shared key and closes. The
 * receiving screen performs the upload.
 */
package com.brivatec.snowball.ui4.me.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast

import kotlinx.android.synthetic.main.activity_edit_user_name.*

class EditUserNameActivity :AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EditUserNameActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_name)
        initListener()
        // Runs after initListener, so the text watcher already sees this prefill and shows the
        // clear icon when a nickname exists.
        edtContent.setText(SnowApp.instance.mDataRepository.user?.nickName)
    }

    private fun initListener() {
        ivClose.setOnClickListener {
            edtContent.setText("")
        }
        ivBack.setOnClickListener {
            finish()
        }

        txtPub.setOnClickListener {
            val content = edtContent.text.toString()
            // Only an empty string is refused; the text is not trimmed, so spaces count as
            // content.
            if(content.isEmpty()){
                niceToast("请填写昵称")
                return@setOnClickListener
            }

            val myNickName = SnowApp.instance.mDataRepository.user?.nickName
            // The unchanged check is skipped when no user is cached, so any non-empty text is then
            // posted.
            myNickName?.let {
                if(content == myNickName){
                    niceToast("昵称没有改动")
                    return@setOnClickListener
                }
            }
            // The key must match the one observed in EditUser4Activity, which sets the label and
            // uploads. The value is posted before finish so it waits for that screen to resume.
            LiveEventBus.get()
                .with("key_member_change_name")
                .postValue(content)
            finish()
        }

        edtContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0 and hides the icon.
                if((s?.length ?: 0) > 0){
                    ivClose.visibility = View.VISIBLE
                }else{
                    ivClose.visibility = View.GONE
                }
            }
        })
    }

}
