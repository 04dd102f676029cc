/*
 * Turns a tap in the club detail action sheet into a club action chosen only by the PopData type.
 * It reads the current club from the ClubDetailActivity view model and opens other screens or
 * calls the activity. Several branches act only when clubInfo, and for some of them its clubId, is
 * non-null.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.text.format.DateUtils
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui4.club.ClubDefaultctivity
import com.brivatec.snowball.ui4.club.member.ClubEditInfoActivity
import com.brivatec.snowball.ui4.club.member.ClubMemberActivity
import com.brivatec.snowball.ui4.club.member.ClubPubInfoActivity
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity

class PopItemClickListener (private val data: ClubDetailActivity.PopData, private val activity: ClubDetailActivity, private val dialog: ActionSheetDialog) :
    ActionSheetDialog.OnSheetItemClickListener {

    /**
     * The tapped position is ignored. The action depends only on data.type, and any type outside 1
     * to 8 does nothing. The dialog is not dismissed here.
     */
    override fun onClick(position: Int) {
        // Type 8 is tested before type 7. Each case compares a single value, so the order does not
        // change which branch runs.
        when {
            data.type == 1 -> {
                ClubDefaultctivity.start(activity)
            }
            data.type == 2 -> {
                //退出俱乐部
                val info = activity.viewModel.clubInfo
                // Exit is requested only when both clubInfo and its clubId are non-null; otherwise
                // the tap has no effect.
                info?.clubId?.let {
                    activity.viewModel.exitCluc(it)
                }
            }
            data.type == 3 -> {
                //俱乐部成员
                val info = activity.viewModel.clubInfo
                info?.let {
                    // The last argument is true only when levelFlag equals 1. Any other value
                    // passes false.
                    ClubMemberActivity.start(activity, it, it.levelFlag == 1)
                }
            }
            data.type == 4 -> {
                //俱乐部信息
                val info = activity.viewModel.clubInfo
                info?.let {
                    ClubPubInfoActivity.start(activity, it)
                }
            }
            data.type == 5 -> {
                //修改俱乐部信息
                val info = activity.viewModel.clubInfo
                info?.let {
                    ClubEditInfoActivity.start(activity, it)
                }
            }
            data.type == 6 -> {
                //退出
                activity.showOutPop()
            }
            data.type == 8 -> {
                //入会申请
                activity.viewModel.clubInfo?.clubId?.let {
                    ClubMembersApplyListActivity.startActivity(activity, it)
                }
            }
            data.type == 7 -> {
                //选择照片
                val info = activity.viewModel.clubInfo
                // The numeric arguments evaluate to 5 * 365 = 1825 and DateUtils.MINUTE_IN_MILLIS
                // * 10 = 600000 milliseconds, followed by true.
                ClubPic4Activity.start(
                    activity, info?.clubId.toString(),
                    5 * 365, DateUtils.MINUTE_IN_MILLIS * 10, true
                )
            }
        }


    }

}
