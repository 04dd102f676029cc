/*
 * Callback the adapter calls when a member's admin switch is toggled.
 */
package com.brivatec.snowball.ui4.club.member.change

import com.brivatec.snowball.net.data.ClubMemberResult.ClubMember

interface IMemberChangeListener {

    // flag: true 设置管理员，false 取消管理员
    fun onChange(user: ClubMember, flag: Boolean)

}
