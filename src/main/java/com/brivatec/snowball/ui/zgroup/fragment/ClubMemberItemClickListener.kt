package com.brivatec.snowball.ui.zgroup.fragment

import android.view.View
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.zgroup.adapter.ClubMembersAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity

/** A tap on a member row opens that member's profile. */
class ClubMemberItemClickListener : ClubMembersAdapter.OnItemClickListener {
    override fun onItemClick(view: View, member: ClubMemberResult.ClubMember, position: Int) {
        UserInfoActivity.start(view.context, member.accountId)
    }
}
