/*
 * Screen with a back button that drives a comment panel and a shared text input from two
 * LiveEventBus events. A "key_show_select_comment" event carrying a feed id resets
 * AllCommentFragment's shared FEEDID and MPAGE, requests a comment refresh and shows the
 * CommentAtLayout panel, whose callbacks hide it or open the input to comment on that feed. A
 * "suncomment2" event carrying a LikeCollectData opens the same input as a reply to that item.
 * Both paths reassign the send button, so a send always uses the event that arrived last.
 */
package com.brivatec.snowball.ui4.me.msg.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zhome.widget.InputWiget
import com.brivatec.snowball.ui4.me.msg.comment.sub.AllCommentFragment

import io.reactivex.functions.Consumer

class CommentAtListActivity : AppCompatActivity() {
    companion object {
        /**
         * Launches with no extras, and the activity reads nothing from its intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommentAtListActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_at_list)
        // Both observers take this activity as lifecycle owner, so they stop receiving when it is
        // destroyed.
        initBus()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
    private fun initBus(){
        LiveEventBus.get().with("key_show_select_comment", String::class.java)
            .observe(this, Observer {
                // These are set before the refresh is posted, so any handler of
                // key_refresh_comment sees the new feed id and starts again from page 0.
                AllCommentFragment.FEEDID = it
                AllCommentFragment.MPAGE = 0
                LiveEventBus.get().with("key_refresh_comment").postValue(true)
                val layout = findViewById<CommentAtLayout>(R.id.AtComment)
                layout.visibility = View.VISIBLE
                val feedId = it
                // This replaces the listener from any earlier event, so the panel acts only on the
                // latest feed id.
                layout.endListener = object : CommentAtLayout.ICommentCloseListener {
                    override fun onClose() {
                        layout.visibility = View.GONE
                    }

                    // 评论这条动态 (type 0), then the panel reloads its comments
                    override fun onInput() {
                        val input = findViewById<InputWiget>(R.id.input)
                        input.setContentHint("输入评论内容")
                        // Clears text left over from an earlier comment or reply.
                        input.contentText = ""
                        input.visibility = View.VISIBLE
                        input.setFocusInput()
                        // setOnClickListener replaces the previous handler, so repeated opens or a
                        // later reply event never stack several sends.
                        input.sendBtn.setOnClickListener {
                            val comment = input.contentText
                            // Empty or whitespace-only text shows a toast, sends nothing and
                            // leaves the input open.
                            if (comment.isBlank()) return@setOnClickListener niceContext().niceToast("请输入评论内容")
                            // Passes no reply id and uses AllCommentFragment.CREATOR as the fourth
                            // argument, where the reply path passes the item's ids and type 1.
                            SnowApp.instance.mDataRepository
                                .commentDynamic(feedId, null, comment, AllCommentFragment.CREATOR, 0)
                                .subscribe({ r ->
                                    niceToast(if (r.code == 200) "评论成功" else niceContext().getString(R.string.error_message))
                                    // Other codes show the generic error string and leave the
                                    // comment list unchanged.
                                    if (r.code == 200) LiveEventBus.get().with("key_refresh_comment").postValue(true)
                                }, {
                                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                                })
                            // The input closes whatever the request's outcome, and results are
                            // reported only by toast.
                            input.closeInput()
                        }
                    }
                }
            })
        LiveEventBus.get().with("suncomment2", LikeCollectResult.LikeCollectData::class.java)
            .observe(this, Observer { obj ->
                val input = findViewById<InputWiget>(R.id.input)
                // 回复：昵称
                input.setContentHint("回复 ${obj.otherNickName[0]}")
                input.contentText = ""
                // 显示输入框
                input.visibility = View.VISIBLE

                // 打开输入框+键盘
                input.setFocusInput()
                // 发送评论
                input.sendBtn.setOnClickListener {
                    val comment = input.contentText
                    if (comment.isNotBlank()) {
                        // Converts feedId, replyId and toMeReplyUId to strings and sends them with
                        // type 1; unlike the panel path, success here posts no refresh.
                        SnowApp.instance.mDataRepository
                            .commentDynamic(
                                obj.feedId.toString(),
                                obj.replyId.toString(),
                                comment,
                                obj.toMeReplyUId.toString(),
                                1
                            )
                            .subscribe(
                                Consumer<StatusResult> {
                                    if (it.code == 200) {
                                        niceToast("评论成功")
                                    } else {
                                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                                    }
                                },
                                Consumer<Throwable> {
                                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                                }
                            )

                        input.closeInput()
                    } else {
                        niceContext().niceToast("请输入评论内容")
                    }
                }
            })
    }
}
