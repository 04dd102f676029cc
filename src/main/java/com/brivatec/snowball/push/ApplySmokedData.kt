package com.brivatec.snowball.push

/** A request to join a group (拼团) the user leads (push `addgroupask`). */
data class ApplySmokedData(
    var accountId: String = "",
    var headImage: String? = null,
    var content: String? = null,
    var playId: String = ""
)
