package com.brivatec.snowball.net.data

/** A fixed label (navigation entry) at the top of the home page. */
data class NavigationData(
    val id: String? = "",
    val name: String? = "",
    val icon: String? = ""
)
