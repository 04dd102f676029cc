/*
 * Models a message-center response: a code, a message and seven summary categories, each an
 * MsgData holding a time, a type, a count and the latest message text.
 */
package com.brivatec.snowball.net.data

/**
 * Unlike code and message, data has no default, so every construction must supply it.
 */
data class MessageDataCenterResult(
    val code: Int? = 0,
    val message: String? = "",
    val data: MessageData
) {
    data class MessageData(
        val systemMessage: MsgData = MsgData(),
        val sosMessage: MsgData = MsgData(),
        val replyMessage: MsgData = MsgData(),
        val followMessage: MsgData = MsgData(),
        val examineMessage: MsgData = MsgData(),
        val laudMessage: MsgData = MsgData(),
        val officialMessage: MsgData = MsgData()
    )

    data class MsgData(
        val messageTime: String = "",
        val msgType: Int = 0,
        val count: Int = 0,
        val lastMessage: String = ""
    )
}
