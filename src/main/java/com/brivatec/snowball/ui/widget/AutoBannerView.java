package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The banners' pager: it loops (after the last page comes the first again), can turn pages by
 * itself (startPlay/stopPlay; a touch pauses it), and with vertical=true it is swiped up and down.
 * The adapter given to setAdapter is the real one (getRealAdapter); the listener hears the
 * selected real page as a 1-based number.
 */
public class AutoBannerView extends ViewPager {

    public interface OnPagerSelectedListener {
        void onPagerItemSelected(int position);
    }

    private static final int DEFAULT_INTERVAL = 3000;

    private final boolean vertical;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter realAdapter;
    private LoopAdapter loopAdapter;
    private OnPagerSelectedListener onPagerSelectedListener;
    private boolean playing;
    private int interval = DEFAULT_INTERVAL;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (!playing || loopAdapter == null || loopAdapter.getCount() <= 1) return;
            setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoBannerView(@NonNull Context context) {
        this(context, false);
    }

    public AutoBannerView(@NonNull Context context, boolean vertical) {
        super(context);
        this.vertical = vertical;
        init();
    }

    public AutoBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.vertical = false;
        init();
    }

    private void init() {
        if (vertical) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPagerSelectedListener != null && realAdapter != null && realAdapter.getCount() > 0) {
                    onPagerSelectedListener.onPagerItemSelected(toRealPosition(position) + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !isLooping()) return;
                int count = realAdapter.getCount();
                int current = getCurrentItem();
                // The two extra pages at the ends are copies; jump to the real page silently.
                if (current == 0) {
                    setCurrentItem(count, false);
                } else if (current == count + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    private boolean isLooping() {
        return realAdapter != null && realAdapter.getCount() > 1;
    }

    private int toRealPosition(int position) {
        if (!isLooping()) return position;
        int count = realAdapter.getCount();
        return ((position - 1) % count + count) % count;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        realAdapter = adapter;
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (isLooping()) {
            setCurrentItem(1, false);
        }
    }

    public PagerAdapter getRealAdapter() {
        return realAdapter;
    }

    public void setOnPagerSelectedListener(OnPagerSelectedListener listener) {
        this.onPagerSelectedListener = listener;
    }

    public void startPlay() {
        startPlay(interval);
    }

    public void startPlay(int time) {
        interval = time > 0 ? time : DEFAULT_INTERVAL;
        playing = true;
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, interval);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    /** Public so page adapters can attach page views during the pager's own layout pass. */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        ViewGroup.LayoutParams lp = params == null ? generateDefaultLayoutParams()
                : (checkLayoutParams(params) ? params : generateLayoutParams(params));
        return super.addViewInLayout(child, index, lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** For vertical swiping the touch axes are swapped, so a vertical drag turns the pages. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) return ev;
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) return super.onInterceptTouchEvent(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!vertical) return super.onTouchEvent(ev);
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, interval);
        }
    }

    /** Adds a copy of the last page before the first and of the first after the last. */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    if (isLooping() && getCurrentItem() == 0) {
                        setCurrentItem(1, false);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            int count = inner.getCount();
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return inner.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return inner.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
