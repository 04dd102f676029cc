package com.brivatec.snowball.net.data

/** The fixed labels (navigation entries) shown at the top of the home page. */
data class NavigationResult(
    val code: Int = 0,
    val message: String? = "",
    val data: List<NavigationData> = emptyList()
)
