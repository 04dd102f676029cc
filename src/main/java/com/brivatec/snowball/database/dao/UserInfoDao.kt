package com.brivatec.snowball.database.dao

import com.brivatec.snowball.database.entity.UserEntity

/** The signed-in user's saved profile (table UserEntity); implemented by UserInfoDao_Impl. */
interface UserInfoDao {
    fun insert(user: UserEntity)

    fun delete(userInfo: UserEntity)

    fun update(userInfo: UserEntity)

    /** The saved user with this accountId, or null. */
    fun queryUserInfo(accountId: String?): UserEntity?
}
