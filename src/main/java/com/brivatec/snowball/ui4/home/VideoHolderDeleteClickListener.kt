/*
 * Opens the adapter's delete popup for the row position that was captured when this listener was
 * created.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

class VideoHolderDeleteClickListener(
    private val holder: HomePage4Adapter.HomePage4VideoViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        holder.adapter.showDeletePop(holder.mContext, position)
    }
}
