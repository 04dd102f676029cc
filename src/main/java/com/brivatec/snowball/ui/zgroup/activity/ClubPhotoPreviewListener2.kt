/*
 * On click, opens the photo preview from the handler's activity with the given paths, starting at
 * index 2, which is the third path.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.view.View
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

class ClubPhotoPreviewListener2(val handler: ClubDetailInitMyBusObserver, val photoPaths: ArrayList<String>):View.OnClickListener{
    override fun onClick(view: View?) {
        val photoPreviewIntent =
            PhotoPreviewIntent(handler.activity, 1)
        photoPreviewIntent.setCurrentItem(2)
        photoPreviewIntent.setPhotoPaths(photoPaths)
        handler.activity.startActivity(photoPreviewIntent)
    }
}
