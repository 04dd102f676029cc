/*
 * Pairs a code and message with one UserEntity, which defaults to UserEntity() built with no
 * arguments.
 */
package com.brivatec.snowball.net.data

import com.brivatec.snowball.database.entity.UserEntity

data class LoginData(
    val code: Int = 0,
    val message: String = "",
    val data: UserEntity = UserEntity()
)
