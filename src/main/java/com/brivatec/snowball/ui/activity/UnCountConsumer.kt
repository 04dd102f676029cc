package com.brivatec.snowball.ui.activity

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.net.data.MessageDataCenterResult
import io.reactivex.functions.Consumer

/**
 * Adds the message centre's unread counts to the chats' unread count ([allUn]) and posts the total
 * as `key_show_un_read_count` (Int), which the tabs show as their message badge.
 */
internal class UnCountConsumer(private val allUn: Int) : Consumer<MessageDataCenterResult> {
    override fun accept(t: MessageDataCenterResult?) {
        var total = allUn
        if (t?.code == 200) {
            t.data.run {
                total += systemMessage.count + sosMessage.count + replyMessage.count +
                        followMessage.count + examineMessage.count + laudMessage.count +
                        officialMessage.count
            }
        }
        LiveEventBus.get().with("key_show_un_read_count").postValue(total)
    }
}

/** The message centre could not be read: the badge is left as it was. */
internal object UnCountErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.e("UnCount", "message centre: ${t?.message}")
    }
}
