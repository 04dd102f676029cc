/*
 * Callback fired when a removable row's remove button is tapped.
 */
package com.brivatec.snowball.ui4.club.member.remove

import com.brivatec.snowball.net.data.ClubMemberResult

interface IRemoveListener {

    fun onRemove(data: ClubMemberResult.ClubMember)
}
