/*
 * On click, reads the cached user's clubId to decide whether to offer leaving the current club or
 * to request joining the club shown.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.brivatec.snowball.SnowApp

class JoinClubClickListener(val handler: ClubDetailInitMyBusObserver):View.OnClickListener{
    override fun onClick(view: View?) {
        // The user already belongs to another club: offer to leave it instead of joining
        if(!SnowApp.instance.mDataRepository.user?.clubId.isNullOrEmpty() && SnowApp.instance.mDataRepository.user?.clubId!="0" && SnowApp.instance.mDataRepository.user?.clubId!="-1" && SnowApp.instance.mDataRepository.user?.clubId!=handler.activity.viewModel.clubInfo?.clubId) {
            handler.activity.showExitPop()
        }else{
            // This branch runs when the user's clubId is null, empty, "0", "-1" or equal to this
            // club's id; for example, a clubId of "-1" calls joinClub with the shown club's id.
            handler.activity.viewModel.joinClub(handler.activity.viewModel.clubInfo?.clubId.toString())
        }
    }
}
