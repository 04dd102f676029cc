/*
 * Message tab: a header of notification entries sits above the instant-messaging conversation list
 * from the Tencent IM UIKit. onActivityCreated sets up the RecyclerView, then the adapter and
 * header, then the view model and bus subscription. This order matters because the adapter needs
 * the layout manager and onResume needs the view model. Conversations are loaded once into the
 * adapter through ConversationManagerKit. A tap opens the chat and a long press deletes the
 * conversation. The message API is called on every resume and on each "messageCount" event.
 */
package com.brivatec.snowball.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.base.EmptyRecyclerView
import com.brivatec.snowball.ui.fragment.viewmodel.HomeMessageViewModel
import com.brivatec.snowball.ui.tlsIm.ConversionActivity
import com.brivatec.snowball.ui.zme.activity.ClubMsgActivity
import com.brivatec.snowball.ui.zme.activity.DynamicMsgActivity
import com.brivatec.snowball.ui.zme.activity.MySpellGroupMsgActivity
import com.brivatec.snowball.ui.zme.activity.SystemNotice2Activity
import com.brivatec.snowball.ui.zme.activity.SystemNoticeActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

class HomeMessageFragment : Fragment() {
    private lateinit var viewModel: HomeMessageViewModel
    /**
     * Entry rows of the header, null until generateHeader looks them up, which is why every use
     * goes through a safe call.
     */
    private var headerMain: View? = null
    private var headerDy: View? = null
    private var headerGroup: View? = null
    private var headerClub: View? = null
    private var headerOrder: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home_chat_list, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView succeeds here because onActivityCreated runs after onCreateView has returned
        // the view.
        initRecyclerView()
        initAdapter()
        initBus()
    }


    private fun initData() {
        // Depends on viewModel, which initBus sets during onActivityCreated, before the first
        // onResume.
        viewModel.getMessageApi()
    }


    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment comes back to the foreground, not only on first
        // display.
        initData()
    }

    private fun initBus() {
        // Created here rather than at declaration, so initData must not run before
        // onActivityCreated.
        viewModel = HomeMessageViewModel()
        viewModel.liveDataMessage.observe(this, Observer {

        })
        // Any post on "messageCount" triggers a refetch; the payload is ignored.
        LiveEventBus.get().with("messageCount").observe(this, Observer {
            viewModel.getMessageApi()
        })
    }


    private fun initAdapter() {
        // Kept local; the load callback and click listeners below capture this instance.
        val conversationAdapter = ConversationListAdapter()


        // The header is added to the wrapping list before the adapter is set.
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.addHeaderView(
            generateHeader()
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.adapter =
            conversationAdapter
        /**
         * 加载会话列表
         */
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {

            override fun onSuccess(data: Any?) {
                // The kit hands back a provider that the adapter reads its conversation rows from.
                conversationAdapter.setDataProvider(data as ConversationProvider)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                context?.let {
                    // Shows the error text, or the numeric code when there is no text; skipped if
                    // the fragment is no longer attached.
                    Toast.makeText(it, errMsg ?: errCode.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        })
        /**
         * 会话列表点击事件
         */


        conversationAdapter.setOnItemClickListener(object:
                                                       ConversationListLayout.OnItemClickListener {

            override fun onItemClick(
                view: View,
                position: Int,
                conversationInfo: ConversationInfo?
            ) {
                val chatInfo = ChatInfo()
                // The conversation's isGroup flag picks group chat or one-to-one chat.
                chatInfo.setType(if (conversationInfo?.isGroup!!) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C) //群聊/单聊
                chatInfo.setId(conversationInfo.id) //会话Id
                chatInfo.setChatName(conversationInfo.title) //设置标题
                // Opens the chat screen with the type, id and title copied from the tapped
                // conversation.
                ConversionActivity.startActivity1(this@HomeMessageFragment.getContext()!!, chatInfo)

            }
        })

        conversationAdapter.setOnItemLongClickListener(object:
                                                           ConversationListLayout.OnItemLongClickListener {

            override fun onItemLongClick(
                view: View?,
                position: Int,
                conversationInfo: ConversationInfo?
            ) {
                // A long press deletes the conversation at once by its conversationId and group
                // flag, with no confirmation.
                if (conversationInfo != null) {
                    ConversationManagerKit.getInstance().deleteConversation(
                        conversationInfo.conversationId,
                        conversationInfo.isGroup
                    )
                }
            }
        })

    }






    private fun initRecyclerView() {
        // Each call looks up chatList again with findViewById; all of them reach the same wrapped
        // RecyclerView.
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.setLayoutFrozen(
            false
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.setItemViewCacheSize(
            0
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.setHasFixedSize(
            true
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.setFocusableInTouchMode(
            false
        )
        var layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<EmptyRecyclerView>(R.id.chatList).wrapRecyclerView.layoutManager =
            layoutManager
    }


    private fun generateHeader(): View {
        val header =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_header_chat_list, null)
        // A view inflated without a parent has no layout params, so they are set here to make the
        // header span the full width.
        header.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        headerMain = header.findViewById(R.id.itemView1)
        headerDy = header.findViewById(R.id.itemView2)
        headerGroup = header.findViewById(R.id.itemView3)
        // Every entry starts hidden; the safe calls make this a no-op for any row that was not
        // found.
        headerMain?.visibility = View.GONE
        headerDy?.visibility = View.GONE
        headerGroup?.visibility = View.GONE
        headerClub?.visibility = View.GONE
        headerOrder?.visibility = View.GONE
        // Each entry opens its own screen, but only while the fragment is attached to a context.
        headerMain?.setOnClickListener {
            context?.let {
                SystemNotice2Activity.start(it)
            }
        }
        headerDy?.setOnClickListener {
            context?.let {
                DynamicMsgActivity.startActivity(it)
            }
        }

        headerGroup?.setOnClickListener {
            context?.let {
                MySpellGroupMsgActivity.startActivity(it)
            }
        }

        headerClub?.setOnClickListener {
            context?.let {
                ClubMsgActivity.startActivity(it)
            }
        }

        headerOrder?.setOnClickListener {
            context?.let {
                SystemNoticeActivity.start(it)
            }
        }
        // initAdapter adds this view as the list header.
        return header
    }
}
