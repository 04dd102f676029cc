package com.brivatec.snowball.net.data

import java.io.Serializable

/** A group (拼团) open at a resort, as listed in the resort detail. */
data class GroupData(
    val groupId: String? = "",
    val groupName: String? = ""
) : Serializable
