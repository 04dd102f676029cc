/*
 * Response model with a status code, a message and coach details defaulting to an empty
 * CoachDetail.
 */
package com.brivatec.snowball.coachnet

import com.brivatec.snowball.net.data.UserDetailResult

data class CoachInfoResult (
    val code: Int? = 0 ,
    val messsage: String? = "",//	字符串描述
    val data: UserDetailResult.CoachDetail? = UserDetailResult.CoachDetail()
)
