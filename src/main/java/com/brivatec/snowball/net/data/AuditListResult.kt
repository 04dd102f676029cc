/*
 * Models a response with a code, a message and a list of AuditData entries; defaults fill any
 * field left absent.
 */
package com.brivatec.snowball.net.data

data class AuditListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<AuditData> = ArrayList()
) {
    data class AuditData(
        val groupTpMsg: Int = 0,
        val title: String = "",
        val content: String = "",
        val createTime: Long = 0,
        val messageId: Int = 0,
        val clubId: String = ""
    )
}
