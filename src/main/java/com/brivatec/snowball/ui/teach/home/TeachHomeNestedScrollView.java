/*
 * Turns a ConstraintLayout into a nested-scrolling parent that scrolls its own content to collapse
 * a header, pull down a refresh indicator and trigger load-more. Vertical movement arrives two
 * ways: nested pre-scroll and scroll calls from a RecyclerView child, and raw touch moves seen in
 * dispatchTouchEvent while no nested scroll is running. Both go through actionMove, which reads
 * the window positions of the banner, title and tab views to decide how much to scroll and
 * consume. On release, actionMotionStop either starts a refresh or springs the content back with
 * an OverScroller that computeScroll steps frame by frame. Refresh and load-more stay latched
 * until the host calls completeRefresh or completeLoadmore, and both callbacks must be set before
 * any movement or actionMove throws.
 */
package com.brivatec.snowball.ui.teach.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView;

public class TeachHomeNestedScrollView extends ConstraintLayout implements NestedScrollingParent3 {
    private static final int STATE_TOP = 0;
    private static final int STATE_BOTTOM = 1;
    private static int STATE_TOUCHE_OK = 0;
    private static int STATE_TOUCHE_NO = 1;
    /**
     * Holds STATE_TOUCHE_NO while a RecyclerView nested scroll is running, so dispatchTouchEvent
     * leaves movement and release to the nested callbacks.
     */
    private int STATE_TOUCH_ENABLE = STATE_TOUCHE_OK;
    /**
     * The tab listener must be set as well, since actionMove calls onChange on it without a null
     * check.
     */
    private HomeNestedScrollView.OnRefreshCallBack refreshCallBack;
    private HomeNestedScrollView.OnLoadmoreCallBack loadmoreCallBack;
    private HomeNestedScrollView.OnTabChangeListener tabChangeListener;
    private View topBannerView;
    private View titleView;
    private View topTab;
    private View refreshWrap;
    private TextView refreshText;
    private ImageView loadingAnimView;

    private View topSearch;
    private int STATE = STATE_BOTTOM;

    /**
     * onMeasure 之后为 topSearch的height
     */
    private float topDistance;
    /**
     * Banner window Y over which the refresh indicator fades in, 80dp; at density 2 that is 160px,
     * so a banner at Y 40 gives alpha 0.25.
     */
    private float alphaDistance = 80 * getResources().getDisplayMetrics().density;

    /**
     * Pull-down cap: once the banner's window Y reaches the screen width in pixels, further
     * downward drags are consumed without moving anything.
     */
    private float refreshMaxDistance = getResources().getDisplayMetrics().widthPixels;
    /**
     * Banner Y at or beyond which a release starts a refresh; onMeasure sets it to the topTab
     * height.
     */
    private float refreshDistance = 0;
    private float loadmoreDistance = 50 * getResources().getDisplayMetrics().density;

    /**
     * Drives the spring-back and return scrolls started by smoothScrollBy and stepped in
     * computeScroll.
     */
    private OverScroller mScroller;
    private ValueAnimator animator;
    /**
     * isRefreshState blocks release handling until completeRefresh; isLoadmoreState makes
     * actionMove swallow all movement until completeLoadmore's delayed reset.
     */
    private boolean isRefreshState;
    private boolean isLoadmoreState;

    public void setRefreshCallBack(HomeNestedScrollView.OnRefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public void setLoadmoreCallBack(HomeNestedScrollView.OnLoadmoreCallBack loadmoreCallBack) {
        this.loadmoreCallBack = loadmoreCallBack;
    }

    public void setTabChangeListener(HomeNestedScrollView.OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }


    /**
     * Scratch buffers for getLocationInWindow; locations is overwritten by many methods, twice
     * within actionMove, so it is only valid right after the call that filled it.
     */
    private int[] locations = new int[2];
    private int[] locationEnd = new int[2];
    private int[] locationTab = new int[2];

    public TeachHomeNestedScrollView(Context context) {
        this(context, null);
    }

    public TeachHomeNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Later methods use these views without null checks, so every id must exist among the
        // inflated children.
        titleView = findViewById(R.id.tab_layout);
        topBannerView = findViewById(R.id.top_banner);
        refreshText = findViewById(R.id.txtRefresh);
        refreshWrap = findViewById(R.id.loadingWrap);
        loadingAnimView = findViewById(R.id.loadingAnim);
        topSearch = findViewById(R.id.spaceTop);
        topTab = findViewById(R.id.topTabLayout);

        mScroller = new OverScroller(getContext(), new DecelerateInterpolator());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Each ViewPager child is sized to fill the screen below the pinned search space and
        // title, using the topDistance from the previous measure since it is updated only after
        // super.onMeasure.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) getChildAt(i);
                ConstraintLayout.LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels - (topDistance + titleView.getHeight()));
                viewPager.setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //调整为title顶端 search的高度 将成为新的 顶数据
        topDistance = topSearch.getHeight();
        refreshDistance = topTab.getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A refresh still pending on reattach resumes its spinner; onDetachedFromWindow cancels
        // it.
        if (isRefreshState && animator != null) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        loadingAnimStop();
        super.onDetachedFromWindow();
    }

    /**
     * 回调顺序dispath - onstart - onaccept - onscroll*n - onstop
     * <p>
     * 只接受 RecyclerView 的嵌套滑动
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // While an accepted nested scroll is running, dispatchTouchEvent stops moving the view
        // itself. It resumes in onStopNestedScroll.
        if (!(target instanceof RecyclerView)) {
            return false;
        }
        STATE_TOUCH_ENABLE = STATE_TOUCHE_NO;
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Applies whatever the RecyclerView left unconsumed to this view's own scroll, except
        // while load-more is pending.
        if (!isLoadmoreState) {
            topTab.getLocationInWindow(locationTab);
            // Stops pushing the header further up once the tab has reached the pinned line at
            // topDistance.
            if (dyUnconsumed > 0 && locationTab[1] <= topDistance) {
                return;
            }
            topBannerView.getLocationInWindow(locations);
            // A fling may not pull the banner down once it
            // is already below the window top.
            if (type == ViewCompat.TYPE_NON_TOUCH && (dyUnconsumed < 0 && locations[1] > 0)) {
                return;
            }
            //scrollBy 不会 触发NestScroll
            scrollBy(0, dyUnconsumed);
        }
    }

    //只在 type == 0 时回归
    @Override
    public void onStopNestedScroll(View target, int type) {
        STATE_TOUCH_ENABLE = STATE_TOUCHE_OK;
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        actionMotionStop();
    }

    private long smoothScrollBy(int dy) {
        long duration = 250;
        // Two milliseconds per pixel with a 250ms floor: dy 100 gives 250ms, dy 300 gives 600ms. A
        // positive dy raises scrollY, moving content and banner up by dy.
        duration = Math.abs(dy) * 2 < duration ? duration : Math.abs(dy) * 2;
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, (int) duration);
        invalidate();
        return duration;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (mScroller.computeScrollOffset()) { //true 表示动画未完毕
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY()); //自身回归
            topBannerView.getLocationInWindow(locations);
            initTopAlpha(locations[1]); //透明度递减
            invalidate(); //触发下次刷新
        }
    }


    private void actionMotionStop() {
        // While a refresh runs the banner stays where it was released; completeRefresh moves it
        // back.
        if (isRefreshState) return;
        // locationEnd keeps this stop position.
        topBannerView.getLocationInWindow(locationEnd); //X,Y
        /**
         * 1.1 如果YLocation >= refreshDistance 则刷新
         *     1.2 否则 回归到原点
         *     1.2 重设各种状态
         */
        if (locationEnd[1] >= refreshDistance) {
            // The banner is held in place; the text switches to the refreshing label because
            // isRefreshState is already set, so the topDistance argument does not affect it.
            isRefreshState = true;
            initRefreshTextContent((int) topDistance);
            loadingAnimRun();

            refreshCallBack.onRefresh();
        } else if (locationEnd[1] > 0) {
            //smoothScrollBy -所在位置高度值（smoothScrollBy 正数为相反方向）
            smoothScrollBy(locationEnd[1]);
            // Scrolling by the banner's Y ends it at window Y 0; a banner at or above the top (Y
            // <= 0) triggers neither branch.
            refreshWrap.setAlpha(0f);
            refreshText.setAlpha(0f);
            isRefreshState = false;
        }
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        actionMove(dx, dy, consumed, target, type);
    }

    private void actionMove(int dx, int dy, int[] consumed, View target, int type) {
        // Both callbacks are required for every move, nested or direct.
        if (loadmoreCallBack == null || refreshCallBack == null) {
            throw new RuntimeException("callback is null");
        }

        // While load-more is pending every dy is consumed, so neither this view nor the child
        // scrolls.
        if (isLoadmoreState) {
            //加载等待
            consumed[1] = dy;
            return;
        }

        topBannerView.getLocationInWindow(locations);
        initTopAlpha(locations[1]);
        initRefreshTextContent(locations[1]);

        //体验 事件 初始化alpha & text
        if (locations[1] > alphaDistance) {
            refreshWrap.setAlpha(1f);
            refreshText.setAlpha(1f);
        }
        if (dy < 0 && locations[1] >= refreshMaxDistance) {
            //下拉 且高度 大于 最大值
            consumed[1] = dy;
            return;
        }

        //loading
        loadingAnimView.setImageLevel((int) (Math.abs(locations[1]) % 100 / 10f));
        // From here locations holds the title's Y, not the banner's.
        titleView.getLocationInWindow(locations);

        if (dy >= 0) {
            STATE = STATE_TOP;
            // curY is how far the title sits below the pinned line; curY 30 and dy 50 scroll only
            // 30 and report 30 consumed, leaving 20 to the child.
            int curY = (int) (locations[1] - topDistance); //distance
            if (locations[1] > topDistance) {
                //上移 直到topDistance
                int scroll = ((curY - dy) > 0) ? dy : curY;
                scrollBy(0, scroll);
                consumed[1] = scroll;
                topTab.getLocationInWindow(locationTab);
                // Reports the tab as pinned with false; the pull-down branch reports true once it
                // is back at or below the line.
                if (locationTab[1] <= topDistance) {
                    tabChangeListener.onChange(false);
                }
            } else {
                // With the header pinned and the child unable to scroll further down, load-more
                // starts; a direct drag has a null target, so it also lands here when the header
                // is pinned.
                if (target == null || !target.canScrollVertically(1)) {
                    isLoadmoreState = true;
                    loadmoreCallBack.onLoadmore();
                    consumed[1] = dy;
                } else super.onNestedPreScroll(target, dx, dy, consumed);
            }
        } else {
            STATE = STATE_BOTTOM;
            // Pull-down moves this view only when the child is already at its top or the move came
            // from a direct drag.
            if (target == null || !target.canScrollVertically(-1)) {
                topBannerView.getLocationInWindow(locations); //refresh
                // A fling with the banner partly above the top scrolls by a third of dy but stops
                // at Y 0: dy -90 and banner Y -20 give diffY -30 and locY 10, so it scrolls by
                // -20.
                if (type == ViewCompat.TYPE_NON_TOUCH && locations[1] < 0) {
                    int diffY = dy / (3);
                    int locY = Math.abs(diffY) - Math.abs(locations[1]);
                    if (locY > 0) scrollBy(0, locations[1]);
                    else scrollBy(0, diffY);
                } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                    if (locations[1] < 0 && !(locations[1] >= refreshMaxDistance)) {
                        scrollBy(0, dy / 3);
                    }
                } else {
                    // Finger drags move at one third of dy, which gives the pull its resistance.
                    scrollBy(0, dy / 3);
                }
                // All of dy is reported consumed whether or not the view moved, so the child never
                // scrolls in this branch.
                consumed[1] = dy;
                topTab.getLocationInWindow(locationTab);
                if (locationTab[1] >= topDistance) tabChangeListener.onChange(true);
            } else super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    private void loadingAnimStop() {
        if (animator != null) animator.cancel();
    }

    private void loadingAnimRun() {
        if (animator == null) {
            // Built once and reused; cycles image levels 0 to 9 every 1200ms until completeRefresh
            // or detach cancels it.
            animator = ValueAnimator.ofInt(0, 9).setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                loadingAnimView.setImageLevel((Integer) animation.getAnimatedValue());
            });
        }
        animator.start();
    }

    private void initTopAlpha(int y) {
        // Between 0 and alphaDistance the alpha works out to y / alphaDistance; at or above the
        // top nothing changes, so callers hide the indicator themselves.
        if (y > 0 && y <= alphaDistance) {
            float alpha = 1f - Float.valueOf(y) / alphaDistance;
            refreshWrap.setAlpha(1 - alpha);
            refreshText.setAlpha(1 - alpha);
        } else if (y > alphaDistance) {
            refreshWrap.setAlpha(1f);
            refreshText.setAlpha(1f);
        }
    }

    private void initRefreshTextContent(int y) {
        // Three labels: refreshing while isRefreshState is set, otherwise the pull prompt below
        // refreshDistance and the release prompt at or above it.
        if (isRefreshState) refreshText.setText("刷新中");
        else if (y < (refreshDistance)) refreshText.setText("下拉刷新");
        else if (y >= (refreshDistance)) refreshText.setText("松开刷新");
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Delegates to the older overload and leaves the consumed array untouched.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returns true for every fling the child reports, without moving this view.
        return true;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        topBannerView.getLocationInWindow(locations);
        // Returning true vetoes the child's fling: pulling down with the child at its top and the
        // banner at or below the window top, or pushing up with the child at its bottom.
        if (!target.canScrollVertically(-1) && velocityY < 0 && locations[1] >= 0) {
            //手动取消Fling
            return true;
        } else if (!target.canScrollVertically(1) && velocityY > 0) {
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }


    /**
     * 刷新接口
     */
    public void completeRefresh() {
        //smoothScrollBy -所在位置高度值（smoothScrollBy 正数为相反方向）
        topBannerView.getLocationInWindow(locationEnd);
        // Scrolling by the banner's window Y brings it back to Y 0, ending the hold that a refresh
        // started.
        smoothScrollBy(locationEnd[1]);
        loadingAnimStop();
        refreshWrap.setAlpha(0f);
        refreshText.setAlpha(0f);
        isRefreshState = false;
    }

    /**
     * 更新接口
     */
    public void completeLoadmore() {
        // Load-more stays latched for another 1000ms, during which actionMove keeps swallowing
        // movement.
        postDelayed(() -> {
            isLoadmoreState = false;
        }, 1000);
    }


    /**
     * Last touch point seen by dispatchTouchEvent; each move measures its offset from here and
     * then replaces it.
     */
    private float startX;
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Without a nested scroll this view owns the release; a release with the banner
                // pulled below the window top is swallowed, so children never see the up event.
                if (STATE_TOUCH_ENABLE == STATE_TOUCHE_OK) {
                    actionMotionStop();
                    topBannerView.getLocationInWindow(locations); //X,Y
                    if (locations[1] > 0) {
                        return true;
                    }
                    return super.dispatchTouchEvent(ev);
                } else {
                    //初始化
                    startX = 0;
                    startY = 0;
                    return super.dispatchTouchEvent(ev);
                }

            case MotionEvent.ACTION_CANCEL:
                // During a nested scroll a cancel passes through and onStopNestedScroll handles
                // the end.
                if (STATE_TOUCH_ENABLE != STATE_TOUCHE_OK) return super.dispatchTouchEvent(ev);
                actionMotionStop();
                startX = 0;
                startY = 0;
                topBannerView.getLocationInWindow(locations); //X,Y
                if (locations[1] > 0) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // Other actions, such as extra pointers, pass straight through without updating
                // the start point.
                return super.dispatchTouchEvent(ev);
        }
        // Offsets are per event, measured from the previous move rather than the down point.
        float offsetX = ev.getX() - startX;
        float offsetY = ev.getY() - startY;
        startX = ev.getX();
        startY = ev.getY();
        /**
         * 1.操作以顶层控制,
         * 2.顶层DISABLE状态需要保持,
         *      子类控制
         * 3.移动全由本层 处理
         */
        if (STATE_TOUCH_ENABLE == STATE_TOUCHE_OK && Math.abs(offsetY) > Math.abs(offsetX)) {
            // dy is the negated finger delta, so a finger moving down gives dy < 0 and the
            // pull-down path, matching nested scroll signs; the consumed array is discarded and
            // the event still reaches children.
            actionMove(0, (int) -offsetY, new int[2], null, ViewCompat.TYPE_TOUCH);
        }
        return super.dispatchTouchEvent(ev);
    }


    public interface OnRefreshAlphaListener {
        void onAlpha(Float v);
    }

    public interface OnLoadmoreCallBack {
        void onLoadmore();
    }

    public interface OnRefreshCallBack {
        void onRefresh();
    }

    public interface OnTabChangeListener {
        void onChange(Boolean b);
    }

}
