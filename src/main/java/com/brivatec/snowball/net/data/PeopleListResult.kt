/*
 * Holds a response with a numeric code, a message and a list of people entries. Each entry takes
 * its identity from accountId alone: equality, hashing and ordering all ignore the other fields,
 * so sets, maps and sorts treat two entries with the same accountId as one person.
 */
package com.brivatec.snowball.net.data

import java.io.Serializable

/**
 * Built with no arguments, it has code 0, an empty message and an empty list.
 */
data class PeopleListResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<PeopleData> = arrayListOf()
) {
    data class PeopleData(
        /**
         *  用户ID
         */
        var accountId: Int = 0,
        /**
         *  "昵称"
         */
        var nickName: String= "",
        /**
         *  "头像"
         */
        var headImage: String= "",
        /**
         *  "手机号"
         */
        var phone: String= "",
        /**
         *  "性别"
         */
        val sex: Int = 0,
        /**
         *  "年龄"
         */
        val age: Int = 0,
        var type: Int = 0,
        /**
         *  "等级"
         */
        val level: Int = 0,
        /**
         *  "爱好"
         */
        val hobby: Int = 0,
        /**
         *  "个性签名"
         */
        val signature: String = "",
        /**
         *  "距离"
         */
        val distance: String = "",
        /**
         *  "用户认证图标"
         */
        val userAuthIcon: String = "",
        val memberPower: Int = 0,
        /**
         *  "是否认证"
         */
        val verify: String = "",
        /**
         *  "是否在线"
         */
        val online: Int = 0,
        /**
         *  "是否关注"
         */
        var isFollow: Boolean = true

    ) : Comparable<PeopleData>, Serializable {
        /**
         * Returns 0 only when accountIds match; any other pair is ordered by accountId.
         */
        override fun compareTo(other: PeopleData): Int {
            // Example: accountId 3 against 7 gives a negative result, so sorting puts 3 first.
            return accountId.compareTo(other.accountId)
        }

        /**
         * This replaces the data-class equals, so entries with accountId 5 but different nickName
         * or isFollow are equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is PeopleData) {
                other.accountId == accountId
            } else false
        }

        /**
         * Returning accountId keeps hashCode consistent with equals, so accountId must stay
         * unchanged while the entry is in a hashed collection.
         */
        override fun hashCode(): Int {
            return accountId
        }
    }
}
