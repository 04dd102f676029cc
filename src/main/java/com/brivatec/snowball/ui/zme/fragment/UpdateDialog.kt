package com.brivatec.snowball.ui.zme.fragment

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The "check for a new version" dialog of the About page. The app has no update service to ask,
 * so it shows the installed version name.
 */
class UpdateDialog {
    class Builder(private val context: Context) {
        fun showDialog(): AlertDialog {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            return AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("当前版本：$version")
                .setPositiveButton("确定", null)
                .show()
        }
    }
}
