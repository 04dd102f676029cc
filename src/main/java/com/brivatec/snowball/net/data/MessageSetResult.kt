/*
 * Models a message-settings response: a code, a message and one account's integer switch settings.
 */
package com.brivatec.snowball.net.data

/**
 * 类描述：消息设置
 */

data class MessageSetResult(
    val code: Int = 0,
    val message: String = "",
    val data: MessageSetData = MessageSetData()
) {
    /**
     * Unlike the outer class's properties, these are var and can be changed in place.
     */
    data class MessageSetData(
        var accountId: Int = 0,
        var fansSwitch: Int = 0,
        var laudSwitch: Int = 0,
        var officialSwitch: Int = 0,
        var replySwitch: Int = 0,
        var atSwitch: Int = 0,
        var privateSwitch: Int = 0
    )
}
