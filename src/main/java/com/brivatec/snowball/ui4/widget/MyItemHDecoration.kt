package com.brivatec.snowball.ui4.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal-list counterpart of MyItemDecoration: a lineSpace dp gap to the left of every item
 * but the first.
 */
class MyItemHDecoration(val lineSpace: Int? = 15) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = ((lineSpace ?: 15).toFloat() * view.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
