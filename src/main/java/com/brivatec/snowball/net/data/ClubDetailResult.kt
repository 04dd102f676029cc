/*
 * Holds a club detail response: a code and message wrapping one bean of club, leader, location,
 * match and photo fields.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

/**
 * All parameters have defaults, so an argument-free call yields empty strings, zeros and an empty
 * bean, never null.
 */
data class ClubDetailResult(
    val code: Int = 0,
    val message: String = "",
    val data: ClubDetailBean = ClubDetailBean()
) {
    /**
     * Only background and notice are var; clubState defaults to -2, unlike the other Ints, and
     * each instance gets its own empty clubPhoto list.
     */
    data class ClubDetailBean(
        val leaderId: String = "",
        val leader: String = "",
        val levelFlag: Int = 0,
        val clubId: String = "",
        val clubName: String = "",
        val photoHead: String = "",
        var background: String = "",
        val detail: String = "",
        var notice: String = "",
        val score: String = "",
        val groupType: String = "",
        val addNoticeTime: String = "",
        val province: String = "",
        val city: String = "",
        val chatId: String = "",
        val maxCount: String = "",
        val createTime: String = "",
        val matchId: String = "",
        val matchName: String = "",
        val photoCover: String = "",
        val place: String = "",
        val state: Int = 0,
        val userClubId: Int = 0,
        val clubState: Int = -2,
        val endTime: Long = 0,

        val count: Int = 0,

        val clubPhoto: ArrayList<PhotoDetailsResult.PhotoDetailBean> = arrayListOf(),
        val matchCost: String = "",
        val matchType: String = ""
    )

}
