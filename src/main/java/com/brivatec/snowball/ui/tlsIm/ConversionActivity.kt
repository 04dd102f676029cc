/*
 * Hosts a chat screen built from the Tencent IM UI kit's ChatLayout, for the conversation
 * described by a ChatInfo passed in the intent. The companion launchers put that ChatInfo under
 * CHATID. onCreate reads it back, binds it to the layout, and then styles the message list and the
 * title bar. onDestroy leaves the chat and detaches the item listener and the child views. A
 * helper reduces a list of group @ mentions to a code from 0 to 3 that decides whether the @
 * banner is shown.
 */
package com.brivatec.snowball.ui.tlsIm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.BaseActivity
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class ConversionActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_conversion
    }

    override fun initLoading(): View? {
        return null
    }

    /**
     * Read once from the intent in onCreate; later code unwraps it with !!, so the intent must
     * carry it.
     */
    private var mChatInfo: ChatInfo? = null
    private var chat_layout //聊天模块布局
            : ChatLayout? = null
    private var mTitleBar: TitleBarLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up before intData because intData calls into it; if the view were absent, the
        // safe calls would turn every later step into a no-op.
        chat_layout=findViewById(R.id.chat_layout)
        // Launching without a ChatInfo under CHATID throws here, so callers should start the
        // screen through the companion launchers.
        mChatInfo = intent.getSerializableExtra(CHATID) as ChatInfo
        intData(mChatInfo!!)

        initView()
    }

    fun intData(chatInfo: ChatInfo) {
        // Default setup runs first, and then the conversation is bound to the layout.
        chat_layout?.initDefault()
        chat_layout?.setChatInfo(chatInfo)
    }

    override fun onResume() {
        super.onResume()

    }

    private fun initView() {
        // 初始化聊天面板
        val titleBar = chat_layout?.titleBar
        titleBar?.setOnLeftClickListener(View.OnClickListener {
            finish()
        })

        chat_layout?.messageLayout?.setOnItemClickListener(
            object : MessageLayout.OnItemClickListener {
                override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                    chat_layout?.messageLayout?.showItemPopMenu(position - 1, messageInfo, view)
                }

                override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo?) {
                    // Avatar clicks on items that have no underlying IM message are ignored.
                    if (messageInfo == null || messageInfo.timMessage == null) {
                        return
                    }
                    val chatInfo = ChatInfo()
                    chatInfo.id = messageInfo.timMessage.sender
                }
            }
        )
        val messageLayout = chat_layout?.messageLayout
        // Right-hand messages show no name and their bubble drawable is hidden, while left-hand
        // names stay visible in 12-size black text.
        messageLayout?.setRightNameVisibility(View.GONE)
        messageLayout?.getRightBubble()?.setVisible(false, false)
        messageLayout?.setAvatar(R.mipmap.icon_logo)
        messageLayout?.setAvatarRadius(50)
        messageLayout?.setAvatarSize(intArrayOf(50, 50))
        messageLayout?.setLeftNameVisibility(View.VISIBLE)
        messageLayout?.setNameFontSize(12)
        messageLayout?.setNameFontColor(resources.getColor(R.color.color_000000)); // 设置昵称颜色

        // The title bar's right icon and the notice banner are both hidden, leaving only the back
        // action.
        chat_layout?.titleBar?.rightIcon?.visibility = View.GONE
        chat_layout?.noticeLayout?.refreshDrawableState()
        chat_layout?.noticeLayout?.visibility = View.GONE
    }



    /**
     * 更新@界面展示
     */
    private fun updateAtInfoLayout() {
        // Codes 1, 2 and 3 all show the banner, and 0 or any other value hides it, so the split
        // between at-me and at-all does not change visibility here.
        when (getAtInfoType(mChatInfo!!.atInfoList)) {
            0 -> chat_layout?.atInfoLayout?.visibility = View.GONE
            1 -> {
                chat_layout?.atInfoLayout?.visibility = View.VISIBLE
            }
            2 -> {
                chat_layout?.atInfoLayout?.visibility = View.VISIBLE
            }
            3 -> {
                chat_layout?.atInfoLayout?.visibility = View.VISIBLE
            }
            else -> chat_layout?.atInfoLayout?.visibility = View.GONE
        }
    }

    /**
     * 获取@类型
     */
    private fun getAtInfoType(atInfoList: List<V2TIMGroupAtInfo>?): Int {
        var isAtAll = false
        var isAtMe = false
        var type = 0
        // A null or empty list means no mention at all, so the result is 0.
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0
        }
        // Flags build up across the list: atType 1 marks me, 2 marks all, and 3 marks both. For
        // example, entries [1, 2] set both flags and give 3, the same as a single entry of 3.
        // Other atType values are skipped, so a list holding only those gives 0.
        for (atInfo in atInfoList) {
            if (atInfo.atType == 1) {
                isAtMe = true
            } else if (atInfo.atType == 2) {
                isAtAll = true
            } else if (atInfo.atType == 3) {
                isAtMe = true
                isAtAll = true
            }
        }
        if (isAtAll && isAtMe) {
            type = 3
        } else if (isAtAll) {
            type = 2
        } else if (isAtMe) {
            type = 1
        }
        return type
    }

    override fun onDestroy() {
        super.onDestroy()
        // The chat is exited first; after that the item listener is cleared and the views are
        // removed.
        chat_layout?.exitChat()
        //清除聊天面板观察者
        chat_layout?.messageLayout?.setOnItemClickListener(null)
        chat_layout?.messageLayout?.removeAllViews()
        chat_layout?.removeAllViews()
    }

    companion object {
        /**
         * The extra key shared by both launchers and by onCreate.
         */
        const val CHATID = "chatID"


        fun startActivity(context: Context, chatId: String) {
            val intent = Intent(context, ConversionActivity::class.java)
            // Only the id is set, so every other ChatInfo field keeps its default value.
            val chatInfo = ChatInfo()
            chatInfo.id = chatId
            intent.putExtra(CHATID, chatInfo)
            context.startActivity(intent)
        }


        fun startActivity1(context: Context, chatInfo: ChatInfo) {
            val intent = Intent(context, ConversionActivity::class.java)
            intent.putExtra(CHATID, chatInfo)
            // Opens the screen as a document in a new task rooted at this activity, unlike
            // startActivity, which sets no flags.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            context.startActivity(intent)

        }

    }


}
