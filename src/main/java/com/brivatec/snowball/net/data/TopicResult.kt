/*
 * Pairs a code and message with a list of entries, each holding an id, a parentId and a name; the
 * list is empty by default.
 */
package com.brivatec.snowball.net.data

data class TopicResult(
    val code: Int = 0,
    val message: String= "",
    val data: ArrayList<TopicData> = ArrayList(),
) {
    data class TopicData(
        val id: Int = 0,
        val parentId: Int = 0,
        val name: String = ""
    )
}
