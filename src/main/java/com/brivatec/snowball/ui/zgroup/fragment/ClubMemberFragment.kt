/*
 * Shows a club's member list and lets the viewer change roles, remove members or hand over the
 * club, using dialogs that MemberListObserver opens on long-press. Arguments supply three things:
 * the member key used for every fetch, the viewer's levelFlag, and the count shown in the title.
 * Each role change, removal or "memberList" bus event calls getMemberClub again, and memberResult
 * then rebuilds the list. cflag remembers the last dialog action so the shared clubMemberPer toast
 * can choose its text.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.ui.zgroup.viewmodel.ClubMemberViewModel

/**
 * 俱乐部成员
 */
class ClubMemberFragment : Fragment() {

    private lateinit var viewModel: ClubMemberViewModel

    /**
     * MemberListObserver reads this to pick a long-press dialog: 1 and 2 open dialogs, and any
     * other value opens none.
     */
    var levelFlag: Int? = 0

    /**
     * Set to 0 by a handover, or otherwise to the type passed to setClubMemberPer. The toast
     * reports a handover only when it is 0.
     */
    var cflag = 0

    /**
     * If onActivityCreated runs again on the same instance, arguments are re-read and data
     * re-fetched, but this flag keeps every observer from being attached a second time.
     */
    private var observersRegistered = false

    companion object {
        fun newInstance(): ClubMemberFragment {
            return ClubMemberFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.club_member_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ClubMemberViewModel::class.java)
        // Nothing is fetched when the member argument is absent.
        arguments?.getString("member")?.let {
            viewModel.getMemberClub(it)
        }
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so a bundle without levelFlag leaves the
            // viewer with no long-press actions.
            var levelFlag = it.getInt("levelFlag")
            Log.e("levelFlag", "levelFlag==" + levelFlag)
            this.levelFlag = levelFlag
        }
        arguments?.getString("count")?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "俱乐部成员(" + it + ")"
        }
        requireView().findViewById<ImageView>(R.id.ivback).setOnClickListener { fragmentManager?.popBackStack() }

        if (observersRegistered) return
        observersRegistered = true

        //监听晋升管理员
        LiveEventBus.get()
            .with("memberList")
            .observe(this, Observer {
                // A value of 1 raises the viewer to level 3, and any other Int leaves the level
                // unchanged. The list is reloaded in both cases.
                if (it as Int == 1) {
                    this.levelFlag = 3
                }
                arguments?.getString("member")?.let {
                    viewModel.getMemberClub(it)
                }
            })



        viewModel.memberResult.observe(this, MemberListObserver(this))

        // clubMemberPer has two observers: this one reloads the list and the later one shows a
        // toast. As a result, every role change does both.
        viewModel.clubMemberPer.observe(this, Observer {
            arguments?.getString("member")?.let {
                viewModel.getMemberClub(it)
            }
        })
        viewModel.kickMemberResult.observe(this, Observer {
            arguments?.getString("member")?.let {
                viewModel.getMemberClub(it)
            }
        })

        viewModel.clubMemberPer.observe(this, Observer {
            if (cflag == 0) context?.niceToast("移交成功")
            else context?.niceToast("操作成功")
        })
    }


    /**
     * 长按监听：创建者
     */
    internal fun showCreatorPer(s: ClubMemberResult.ClubMember, type: Int) {

        val view = View.inflate(context, R.layout.dialog_creator, null)
        val tvCancelManagement = view.findViewById<TextView>(R.id.tvCancelManagement)
        val tvRemoveClub = view.findViewById<TextView>(R.id.tvRemoveClub)
        val tvHandOverClub = view.findViewById<TextView>(R.id.tvHandOverClub)
        //type ==3 是管理员 需要取消管理员
        if (type == 3) tvCancelManagement.text = "取消管理员" else if (type == 2) tvCancelManagement.text = "任命管理员"
        val builder = AlertDialog.Builder(context, R.style.AlertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog!!.show()
        val window = dialog.window
        // The size is 576 by 600 pixels, since setLayout takes pixels rather than dp.
        window!!.setLayout(576, 600)
        dialog.setCanceledOnTouchOutside(true)
        tvCancelManagement.setOnClickListener {
            // The dialog's type is sent as the new role value and stored in cflag, so the toast
            // afterwards shows the generic success text.
            viewModel.setClubMemberPer(s.clubId, s.accountId.toString(), type.toString())
            cflag = type
            dialog?.dismiss()
        }
        tvRemoveClub.setOnClickListener {
            viewModel.kickClubMemberPer(s.clubId, s.accountId.toString())
            dialog?.dismiss()
        }
        tvHandOverClub.setOnClickListener {
            cflag = 0
            // A handover always sends role "1" and resets cflag to 0, so the toast reports a
            // handover.
            viewModel.setClubMemberPer(s.clubId, s.accountId.toString(), "1")
            dialog?.dismiss()
        }

    }

    /**
     * 长按监听：管理员
     */
    internal fun showAdministrator(s: ClubMemberResult.ClubMember) {
        val view = View.inflate(context, R.layout.dialog_administrator, null)
        val tvCancelManagement = view.findViewById<TextView>(R.id.tvCancelManagement)
        val builder = AlertDialog.Builder(context, R.style.AlertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog!!.show()
        val window = dialog.window
        window!!.setLayout(576, 200)
        dialog.setCanceledOnTouchOutside(true)
        // This button removes the member through kickClubMemberPer, and the kickMemberResult
        // observer then reloads the list.
        tvCancelManagement.setOnClickListener {
            viewModel.kickClubMemberPer(s.clubId, s.accountId.toString())
            dialog?.dismiss()
        }

    }
}
