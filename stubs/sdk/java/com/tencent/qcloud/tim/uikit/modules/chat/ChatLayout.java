/*
 * Stand-in for TUIKit's ChatLayout (com.tencent.qcloud.tim.uikit, not published): the chat screen's
 * body, a vertical LinearLayout holding a TitleBarLayout (showing the chat name), a notice view, an
 * "@" info view and the MessageLayout. With no IM server no messages load.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Builds its four child views in code; setChatInfo here only sets the title text and exitChat only
 * clears the stored ChatInfo, whereas TUIKit's ChatLayout also starts loading and releasing the
 * conversation's messages through its chat manager.
 */
public class ChatLayout extends LinearLayout {

    private TitleBarLayout titleBar;
    private TextView noticeLayout;
    private TextView atInfoLayout;
    private MessageLayout messageLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(getContext());
        noticeLayout = new TextView(getContext());
        noticeLayout.setVisibility(View.GONE);
        atInfoLayout = new TextView(getContext());
        atInfoLayout.setVisibility(View.GONE);
        messageLayout = new MessageLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(noticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(atInfoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void initDefault() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo == null ? null : chatInfo.getChatName());
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void exitChat() {
        chatInfo = null;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public View getNoticeLayout() {
        return noticeLayout;
    }

    public View getAtInfoLayout() {
        return atInfoLayout;
    }
}
