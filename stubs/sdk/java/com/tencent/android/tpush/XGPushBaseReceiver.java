/*
 * Stand-in for Tencent push (XG/TPNS) XGPushBaseReceiver (com.tencent.android.tpush, not served).
 * The SDK delivers a pass-through message to the app's receiver as a broadcast with action
 * ACTION_PUSH_MESSAGE; this stand-in reads it from the extras EXTRA_TITLE, EXTRA_CONTENT and
 * EXTRA_CUSTOM_CONTENT and calls onTextMessage. No server sends any: a test (or tool) sends the
 * broadcast itself.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            return;
        }
        onTextMessage(context, new XGPushTextMessage(
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
