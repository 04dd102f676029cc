/*
 * On click, asks the adapter to show its delete popup for the row position captured when this
 * listener was created.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

internal class HomePage4ArticleDeleteClickListener(
        private val holder: HomePage4Adapter.HomePage4ArticleViewHolder,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.showDeletePop(holder.mContext, position)
    }
}
