package com.brivatec.snowball.net.data

/** One cut in a bargain's history: who helped (0/none: the app itself), when, and by how much. */
data class CutRecordData(
    var headImage: String? = null,
    var nickName: String? = null,
    var createTime: Long? = null,
    var bargainPrice: Double? = null
)
