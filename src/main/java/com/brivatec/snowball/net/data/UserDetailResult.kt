/*
 * Data classes that model a response envelope (a numeric code and a message) wrapping a user
 * profile, which nests a coach record and a medal summary. Every constructor parameter in these
 * classes has a default, so Kotlin also gives each class a no-argument constructor, and any nested
 * object left out is an empty instance rather than null.
 */
package com.brivatec.snowball.net.data

import java.io.Serializable

/**
 * The data property defaults to an empty UserDetailData, so code reading its fields needs no null
 * check on the envelope.
 */
data class UserDetailResult(
    val code: Int = 0,
    val message: String = "",
    val data: UserDetailData = UserDetailData(),
) {
    /**
     * isCoach is a String defaulting to "false", not a Boolean, so callers must compare text.
     * Coach details sit in file and medal counts in medal.
     */
    data class UserDetailData(
        val accountId: Int = 0,
        val nickName: String = "",
        val age: Int = 0,
        val sex: Int = 0,
        val level: Int = 0,
        val friendFlag: Int = 0,
        val levelPic: String = "",
        val createTime: Long = 0,
        val area: String = "",
        val haunt: String = "",
        val equipment: ArrayList<String> = arrayListOf(),
        val hobby: Int = 0,
        val signature: String = "",
        val userAuthIcon: String = "",
        val userHomepageLaud: Int = 0,
        val clubId: Int = 0,
        val clubName: String = "",
        val remark: String = "",
        val isCoach: String = "false",
        val clubIcon: String = "",
        val accountLevlPic: String = "",
        val doubleSkiPic: String = "",
        val singleSkiPic: String = "",
        val photoHeads: ArrayList<String> = arrayListOf(),
        val headImg: String = "",
        val headImage: String = "",
        val videoCount: Int = 0,
        val feedCount: Int = 0,
        val fansFlag: Int = 0,
        val mileage: Double = 0.0,
        val fansCount: Int = 0,
        val attentionCount: Int = 0,
        val file: CoachDetail = CoachDetail(),
        val medal: Medal = Medal(),
    )

    /**
     * count is stored apart from the list, and nothing here keeps it equal to medal.size.
     */
    data class Medal(
        val count: Int = 0,
        val medal: List<MedalData> = emptyList()
    )

    data class MedalData(
        val medalName: String = "",
        val medalUrl: String = "",
    )

    /**
     * This is the only class here that implements Serializable. grade is the only var in the file,
     * so it can change after construction while every other property stays fixed.
     */
    data class CoachDetail(
        val accountId: String = "",
        val coachName: String = "",
        val age: String = "",
        val sex: String = "",
        val phone: String = "",
        val snowAge: String = "",
        val headImage: String = "",
        val birthday: String = "",
        val teachingDuration: String = "",
        val languages: String = "",
        val teachingLabel: String = "",
        val permanentSite: String = "",
        val permanentSiteId: String = "",
        val careerExperience: String = "",
        val winningExperience: String = "",
        val coachLv: String = "",
        val certificateUrl: String = "",
        val spareCertificateUrl: String = "",
        val cardId: String = "",
        val cardPositive: String = "",
        val cardOtherSide: String = "",
        val realName: String = "",
        val appointmentPrice: String = "",
        val createTime: String = "",
        val updateTime: String = "",
        val spare2: String = "",
        var grade: Double = 0.0,
        val verify: String = "",
        val count: String = "",
        val cardType: String = "",
    ) : Serializable
}
