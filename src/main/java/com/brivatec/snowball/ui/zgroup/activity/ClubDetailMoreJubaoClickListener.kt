/*
 * Dismisses jubaoPop, then has the activity show a second popup whose click opens ClubPic4Activity
 * for the current club.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity
import com.zyyoona7.popup.EasyPopup

class ClubDetailMoreJubaoClickListener internal constructor(
    private val activity: ClubDetailActivity,
    private val jubaoPop: EasyPopup
) : View.OnClickListener {
    override fun onClick(v: View) {
        jubaoPop.dismiss()

        activity.showUpPop(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Because 1000.toLong() makes the product Long, this evaluates to 1,200,000.
                ClubPic4Activity.start(activity, activity.viewModel.clubInfo?.clubId.toString(),15, 20 * 60 * 1000.toLong(),false)
            }
        })
    }
}
