/*
 * Hosts the member-removal list for the club whose id comes from the clubId argument, defaulting
 * to an empty string. Its adapter listener sends the kick request, and a 200 reply broadcasts the
 * member on key_member_change; other codes and failures show the message as a toast. It also
 * observes key_member_change and key_member_change2 for the fragment's lifecycle to remove or
 * re-rank matching rows.
 */
package com.brivatec.snowball.ui4.club.member.remove

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui4.widget.MyItemDecoration

class ClubMemberRemoveFragment :
    BaseListFragment<ClubMemberResult.ClubMember, ClubMemberRemoveController, ClubMemberRemoveAdapter.ClubMemberRemoveViewHolder>() {
    override fun initAdapter(): BaseAdapter<ClubMemberResult.ClubMember, ClubMemberRemoveAdapter.ClubMemberRemoveViewHolder> {
        return ClubMemberRemoveAdapter(object : IRemoveListener {
            override fun onRemove(data: ClubMemberResult.ClubMember) {
                // Uses the same clubId argument the controller was built with.
                SnowApp.instance.mDataRepository.kickClubMember(
                    arguments?.getString("clubId", "") ?: "", data.accountId
                ).subscribe({
                    when (it.code) {
                        200 -> {
                            // Other screens listening for this key can drop the member too; this
                            // fragment's own observer finds no match.
                            LiveEventBus.get()
                                .with("key_member_change")
                                .postValue(data)
                        }
                        else -> {
                            niceToast(niceContext(), it.message ?: "")
                        }
                    }
                }, {
                    niceToast(niceContext(), it.message ?: "")
                })
            }
        })
    }

    override fun initPreRecycleView(list: RecyclerView) {
        list.addItemDecoration(MyItemDecoration())
    }

    override fun isCanLoadMore(): Boolean = false

    override fun initAdapterHead(adapter: BaseAdapter<ClubMemberResult.ClubMember, ClubMemberRemoveAdapter.ClubMemberRemoveViewHolder>) {
        LiveEventBus.get()
            .with("key_member_change", ClubMemberResult.ClubMember::class.java)
            .observe(this, Observer {
                // The cast is needed because the base type lacks contain and remove; it holds
                // since initAdapter returns this class.
                adapter as ClubMemberRemoveAdapter
                if (adapter.contain(it)) adapter.remove(it)
            })
        LiveEventBus.get()
            .with("key_member_change2", ClubMemberResult.ClubMember::class.java)
            .observe(this, Observer {
                adapter as ClubMemberRemoveAdapter
                // Updates only rankLevel, which toggles the tip label on rebind.
                if (adapter.contain(it)) adapter.change(it)
            })
    }

    override fun initDataManager(): ClubMemberRemoveController =
        ClubMemberRemoveController(arguments?.getString("clubId", "") ?: "")
}
