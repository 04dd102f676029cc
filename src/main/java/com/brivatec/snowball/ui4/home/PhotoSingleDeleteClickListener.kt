/*
 * Asks the adapter to show its delete popup for the item at the position captured when this
 * listener was created, using the holder's context.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.ui4.home.HomePage4Adapter.HomePage4PhotoSingleViewHolder

/**
 *  desc   : 单图删除事件
 */
class PhotoSingleDeleteClickListener(
    private val holder: HomePage4PhotoSingleViewHolder,
    private val adapter: HomePage4Adapter,
    private val position: Int
): View.OnClickListener {
    override fun onClick(it: View?) {
        adapter.showDeletePop(holder.mContext, position)
    }
}
