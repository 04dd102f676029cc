/*
 * On click, only a user whose clubId equals the loaded result's clubId gets the upload popup. Its
 * button opens ClubPic4Activity for the shown club with the fixed arguments 15, 1200000 and false.
 * Any other user gets a toast saying they must join the club first.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity

class UploadPicClickListener(val handler: ClubDetailInitMyBusObserver,val result:ClubDetailResult?):View.OnClickListener{
    override fun onClick(view: View?) {
        if(SnowApp.instance.mDataRepository.user?.clubId== result?.data?.clubId) {
            handler.activity.showUpPop(View.OnClickListener {
                // This runs only when the popup's button is tapped, not on the original click.
                ClubPic4Activity.start(handler.activity, handler.activity.viewModel.clubInfo?.clubId.toString(), 15, 1200000, false)
            })
        }else{
            handler.activity.niceToast("需加入俱乐部才能上传照片")
        }
    }
}
