// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served
// here). A working ViewGroup that wraps one content view: pulling down past the top of the content
// (or autoRefresh()) starts a refresh, pulling up past its end, scrolling a RecyclerView inside it
// to the end (or autoLoadMore()) starts a load-more, and the finish* calls end them. No header or
// footer views are drawn; the content follows the finger while it is pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableFooterFollowWhenNoMoreData = false;
    private boolean mNoMoreData = false;
    private float mFooterHeightDp = 60f;
    private float mHeaderHeightDp = 100f;
    private int mState = STATE_NONE;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RecyclerView mHookedRecycler;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    private final int mTouchSlop;
    private float mDownY;
    private int mDragDirection; // 1 pulling down (refresh), -1 pulling up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        // The value is only stored and read back through the getter; with no footer view drawn, it
        // changes nothing.
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        // The footer height only sets the pull-up release threshold in onTouchEvent; no footer
        // view is sized by it.
        mFooterHeightDp = dp;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Like the library, setting a load-more listener turns load-more on unless it was set by hand. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public boolean isEnableFooterFollowWhenNoMoreData() {
        return mEnableFooterFollowWhenNoMoreData;
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    public float getFooterHeight() {
        return mFooterHeightDp;
    }

    // ---- state ----

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    /** Starts a refresh (calls the refresh listener) if refresh is enabled and nothing is running. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) return false;
        mState = STATE_REFRESHING;
        // The refresh listener runs at once inside this call, with no header animation; the
        // library first animates the header open and only then calls onRefresh.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more (calls the load-more listener) if enabled, not at the end, and idle. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != STATE_NONE) return false;
        mState = STATE_LOADING;
        // As with refresh, onLoadMore is called synchronously here, and no footer is shown or
        // animated first.
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    /** Ends a refresh; a new first page also clears the "no more data" mark. */
    @Override
    public RefreshLayout finishRefresh() {
        // The refresh ends at once; the library's no-argument finishRefresh() can wait a short
        // delay and then animates the header closed before its state goes back to none.
        if (mState == STATE_REFRESHING) mState = STATE_NONE;
        mNoMoreData = false;
        resetContentOffset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) mState = STATE_NONE;
        resetContentOffset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- layout: children stacked at the top-left inside the padding, like a FrameLayout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        maxW = Math.max(maxW, getSuggestedMinimumWidth());
        maxH = Math.max(maxH, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxW, widthMeasureSpec), resolveSize(maxH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        hookRecyclerView();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHookedRecycler != null) mHookedRecycler.removeOnScrollListener(mScrollListener);
        mHookedRecycler = null;
        super.onDetachedFromWindow();
    }

    /** Listens to the first RecyclerView inside the content so reaching its end loads more. */
    private void hookRecyclerView() {
        RecyclerView found = findRecycler();
        if (found == mHookedRecycler) return;
        if (mHookedRecycler != null) mHookedRecycler.removeOnScrollListener(mScrollListener);
        mHookedRecycler = found;
        if (found != null) found.addOnScrollListener(mScrollListener);
    }

    private RecyclerView findRecycler() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) queue.add(getChildAt(i));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return null;
    }

    private View scrollTarget() {
        if (mHookedRecycler != null) return mHookedRecycler;
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE) return false;
                mDragDirection = decideDirection(ev.getY() - mDownY);
                return mDragDirection != 0;
            default:
                return false;
        }
    }

    private int decideDirection(float dy) {
        if (mState != STATE_NONE || Math.abs(dy) <= mTouchSlop) return 0;
        View target = scrollTarget();
        if (dy > 0 && mEnableRefresh && (target == null || !target.canScrollVertically(-1))) return 1;
        if (dy < 0 && mEnableLoadMore && !mNoMoreData && (target == null || !target.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches no child took (an empty or short content) are followed here too.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
            return mEnableRefresh || mEnableLoadMore;
        }
        if (mDragDirection == 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragDirection = decideDirection(ev.getY() - mDownY);
        }
        if (mDragDirection == 0) return super.onTouchEvent(ev);
        float pulled = (ev.getY() - mDownY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setContentOffset(mDragDirection > 0 ? Math.max(0f, pulled) : Math.min(0f, pulled));
                return true;
            case MotionEvent.ACTION_UP: {
                float density = getResources().getDisplayMetrics().density;
                int direction = mDragDirection;
                mDragDirection = 0;
                resetContentOffset();
                // The release threshold is half the header height in pixels, measured on an offset
                // that is already half the finger travel. With 100 dp at density 2, the content
                // must be pulled 100 px, which is 200 px of finger movement. The library's damped
                // drag and its trigger-rate settings are not modelled.
                if (direction > 0 && pulled >= mHeaderHeightDp * density / 2f) {
                    autoRefresh();
                } else if (direction < 0 && -pulled >= mFooterHeightDp * density / 2f) {
                    autoLoadMore();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                resetContentOffset();
                return true;
            default:
                return true;
        }
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private void resetContentOffset() {
        setContentOffset(0f);
    }
}
