/*
 * Keeps the first folder loaded by ImageModel on the activity, then applies it on the UI thread.
 */
package com.brivatec.snowball.ui.activity

import com.brivatec.snowball.ui.widget.photo.Folder
import com.brivatec.snowball.ui.widget.photo.ImageModel

import java.util.ArrayList

internal class LoadVideoForSdCardCallback(
    val activity: VideoSelectActivity
) : ImageModel.DataCallback {

    override fun onSuccess(folders: ArrayList<Folder>?) {
        // Null or empty folders throw here, so nothing is posted.
        activity.mFolder = folders!![0]
        activity.runOnUiThread(LoadVideoForSdCardRunnable(this, folders))
    }
}
