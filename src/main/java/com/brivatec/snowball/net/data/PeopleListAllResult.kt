package com.brivatec.snowball.net.data

/** One page of people (friends, club mates, followers, nearby skiers). */
data class PeopleListAllResult(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(
        val list: ArrayList<PeopleListResult.PeopleData> = ArrayList()
    )
}
