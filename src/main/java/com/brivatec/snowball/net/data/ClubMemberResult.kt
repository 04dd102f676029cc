/*
 * Models a response whose data is a list of club members, empty when not passed; each member field
 * defaults to an empty string or zero.
 */
package com.brivatec.snowball.net.data

data class ClubMemberResult(
    val code: Int? = 0,
    val message: String? = "",
    val data: ArrayList<ClubMember> = ArrayList()
){
    /**
     * Only rankLevel and fansFlag are var, so they alone can change after construction.
     */
    data class ClubMember(
        val accountId: String = "",
        val joinTime: Long = 0,
        val nickName: String = "",
        var rankLevel: Int = 0,
        val mileage: Double = 0.0,
        val age: Int = 0,
        val hobby: Int = 0,
        val headImage: String = "",
        val sex: Int = 0,
        val level: String = "",
        var fansFlag: Int = 0,
        val levelPic: String = "",
        val clubId: String = ""
    )
}
