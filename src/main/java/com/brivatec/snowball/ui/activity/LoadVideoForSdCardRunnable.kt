/*
 * Applies the first loaded folder to the video selection activity on the UI thread, where the
 * callback posts it.
 */
package com.brivatec.snowball.ui.activity

import com.brivatec.snowball.ui.widget.photo.Folder

import java.util.ArrayList

internal class LoadVideoForSdCardRunnable(
    private val callback: LoadVideoForSdCardCallback,
    private val folders: ArrayList<Folder>
) : Runnable {

    override fun run() {
        if (folders[0] != null) {
            callback.activity.setFolder(folders[0])
        }
    }
}
