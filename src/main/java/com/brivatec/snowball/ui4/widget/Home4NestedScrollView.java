/*
 * Lets the RecyclerViews inside a ViewPager share vertical scrolling with this layout, which moves
 * its banner and tab header by scrolling its own content. Upward steps first scroll the layout
 * until smartLayout's top reaches topDistance, then go to the list; once the list cannot scroll
 * further, load-more fires. Downward steps at the top of the list drag the header down at a third
 * of the finger speed, and a release past refreshDistance starts a refresh, otherwise the header
 * springs back through the OverScroller. Nested scrolls drive this through the
 * NestedScrollingParent3 callbacks; when none is active, dispatchTouchEvent feeds raw finger moves
 * into the same actionMove path.
 */
package com.brivatec.snowball.ui4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.snowballs.snowballs.R;

public class Home4NestedScrollView extends ConstraintLayout implements NestedScrollingParent3 {

    private static int STATE_TOUCHE_OK = 0;
    private static int STATE_TOUCHE_NO = 1;

    /**
     * Holds STATE_TOUCHE_NO from onStartNestedScroll until onStopNestedScroll, which sets it back
     * to STATE_TOUCHE_OK.
     */
    private int STATE_TOUCH_ENABLE = STATE_TOUCHE_OK;

    private OnRefreshCallBack refreshCallBack;
    private OnLoadmoreCallBack loadmoreCallBack;
    private OnTabChangeListener tabChangeListener;

    private static final int STATE_TOP = 0;
    private static final int STATE_BOTTOM = 1;

    private int STATE = STATE_BOTTOM;

    private OverScroller mScroller;

    private View smartLayout;
    //banner+tab的区域
    private View topBannerView;
    private View topTab;
    /**
     * Cap for pulling down: once the banner's window y reaches the screen width in pixels, further
     * downward steps are consumed without scrolling.
     */
    private float refreshMaxDistance = getResources().getDisplayMetrics().widthPixels;
    private float refreshDistance = 0;
    private boolean isRefreshState;
    private boolean isLoadmoreState;
    //看见头部的距离,和viewpage下面的间距
    private float topDistance = (float) (38 * getContext().getResources().getDisplayMetrics().density + 0.5f + 54 * (getContext().getResources().getDisplayMetrics().widthPixels / 375.0));
    /**
     * Resting window y of the banner; a release with the banner below this bounces back or
     * refreshes.
     */
    private float topOriHeight;
    private TextView refreshText;

    public Home4NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared scratch arrays for getLocationInWindow; locations is overwritten by several methods,
     * so its contents are only valid right after the call that filled it.
     */
    private int[] locations = new int[2];
    private int[] locationEnd = new int[2];
    private int[] locationTab = new int[2];

    public void setRefreshCallBack(OnRefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    public void setLoadmoreCallBack(OnLoadmoreCallBack loadmoreCallBack) {
        this.loadmoreCallBack = loadmoreCallBack;
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public Home4NestedScrollView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        smartLayout = findViewById(R.id.framAlpha);
        topBannerView = findViewById(R.id.consTop);

        refreshText = findViewById(R.id.txtRefresh);

        topTab = findViewById(R.id.topTab);

        mScroller = new OverScroller(getContext(), new DecelerateInterpolator());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int[] loc = new int[2];

        this.getLocationInWindow(loc);

        // For example, a view at window y 100 with density 3 gives 100 + 24.5 = 124.5.
        topOriHeight = loc[1] + (8 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        //tab到桌面头部的距离+头部title的距离+banner的英高
        topDistance = topOriHeight + smartLayout.getHeight();


        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) getChildAt(i);

                ConstraintLayout.LayoutParams params = (LayoutParams) viewPager.getLayoutParams();

                //更改viewpager得高度，为了适应recyclerview的加载更多,设计的损失，时不时页面素有都页面的高度不一样
                params.height = (int) (getResources().getDisplayMetrics().heightPixels - topDistance);

                viewPager.setLayoutParams(params);
            }
        }

        // The banner must be pulled 50 dp beyond topDistance before a release triggers a refresh.
        refreshDistance = 50 * getContext().getResources().getDisplayMetrics().density + 0.5f + topDistance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    /**
     * 开始滚动，接触点能不能移动
     *
     * @param axes  滚动方式
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Set only for a nested scroll accepted below. While set, dispatchTouchEvent
        // leaves moves and release to the nested callbacks.
        //用于过滤掉不需要的ScrollView
        if (!(target instanceof RecyclerView)) {
            return false;
        }
        STATE_TOUCH_ENABLE = STATE_TOUCHE_NO;
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // While load-more is pending, leftover scroll from the child is ignored.
        if (isLoadmoreState) {
            return;
        }

        topTab.getLocationInWindow(locationTab);

        //tab到了顶部，那么传递给viewpage的的子view
        if (dyUnconsumed > 0 && locationTab[1] <= topDistance) {
            return;
        }
        topBannerView.getLocationInWindow(locations);
        // A fling's leftover downward scroll stops while the banner is still below the window top,
        // so a fling cannot drag the header into the refresh area.
        if (type == ViewCompat.TYPE_NON_TOUCH && dyUnconsumed < 0 && locations[1] > 0) {
            return;
        }
        scrollBy(0, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Clearing the flag before the early return lets dispatchTouchEvent handle raw moves again
        // even after a fling ends.
        STATE_TOUCH_ENABLE = STATE_TOUCHE_OK;

        //如果是惯性划过
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        //手指松开，进行判断
        actionMotionStop();
    }

    /**
     * 滑动相应距离的dy
     */
    private long smoothScrollBy(int dy) {
        // Two milliseconds per pixel, at least 250 ms: dy 300 takes 600 ms, dy 50 takes 250 ms.
        int time = Math.abs(dy) * 2;
        if (time < 250) {
            time = 250;
        }
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, time);
        invalidate();
        return time;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame applies the scroller's position and invalidates again, which calls back into
        // computeScroll until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            topBannerView.getLocationInWindow(locations);
            invalidate();
        }
    }

    /**
     * 判断是否要刷新
     */
    private void actionMotionStop() {
        // While refreshing, a release neither bounces back nor starts another refresh;
        // completeRefresh closes the header.
        if (isRefreshState) {
            return;
        }
        //触摸点到了刷新的位置，那么就刷新
        //刷新状态弄那个下此处手指滑动应该不可滑动，起码布局应该是与手挺同时动
        topBannerView.getLocationInWindow(locationEnd);
        //刷新
        if (locationEnd[1] >= refreshDistance) {
            // With isRefreshState set, initRefreshTextContent shows the in-progress text whatever
            // the argument.
            isRefreshState = true;
            initRefreshTextContent((int) topDistance);
            refreshCallBack.onRefresh();
        } else if (locationEnd[1] > topOriHeight) {
            //回弹
            smoothScrollBy((int) (locationEnd[1] - topOriHeight));
            isRefreshState = false;
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        //这个scrollview,如果recyclerview到头了，这个scrollview不让recyclerview滚动
        actionMove(dx, dy, consumed, target, type);

    }

    private void actionMove(int dx, int dy, @NonNull int[] consumed, View targetView, int type) {
        // Both callbacks must be set before the first vertical move, including raw touch moves
        // from dispatchTouchEvent.
        if (loadmoreCallBack == null || refreshCallBack == null) {
            throw new RuntimeException("callback is null");
        }
        if (isLoadmoreState) {
            // Swallowing the whole step keeps the list still until completeLoadmore clears the
            // flag.
            consumed[1] = dy;
            return;
        }

        topBannerView.getLocationInWindow(locations);
        initRefreshTextContent(locations[1]);

        // Downward pull is capped at refreshMaxDistance.
        if (dy < 0 && locations[1] >= refreshMaxDistance) {
            consumed[1] = dy;
            return;
        }

        //smartlayout的头部
        smartLayout.getLocationInWindow(locations);
        //向上滑
        if (dy >= 0) {
            STATE = STATE_TOP;
            int diffTop = (int) (locations[1] - topDistance);
            if (locations[1] > topDistance) {
                //剩余的向上滑动，就不应该让主布局到顶部，应该是让子的recyclerView滑动到顶部
                int scrollY = (diffTop - dy) > 0 ? dy : diffTop;
                scrollBy(0, scrollY);
                consumed[1] = scrollY;

                topTab.getLocationInWindow(locationTab);
                if (locationTab[1] <= topDistance) {
                    // tabChangeListener is called without a null check, so it must be set.
                    tabChangeListener.onChange(false);
                }
            } else {
                //滑动到了scrollview的底部，不让其再上滑了
                if (targetView != null && targetView.canScrollVertically(1)) {
                    // The list can still scroll up, so this step is not consumed here.
                    super.onNestedPreScroll(targetView, dx, dy, consumed);
                } else if (targetView != null) {
                    //加载更多,虽然没有了view的滚动，在最底部
                    isLoadmoreState = true;
                    loadmoreCallBack.onLoadmore();
                    consumed[1] = dy;
                }
            }
        } else {
            //向下滑动
            STATE = STATE_BOTTOM;
            if (targetView != null && targetView.canScrollVertically(-1)) {
                super.onNestedPreScroll(targetView, dx, dy, consumed);
            } else {
                topBannerView.getLocationInWindow(locations);
                //刷新
                if (type == ViewCompat.TYPE_NON_TOUCH && locations[1] < 0) { //自由落体
                    //剩余还能滑动的安全距离
                    int diffY = dy / 3;
                    int diff = Math.abs(diffY) - Math.abs(locations[1]);
                    //这里的动画特殊处理
                    if (diff > 0) {
                        scrollBy(0, locations[1]);
                    } else {
                        scrollBy(0, diffY);
                    }
                } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                    //最大的距离
                    if (locations[1] < 0 && !(locations[1] >= refreshMaxDistance)) {
                        scrollBy(0, dy / 3);
                    }
                } else {
                    //迟滞，比手指慢N倍
                    scrollBy(0, dy / 3);
                }
                // The whole downward step is consumed even when less was scrolled, so the list
                // gets none of it.
                consumed[1] = dy;
                topTab.getLocationInWindow(locationTab);
                if (locationTab[1] >= topDistance) {
                    tabChangeListener.onChange(true);
                }
            }
        }
    }

    /**
     * Chooses among three labels: in progress while refreshing, otherwise by whether startY has
     * reached refreshDistance.
     */
    private void initRefreshTextContent(int startY) {
        if (isRefreshState) {
            refreshText.setText("刷新中");
        } else if (startY < refreshDistance) {
            refreshText.setText("下拉刷新");
        } else if (startY >= refreshDistance) {
            refreshText.setText("松开刷新");
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Leaves consumed untouched, so the child sees none of its leftover scroll as taken.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return true;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        topBannerView.getLocationInWindow(locations);
        // Returning true claims the fling, so the list does not fling: down while it is at its top
        // and the banner is at or below the window top, or up while it is at its bottom.
        if (!target.canScrollVertically(-1) && velocityY < 0 && locations[1] >= 0) {
            return true;
        }
        if (!target.canScrollVertically(1) && velocityY > 0) {
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    public void completeRefresh() {
        // Reads the current banner offset to close the header.
        topBannerView.getLocationInWindow(locationEnd);
        // Meant to be called after onRefresh's work; until then isRefreshState keeps releases from
        // moving the header.
        smoothScrollBy((int) (locationEnd[1] - topOriHeight));
        isRefreshState = false;
    }

    public void completeLoadmore() {
        // The flag clears one second after the call, so load-more cannot fire again during that
        // second.
        postDelayed(() -> isLoadmoreState = false, 1000);
    }

    private float startX, startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Masking drops the pointer index bits so multi-touch events match the cases below.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //上次的接触点x坐标
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // With no nested scroll active, this layout decides refresh or bounce-back itself.
                if (STATE_TOUCH_ENABLE == STATE_TOUCHE_OK) {
                    actionMotionStop();
                    topBannerView.getLocationInWindow(locations);
                    if (locations[1] > topOriHeight) {
                        // While the header is still pulled below rest, the release is not passed
                        // to children, so they do not see a tap.
                        return true;
                    }
                } else {
                    // A nested scroll is active, so release handling is left to
                    // onStopNestedScroll.
                    startX = 0;
                    startY = 0;
                    return super.dispatchTouchEvent(motionEvent);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (STATE_TOUCH_ENABLE == STATE_TOUCHE_OK) {
                    actionMotionStop();
                    startX = 0;
                    startY = 0;
                    topBannerView.getLocationInWindow(locations);
                    if (locations[1] > topOriHeight) {
                        return true;
                    }
                } else {
                    return super.dispatchTouchEvent(motionEvent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not the DOWN point, because startX and
                // startY are updated on each move.
                float diffX = motionEvent.getX() - startX;
                float diffY = motionEvent.getY() - startY;

                //记录上次接触点的坐标
                startX = motionEvent.getX();
                startY = motionEvent.getY();

                // Only mostly vertical moves count; dy is negated so a finger moving down gives a
                // negative dy, matching nested scroll sign. The null target skips the list
                // branches.
                if (STATE_TOUCH_ENABLE == STATE_TOUCHE_OK && Math.abs(diffY) > Math.abs(diffX)) {
                    actionMove(0, (int) -diffY, new int[2], null, ViewCompat.TYPE_TOUCH);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }

    //刷新回调
    public interface OnRefreshCallBack {
        void onRefresh();
    }

    //加载更多回调
    public interface OnLoadmoreCallBack {
        void onLoadmore();
    }

    //透明度回调
    public interface OnRefreshAlphaListener {
        void onAlpha(Float alpha);
    }

    public interface OnTabChangeListener {
        /**
         * Receives false when an upward scroll brings the tab to topDistance, and true when a
         * downward pull leaves it at or below topDistance.
         */
        void onChange(Boolean isTop);
    }
}
