package com.brivatec.snowball.ui.base

import android.content.Context

/**
 * The app's web page screen is H5WebActivity (with its pay, share and back bridges); H5Activity
 * is the name some callers use for it.
 */
object H5Activity {
    fun start(context: Context, url: String) {
        H5WebActivity.start(context, url)
    }
}
