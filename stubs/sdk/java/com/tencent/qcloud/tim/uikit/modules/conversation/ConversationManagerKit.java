/*
 * Stand-in for TUIKit's ConversationManagerKit (com.tencent.qcloud.tim.uikit, not published). No
 * IM server: the conversation list is empty (so unread counts are 0); loadConversation answers
 * onSuccess(ConversationProvider) on the main looper, deleteConversation removes from that list.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<ConversationInfo> conversations = new ArrayList<>();

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /**
     * The provider is filled from the kit's own list, which nothing in this stub ever adds to, so
     * it is always empty and onError is never called. TUIKit's kit fetches conversations from the
     * IM server.
     */
    public void loadConversation(final IUIKitCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConversationProvider provider = new ConversationProvider();
                synchronized (conversations) {
                    provider.setDataSource(conversations);
                }
                if (callBack != null) {
                    callBack.onSuccess(provider);
                }
            }
        });
    }

    public void deleteConversation(String conversationId, boolean isGroup) {
        synchronized (conversations) {
            for (Iterator<ConversationInfo> it = conversations.iterator(); it.hasNext(); ) {
                ConversationInfo info = it.next();
                if (conversationId != null && conversationId.equals(info.getConversationId()) && info.isGroup() == isGroup) {
                    it.remove();
                }
            }
        }
    }
}
