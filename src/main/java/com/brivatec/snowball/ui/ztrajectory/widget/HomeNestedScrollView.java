package com.brivatec.snowball.ui.ztrajectory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll container for a list page: scrolling to the bottom asks for the next page through
 * OnLoadmoreCallBack (once, until completeLoadmore()), and refresh() asks for a reload through
 * OnRefreshCallBack (until completeRefresh()). Its callback interfaces are also what list
 * controllers call back when a page has arrived.
 */
public class HomeNestedScrollView extends NestedScrollView {

    public interface OnRefreshCallBack {
        void onRefresh();
    }

    public interface OnLoadmoreCallBack {
        void onLoadmore();
    }

    public interface OnTabChangeListener {
        void onChange(Boolean b);
    }

    private OnRefreshCallBack refreshCallBack;
    private OnLoadmoreCallBack loadmoreCallBack;
    private OnTabChangeListener tabChangeListener;
    private boolean isRefreshState;
    private boolean isLoadmoreState;

    public HomeNestedScrollView(Context context) {
        this(context, null);
    }

    public HomeNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener((OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View child = getChildAt(0);
            if (child == null || scrollY <= oldScrollY) return;
            if (scrollY + getHeight() >= child.getMeasuredHeight()) {
                loadmore();
            }
        });
    }

    public void setRefreshCallBack(OnRefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public void setLoadmoreCallBack(OnLoadmoreCallBack loadmoreCallBack) {
        this.loadmoreCallBack = loadmoreCallBack;
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void refresh() {
        if (isRefreshState || refreshCallBack == null) return;
        isRefreshState = true;
        refreshCallBack.onRefresh();
    }

    private void loadmore() {
        if (isLoadmoreState || loadmoreCallBack == null) return;
        isLoadmoreState = true;
        loadmoreCallBack.onLoadmore();
    }

    public void completeRefresh() {
        isRefreshState = false;
    }

    public void completeLoadmore() {
        isLoadmoreState = false;
    }

    /** Tells the tab listener whether the tab bar is pinned at the top. */
    public void notifyTabChange(boolean pinned) {
        if (tabChangeListener != null) tabChangeListener.onChange(pinned);
    }
}
