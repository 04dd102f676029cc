/*
 * Screen listing a club's members, where each switch grants or revokes admin rank through the data
 * repository. The request and the list loader both take clubId from the arguments and fall back to
 * an empty string. A successful change writes the new rankLevel into the member and posts it on
 * "key_member_change2". Members posted on "key_member_change" are removed from the list.
 */
package com.brivatec.snowball.ui4.club.member.change

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberResult.ClubMember
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.club.member.remove.ClubMemberRemoveController
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class ClubMemberChangeFragment : BaseListFragment<ClubMember, ClubMemberRemoveController,
        ClubMemberChangeAdapter.ClubMemberChangeViewHolder>() {

    override fun initAdapter(): BaseAdapter<ClubMember, ClubMemberChangeAdapter.ClubMemberChangeViewHolder> {
        return ClubMemberChangeAdapter(object : IMemberChangeListener {
            override fun onChange(user: ClubMember, flag: Boolean) {
                // Switching off a member already at rankLevel 3 sends nothing; a member at
                // rankLevel 1, which the adapter shows as on, sends "3" when switched off.
                if (!flag && user.rankLevel == 3) {
                    return
                }
                // flag true requests rank "2" and false requests "3"; the second handler receives
                // errors from the call itself.
                SnowApp.instance.mDataRepository
                    .setClubMemberPer(arguments?.getString("clubId", "") ?: "",
                        user.accountId, if (flag) "2" else "3")
                    .subscribe({
                        when (it.code) {
                            200 -> {
                                // This is the same object held in the adapter's list, so the
                                // adapter's later admin counts see the new rank; the row is not
                                // rebound here.
                                user.rankLevel = if (flag) 2 else 3
                                LiveEventBus.get().with("key_member_change2").postValue(user)
                            }
                            else -> {
                                // Any code other than 200 leaves rankLevel unchanged and shows the
                                // response message.
                                niceContext().niceToast(it.message.toString())
                            }
                        }
                    }, {
                        niceContext().niceToast(it.message.toString())
                    })
            }
        })
    }

    override fun isCanLoadMore(): Boolean = false

    override fun initPreRecycleView(list: RecyclerView) {
        list.addItemDecoration(MyItemDecoration())
    }

    override fun initAdapterHead(adapter: BaseAdapter<ClubMember, ClubMemberChangeAdapter.ClubMemberChangeViewHolder>) {
        // Observation follows this fragment's lifecycle; the contain check means members not in
        // this list cause no refresh.
        LiveEventBus.get().with("key_member_change", ClubMember::class.java).observe(this, Observer {
            if ((adapter as ClubMemberChangeAdapter).contain(it)) {
                adapter.remove(it)
            }
        })
    }

    override fun initDataManager(): ClubMemberRemoveController {
        return ClubMemberRemoveController(arguments?.getString("clubId", "") ?: "")
    }

}
