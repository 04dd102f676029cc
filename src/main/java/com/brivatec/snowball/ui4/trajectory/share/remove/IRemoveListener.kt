/*
 * Callback through which a member row hands its member up for removal.
 */
package com.brivatec.snowball.ui4.trajectory.share.remove

import com.brivatec.snowball.mina.data.TeamMemberData

interface IRemoveListener {
    fun onRemove(data: TeamMemberData)
}
