/*
 * Models a join response with status code, message and nested payment details.
 */
package com.brivatec.snowball.net.data

data class GroupJoinResult(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * Every field has a default, so Data() needs no arguments.
     */
    data class Data(
        val payType: String = "",
        val orderID: String = "",
        val body: String = ""
    )
}
