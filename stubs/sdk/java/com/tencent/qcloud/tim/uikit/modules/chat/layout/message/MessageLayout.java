/*
 * Stand-in for TUIKit's MessageLayout (com.tencent.qcloud.tim.uikit, not published): the message
 * list, a RecyclerView. With no IM server there are no messages; the style settings are kept.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private OnItemClickListener onItemClickListener;
    private int rightNameVisibility = View.GONE;
    private int leftNameVisibility = View.VISIBLE;
    private Drawable rightBubble;
    private int avatar;
    private int avatarRadius;
    private int[] avatarSize;
    private int nameFontSize;
    private int nameFontColor;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** The long-press menu of a message; there are no messages to act on here. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }

    /**
     * Like the other style setters, this only stores the value, and nothing in this stub reads it.
     * TUIKit's layout applies these settings to the message rows it draws.
     */
    public void setRightNameVisibility(int visibility) {
        this.rightNameVisibility = visibility;
    }

    public void setLeftNameVisibility(int visibility) {
        this.leftNameVisibility = visibility;
    }

    /** The bubble behind own messages; null until one is set. */
    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable bubble) {
        this.rightBubble = bubble;
    }

    public void setAvatar(int resId) {
        this.avatar = resId;
    }

    public void setAvatarRadius(int radius) {
        this.avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        this.avatarSize = size;
    }

    public void setNameFontSize(int size) {
        this.nameFontSize = size;
    }

    public void setNameFontColor(int color) {
        this.nameFontColor = color;
    }
}
