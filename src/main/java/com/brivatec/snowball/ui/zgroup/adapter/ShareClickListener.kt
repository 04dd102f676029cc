package com.brivatec.snowball.ui.zgroup.adapter

import android.content.Intent
import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult

/**
 * Shares the post's text through the system chooser (as the home feed's DynamicFollowAdapter does).
 */
class ShareClickListener(private val data: DynamicListResult.DynamicListData) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, data.content)
        v.context.startActivity(Intent.createChooser(intent, null))
    }
}
