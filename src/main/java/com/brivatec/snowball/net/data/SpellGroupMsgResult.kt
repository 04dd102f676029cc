package com.brivatec.snowball.net.data

/** Group-order (拼团) messages of the user. */
data class SpellGroupMsgResult(
    val code: Int = 0,
    val message: String? = "",
    val data: ArrayList<SpellGroup> = ArrayList()
) {
    data class SpellGroup(
        val msgId: String? = ""
    )
}
