package com.brivatec.snowball.ui.teach.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a vertical grid: size px between cells, margin(left, right) px at the outer edges,
 * and (with showHeadDivider/showLastDivider) a size px gap above the first row and below the last.
 * Built with new Builder(context).size(..)...build() or new GridItemDecoration(builder).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int leftMargin;
    private final int rightMargin;
    private final boolean showHeadDivider;
    private final boolean showLastDivider;

    public GridItemDecoration(Builder builder) {
        this.size = builder.size;
        this.leftMargin = builder.leftMargin;
        this.rightMargin = builder.rightMargin;
        this.showHeadDivider = builder.showHeadDivider;
        this.showLastDivider = builder.showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = 1;
        int spanIndex = 0;
        int rowIndex = position;
        int lastRow;
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            rowIndex = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(Math.max(itemCount - 1, 0), spanCount);
        } else {
            lastRow = Math.max(itemCount - 1, 0);
        }
        // Each cell takes an equal share of the total horizontal space (two margins plus the
        // gaps between spanCount cells), so all cells end up the same width.
        float total = leftMargin + rightMargin + size * (spanCount - 1);
        float perCell = total / spanCount;
        float left = leftMargin + spanIndex * (size - perCell);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perCell - left);

        outRect.top = rowIndex == 0 ? (showHeadDivider ? size : 0) : size;
        outRect.bottom = rowIndex == lastRow && showLastDivider ? size : 0;
    }

    public static class Builder {
        private final Context context;
        private int size;
        private int leftMargin;
        private int rightMargin;
        private boolean showHeadDivider;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder showHeadDivider(boolean show) {
            this.showHeadDivider = show;
            return this;
        }

        public Builder showLastDivider(boolean show) {
            this.showLastDivider = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
