package com.brivatec.snowball.net.data

/** One page of a resort's coaches. */
data class CoachDataResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<SnowDetailResult.SiteCoachList.CoachInfo> = ArrayList()
)
