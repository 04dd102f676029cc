/*
 * Rebuilds the member RecyclerView each time a ClubMemberResult arrives, handing the adapter the
 * viewer's levelFlag and the member key. Long-presses are routed to ClubMemberFragment's dialogs
 * according to the viewer's level and the pressed member's rankLevel.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.zgroup.adapter.ClubMembersAdapter

internal class MemberListObserver(private val fragment: ClubMemberFragment) : Observer<ClubMemberResult> {

    override fun onChanged(result: ClubMemberResult) {
        result.let {
            // A fresh adapter replaces the previous one on every emission. A missing member
            // argument is passed as the string "null".
            val adapter = ClubMembersAdapter(
                it.data, fragment.levelFlag, fragment.arguments?.getString("member").toString()
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.recycle).adapter = adapter
            // All but four item views are cached; for example, 10 members give a cache size of 6.
            fragment.requireView().findViewById<RecyclerView>(R.id.recycle).setItemViewCacheSize(it.data.size - 4)
            adapter.setOnItemClickListener(ClubMemberItemClickListener())
            adapter.setOnItemLongClickListener(object : ClubMembersAdapter.OnItemLongClickListener {
                override fun onItemLongClick(s: ClubMemberResult.ClubMember, position: Int) {
                    // At level 1, rankLevel 2 opens the creator dialog as type 3 (cancel admin)
                    // and rankLevel 3 opens it as type 2 (appoint). At level 2, only rankLevel 3
                    // opens the removal dialog. Levels 0, null and 3 do nothing.
                    if (fragment.levelFlag == 0 || fragment.levelFlag == null) {
                    } else if (fragment.levelFlag == 1) {
                        if (s.rankLevel == 2) fragment.showCreatorPer(s, 3)
                        else if (s.rankLevel == 3) fragment.showCreatorPer(s, 2)
                    } else if (fragment.levelFlag == 2) {
                        if (s.rankLevel == 2) {

                        } else if (s.rankLevel == 3) fragment.showAdministrator(s)
                    }
                }
            })
        }
    }
}
