/*
 * Wraps a code, a message and a UserEntity, each nullable with a default.
 */
package com.brivatec.snowball.net.data

import com.brivatec.snowball.database.entity.UserEntity

data class AuthRzResult(
    val code:Int?=0,
    val message:String?="",
    val data :UserEntity?=UserEntity()
)
