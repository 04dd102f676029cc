/*
 * Adds a top gap above every RecyclerView item, given in dp and converted to pixels.
 */
package com.brivatec.snowball.ui4.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.extension.niceContext

class MyItemDecoration (val lineSpace: Int?=15): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //上间距，dp 转 px
        outRect.top=((lineSpace?:15).toFloat() * niceContext().resources.displayMetrics.density + 0.5f).toInt()
    }
}
