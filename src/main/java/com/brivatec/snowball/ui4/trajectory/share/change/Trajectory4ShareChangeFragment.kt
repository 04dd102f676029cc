/*
 * Lets the user pick another room member and, after a confirmation dialog, transfer the captain
 * role through TeamChangeViewModel. The list is built once from SnowApp.instance.roomMembers,
 * leaving out members whose level is 1. Tapping a row opens the dialog, and its confirm button
 * calls changeTeamApi with the room id and the member's account id. When changeLiveData emits, the
 * fragment shows a toast, sends message 10008 with the room id through SessionManager, and
 * finishes the activity. The "team_exit" and "team_out" bus events also finish the activity.
 */
package com.brivatec.snowball.ui4.trajectory.share.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.mina.data.TeamMemberData
import com.brivatec.snowball.ui.zteam.TeamChangeViewModel
import com.brivatec.snowball.ui4.pub.ISaveDialogListener
import com.brivatec.snowball.ui4.trajectory.share.remove.IRemoveListener
import com.brivatec.snowball.ui4.widget.MyItemDecoration
import kotlinx.android.synthetic.main.fragment_traj_share_remove.*

// 队长移交队长权限
class Trajectory4ShareChangeFragment : Fragment() {

    private lateinit var viewModel: TeamChangeViewModel
    private lateinit var adapter: Trajectory4ShareChangeAdapter

    // Holds the most recently shown dialog. onSave and onCancel dismiss it through this field, so
    // showSaveDialog must assign it before either callback runs.
    private lateinit var dialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the remove screen's layout; rvList is read from it.
        return inflater.inflate(R.layout.fragment_traj_share_remove, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model does not outlive it.
        viewModel = ViewModelProvider(this)[TeamChangeViewModel::class.java]

        rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvList.addItemDecoration(MyItemDecoration())
        adapter = Trajectory4ShareChangeAdapter(object : IRemoveListener {
            override fun onRemove(data: TeamMemberData) {
                showSaveDialog(
                    data,
                    object : ISaveDialogListener {
                        override fun onSave() {
                            // If roomId is null, no request is sent, but the dialog is still
                            // dismissed.
                            SnowApp.instance.roomId?.let {
                                viewModel.changeTeamApi(it, data.accountId.toString())
                            }

                            dialog.dismiss()
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    }
                )
            }
        })
        rvList.adapter = adapter
        val data = arrayListOf<TeamMemberData>()
        SnowApp.instance.roomMembers.forEach {
            // Members with level 1 never appear, so they cannot be chosen.
            if (it.level != 1) {
                data.add(it)
            }
        }
        adapter.notify(true, data)

        // Tied to viewLifecycleOwner, so these observers stop once the fragment's view is
        // destroyed.
        LiveEventBus
            .get()
            .with("team_exit")
            .observe(viewLifecycleOwner, Observer {
                activity?.finish()
            })
        LiveEventBus
            .get()
            .with("team_out")
            .observe(viewLifecycleOwner, Observer {
                activity?.finish()
            })

        // Reacts to any emission; the emitted value itself is not checked.
        viewModel.changeLiveData.observe(viewLifecycleOwner, Observer {
            niceToast(niceContext(this), "移交成功")
            val cmd = C2SRequestVO()
            // Throws if there is no stored user or its accountId is null.
            cmd.accountId = SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt()!!
            cmd.messageId = 10008
            cmd.messageTime = System.currentTimeMillis()

            // Throws if roomId became null after the request was made.
            cmd.body = arrayOf(SnowApp.instance.roomId!!)

            SessionManager.getInstance().writeToServer(cmd)

            activity?.finish()
        })
    }

    fun showSaveDialog(
        data: TeamMemberData,
        listener: ISaveDialogListener,
    ) {
        // context!! throws if the fragment is no longer attached when a row is tapped.
        dialog = AlertDialog.Builder(context!!)
            .setTitle("是否将队长移交给“${data.nickName}”")
            .setMessage("一旦移交，将不再有管理的权限")
            .setNegativeButton("取消") { _, _ ->
                listener.onCancel()
            }
            .setPositiveButton("确定") { _, _ ->
                listener.onSave()
            }
            .create()
        dialog.show()
    }
}
