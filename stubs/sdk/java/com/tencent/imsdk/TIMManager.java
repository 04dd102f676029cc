/*
 * Stand-in for Tencent IM SDK's TIMManager (com.tencent.imsdk; the SDK is native). No network: it
 * keeps the message listeners and push settings it is given; messages arrive only when a test hands
 * them over (deliver).
 */
package com.tencent.imsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushSettings offlinePushSettings;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Test hook: hands messages to the listeners as if the IM server had sent them. */
    public void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : listeners) {
            listener.onNewMessages(msgs);
        }
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }
}
