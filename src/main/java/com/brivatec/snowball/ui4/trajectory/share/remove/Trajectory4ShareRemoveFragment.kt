/*
 * Lists the current room's members, except those with level 1, and lets the user ask the server to
 * remove one. Members are copied once from the app-wide room member list when the activity is
 * created. Tapping remove builds request message 10009 with the room id and the member's account
 * id, then writes it to the session. The screen never edits its own list; it closes its activity
 * when any of three team events arrives on the event bus.
 */
package com.brivatec.snowball.ui4.trajectory.share.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui4.widget.MyItemDecoration
import kotlinx.android.synthetic.main.fragment_traj_share_remove.*

class Trajectory4ShareRemoveFragment : Fragment() {

    private lateinit var adapter: Trajectory4ShareRemoveAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_traj_share_remove, null)
    }

    // Setup happens here, after onCreateView, because rvList is looked up in the inflated view.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        rvList.addItemDecoration(MyItemDecoration())

        adapter = Trajectory4ShareRemoveAdapter(object : IRemoveListener {
            override fun onRemove(data: TeamMemberData) {
                val req = C2SRequestVO()
                val accountId =
                    SnowApp.getInstance().mDataRepository.user?.accountId?.toInt()!!
                req.setAccountId(accountId)
                req.messageId = 10009
                req.messageTime = System.currentTimeMillis()
                // The body holds the room id first, then the removed member's account id as text.
                // roomId!! throws if no room is set.
                req.body = arrayOf(
                    SnowApp.getInstance().roomId!!,
                    data.accountId.toString() + ""
                )
                SessionManager.getInstance().writeToServer(req)
            }

        })
        rvList.adapter = adapter

        val data = ArrayList<TeamMemberData>()
        SnowApp.getInstance().roomMembers.forEach {
            // Members with level 1 are left out, so they get no row and cannot be removed from
            // this screen.
            if (it.level != 1) {
                data.add(it)
            }
        }
        // Passing true clears any earlier rows before adding these.
        adapter.notify(true, data)

        // Each observer uses this fragment as its lifecycle owner, so it only delivers while the
        // fragment is active.
        LiveEventBus.get().with("team_exit")
            .observe(this, Observer<Any> {
                activity?.finish()
            })

        LiveEventBus.get().with("team_out")
            .observe(this, Observer<Any> {
                activity?.finish()
            })

        LiveEventBus.get().with("team_out_self")
            .observe(this, Observer<Any> {
                activity?.finish()
            })
    }
}
