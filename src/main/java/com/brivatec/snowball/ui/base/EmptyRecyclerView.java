package com.brivatec.snowball.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list (wrapRecyclerView, which can carry header views) with a placeholder image (defaulImg)
 * that the screen shows while it has nothing to list.
 */
public class EmptyRecyclerView extends FrameLayout {
    private final WrapRecyclerView wrapRecyclerView;
    private final ImageView defaulImg;

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        wrapRecyclerView = new WrapRecyclerView(context);
        addView(wrapRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaulImg = new ImageView(context);
        defaulImg.setImageDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                getResources().getDisplayMetrics());
        defaulImg.setVisibility(View.GONE);
        addView(defaulImg, new LayoutParams(size, size, Gravity.CENTER));
    }

    public WrapRecyclerView getWrapRecyclerView() {
        return wrapRecyclerView;
    }

    public ImageView getDefaulImg() {
        return defaulImg;
    }

    /**
     * A RecyclerView whose header views (addHeaderView) come before the adapter's items; the
     * adapter given to setAdapter is wrapped, and getAdapter returns it unwrapped.
     */
    public static class WrapRecyclerView extends RecyclerView {
        private final List<View> headers = new ArrayList<>();
        private Adapter realAdapter;
        private HeaderAdapter headerAdapter;

        public WrapRecyclerView(@NonNull Context context) {
            super(context);
        }

        public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void addHeaderView(View view) {
            if (headers.contains(view)) return;
            headers.add(view);
            if (headerAdapter != null) headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void setAdapter(@Nullable Adapter adapter) {
            if (headerAdapter != null) headerAdapter.setObserving(false);
            realAdapter = adapter;
            headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
            super.setAdapter(headerAdapter);
        }

        @Nullable
        @Override
        public Adapter getAdapter() {
            return realAdapter;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (headerAdapter != null) headerAdapter.setObserving(true);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (headerAdapter != null) headerAdapter.setObserving(false);
        }

        private static class HeaderHolder extends ViewHolder {
            HeaderHolder(View itemView) {
                super(itemView);
            }
        }

        /** View types below HEADER_BASE are reserved for headers: HEADER_BASE - index. */
        private static final int HEADER_BASE = Integer.MIN_VALUE + 1000;

        private class HeaderAdapter extends Adapter<ViewHolder> {
            private final Adapter inner;
            private AdapterDataObserver observer;
            private boolean registered = true;

            private void setObserving(boolean on) {
                if (on == registered) return;
                registered = on;
                if (on) {
                    inner.registerAdapterDataObserver(observer);
                    notifyDataSetChanged();
                } else {
                    inner.unregisterAdapterDataObserver(observer);
                }
            }

            HeaderAdapter(Adapter inner) {
                this.inner = inner;
                inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                        notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemViewType(int position) {
                if (position < headers.size()) return HEADER_BASE - position;
                return inner.getItemViewType(position - headers.size());
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType <= HEADER_BASE && HEADER_BASE - viewType < headers.size()) {
                    View header = headers.get(HEADER_BASE - viewType);
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    if (header.getLayoutParams() == null) {
                        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                    return new HeaderHolder(header);
                }
                return inner.onCreateViewHolder(parent, viewType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                if (holder instanceof HeaderHolder) return;
                inner.onBindViewHolder(holder, position - headers.size());
            }

            @Override
            public int getItemCount() {
                return headers.size() + inner.getItemCount();
            }
        }
    }
}
