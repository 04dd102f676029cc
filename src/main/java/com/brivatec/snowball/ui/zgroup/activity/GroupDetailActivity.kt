/*
 * start() packs the group id, invite flag and inviter id into the intent; onCreate wires the back
 * and join buttons and calls load(). load() fetches the group by the id extra, and show() fills
 * the views and keeps the data in groupDetail. join() sends the join with type 1 for an invite and
 * 0 otherwise, and on success it reloads so the counts and the join button reflect the new member.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.GroupDetailResult
import com.brivatec.snowball.ui.base.BaseActivity
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_group_detail.*

/**
 * A group (组队) opened from an invite link (scheme snowappgroup): shows the group from
 * groups/groupInfo and lets the user join it (groups/add, sent as an invitation when [INVITE] is set).
 */
class GroupDetailActivity : BaseActivity() {

    companion object {
        const val GROUP_ID = "groupId"
        const val INVITE = "invite"
        const val INVITOR_ID = "invitorId"

        fun start(activity: Activity, groupId: String, invite: Boolean, invitorId: String = "-1") {
            activity.startActivity(
                Intent(activity, GroupDetailActivity::class.java)
                    .putExtra(GROUP_ID, groupId)
                    .putExtra(INVITE, invite)
                    .putExtra(INVITOR_ID, invitorId)
            )
        }
    }

    var groupDetail: GroupDetailResult.Data? = null

    override fun getLayoutId(): Int = R.layout.activity_group_detail

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtTitle.setText(R.string.club_group_title)
        ivBack.setOnClickListener { finish() }
        txtJoin.setOnClickListener { join() }
        load()
    }

    // A missing extra gives an empty id, which is still sent in both requests.
    private fun groupId(): String = intent.getStringExtra(GROUP_ID) ?: ""

    private fun load() {
        SnowApp.instance.mDataRepository.getGroupDetail(groupId()).subscribe(Consumer {
            // A 200 answer without data is handled like an error: only the server message is
            // shown.
            if (it.code == 200 && it.data != null) {
                show(it.data)
            } else {
                niceToast(it.message)
            }
        }, Consumer { niceToast(getString(R.string.error_network)) })
    }

    private fun show(data: GroupDetailResult.Data) {
        groupDetail = data
        txtGroupName.text = data.groupName
        txtSite.text = data.siteName
        txtTime.text = data.playTime
        txtNum.text = "${data.joinNum}/${data.groupNum}"
        // The join button hides only when the group has a positive size and is full. With groupNum
        // 4 and joinNum 4, 4 is in 1..4, so it is hidden; with joinNum 3 the range is 1..3, so it
        // is shown; groupNum 0 is never in range, so it stays shown.
        txtJoin.visibility = if (data.groupNum in 1..data.joinNum) View.GONE else View.VISIBLE
    }

    private fun join() {
        val invite = intent.getBooleanExtra(INVITE, false)
        SnowApp.instance.mDataRepository.groupJoin(
            groupId(),
            couponId = "",
            type = if (invite) 1 else 0
        ).subscribe(Consumer {
            niceToast(it.message)
            if (it.code == 200) load()
        }, Consumer { niceToast(getString(R.string.error_network)) })
    }
}
