package com.brivatec.snowball.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener

/** New chat messages arrived: asks MainTabActivity to count the unread ones again (the badge). */
internal class ImMessageListener : TIMMessageListener {
    override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
        LiveEventBus.get().with("key_read_un_read_count").postValue(true)
        return false
    }
}
