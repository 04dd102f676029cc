/*
 * Models a teacher list response whose data is a list of UserEntity records, empty by default.
 */
package com.brivatec.snowball.net.data

import com.brivatec.snowball.database.entity.UserEntity

data class TeacherListResult(
        val code: Int = 0,
        val message: String = "",
       val data: ArrayList<UserEntity> = ArrayList()
){

}
