/*
 * Keeps the message-centre rows in step with the server. onResume and the back-stack listener both
 * call loadCenter, which passes a 200 reply to showCenter, and showCenter hands each category to
 * showRow. showList opens a fragment inside the in-screen panel and pushes a back-stack entry
 * named by its title. Backing out pops that entry, and once the stack is empty the listener hides
 * the panel and reloads. allRead reloads too after a 200 reply, while failures only show a toast.
 */
package com.brivatec.snowball.ui4.me.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.MessageDataCenterResult
import com.brivatec.snowball.ui4.me.ListFans4Activity
import com.brivatec.snowball.ui4.me.MessageSet4Activity
import com.brivatec.snowball.ui4.me.msg.audit.AuditListActivity
import com.brivatec.snowball.ui4.me.msg.comment.CommentAtListActivity
import com.brivatec.snowball.ui4.me.msg.offic.OfficMsgFragment
import com.brivatec.snowball.ui4.me.msg.system.SystemMsgFragment
import com.brivatec.snowball.ui4.me.msg.sos.SosMsgFragment

/**
 * 消息中心: one row per message category of message/MessageCentor (unread count, last message,
 * time). Likes, comments, fans and reviews open their own screens; official, system, SOS and the
 * like/collect lists open in this screen's list panel. "全部已读" marks everything read
 * (message/allRead) and asks MainTabActivity to recount the badge.
 */
class Message4HomeActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Message4HomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message4_home)
        initListener()
        // Fires on every push and pop; only an empty stack means the last list was closed, so
        // opening a list leaves the panel shown.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                findViewById<View>(R.id.flList).visibility = View.GONE
                // the list just read may have changed the counts
                loadCenter()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadCenter()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // onBackPressed pops the open list's back-stack entry first; with no list open it finishes
        // the activity like ivBack.
        findViewById<ImageView>(R.id.ivListBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivSetting).setOnClickListener {
            MessageSet4Activity.start(this, false)
        }
        findViewById<TextView>(R.id.txtAllRead).setOnClickListener { allRead() }

        findViewById<View>(R.id.clLaud).setOnClickListener { showList("赞和收藏", LikeCollectListFragment()) }
        // Replies and fans open separate activities; returning from them triggers onResume, which
        // reloads the counts.
        findViewById<View>(R.id.clReply).setOnClickListener { startActivity(Intent(this, CommentAtListActivity::class.java)) }
        findViewById<View>(R.id.clFollow).setOnClickListener { startActivity(Intent(this, ListFans4Activity::class.java)) }
        findViewById<View>(R.id.clOfficial).setOnClickListener { showList("官方消息", OfficMsgFragment()) }
        findViewById<View>(R.id.clSystem).setOnClickListener { showList("系统消息", SystemMsgFragment()) }
        findViewById<View>(R.id.clSos).setOnClickListener { showList("求救消息", SosMsgFragment()) }
        findViewById<View>(R.id.clExamine).setOnClickListener { AuditListActivity.start(this) }
    }

    /**
     * The title text doubles as the back-stack entry name, and the panel is made visible before
     * the transaction commits.
     */
    private fun showList(title: String, fragment: Fragment) {
        findViewById<TextView>(R.id.txtListTitle).text = title
        findViewById<View>(R.id.flList).visibility = View.VISIBLE
        // replace plus addToBackStack lets both the back key and ivListBack undo this one
        // transaction, which fires the listener registered in onCreate.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flListContent, fragment)
            .addToBackStack(title)
            .commitAllowingStateLoss()
    }

    private fun loadCenter() {
        SnowApp.instance.mDataRepository.getCenterMessage()
            .subscribe({
                // A non-200 reply shows the server's message and leaves the rows as they were.
                if (it.code == 200) {
                    showCenter(it.data)
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(getString(R.string.error_network))
            })
    }

    private fun showCenter(data: MessageDataCenterResult.MessageData) {
        showRow(data.laudMessage, R.id.txtLaudNum, R.id.txtLaudMsg, R.id.txtLaudTime)
        showRow(data.replyMessage, R.id.txtReplyNum, R.id.txtReplyMsg, R.id.txtReplyTime)
        showRow(data.followMessage, R.id.txtFollowNum, R.id.txtFollowMsg, R.id.txtFollowTime)
        showRow(data.officialMessage, R.id.txtOfficialNum, R.id.txtOfficialMsg, R.id.txtOfficialTime)
        showRow(data.systemMessage, R.id.txtSystemNum, R.id.txtSystemMsg, R.id.txtSystemTime)
        showRow(data.sosMessage, R.id.txtSosNum, R.id.txtSosMsg, R.id.txtSosTime)
        showRow(data.examineMessage, R.id.txtExamineNum, R.id.txtExamineMsg, R.id.txtExamineTime)
    }

    /**
     * Badge example: count 0 hides it, 42 shows "42" and 150 shows "99+"; the text is set even
     * while hidden. An empty last message shows the placeholder instead.
     */
    private fun showRow(msg: MessageDataCenterResult.MsgData, numId: Int, msgId: Int, timeId: Int) {
        val num = findViewById<TextView>(numId)
        num.visibility = if (msg.count > 0) View.VISIBLE else View.GONE
        num.text = if (msg.count > 99) "99+" else msg.count.toString()
        findViewById<TextView>(msgId).text = if (msg.lastMessage.isEmpty()) "暂无消息" else msg.lastMessage
        findViewById<TextView>(timeId).text = msg.messageTime
    }

    private fun allRead() {
        SnowApp.instance.mDataRepository.setMsgReadApi()
            .subscribe({
                if (it.code == 200) {
                    niceToast("已全部标为已读")
                    // The counts are fetched again rather than the badges being zeroed locally.
                    loadCenter()
                    // MainTabActivity recounts the unread messages and redraws the Me-tab badge
                    LiveEventBus.get().with("key_read_un_read_count").postValue(true)
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(getString(R.string.error_network))
            })
    }
}
