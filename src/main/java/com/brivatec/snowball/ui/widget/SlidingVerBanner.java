/*
 * Shows a paging carousel stacked above a row of dot indicators, with side pages scaled down and
 * pulled toward the centre as they slide. setImageList is the entry point: it rebuilds both child
 * views and gives the list and an IGetView page factory to SlidingPagerAdapter. It also registers
 * the banner as the pager's selection listener, so updateIndictor can move the highlighted dot.
 * Page margin and offscreen limit are kept in fields so each rebuilt pager gets them again. Play
 * control and setPagerAdapter do nothing until setImageList has created the pager.
 */
package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.project.snowballs.snowballs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动垂直Banner
 */

public class SlidingVerBanner extends LinearLayout implements AutoBannerView.OnPagerSelectedListener {

    /**
     * Scale of a page one full page away from centre; the centred page uses DEFAULT_SCALE, and
     * pages in between are interpolated linearly.
     */
    private static final float MIN_SCALE = 0.65f;
    private static final float DEFAULT_SCALE = 0.8f;
    /**
     * Kept so that each pager built by createAutoPlayViewPager gets the last value set, since
     * setImageList replaces the pager on every call.
     */
    private int pageMargin;
    /**
     * Zero means no limit was set, and the pager keeps its own default.
     */
    private int offscreenPageLimit;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private ViewGroup mPositionTextView;
    private AutoBannerView mAutoPlayViewPager;
    private SlidingVerBanner.OnPagerItemClickListener onPagerItemClickListener;
    /**
     * Set by setImageList before the indicator row is built; createPositionTextView makes one dot
     * per entry.
     */
    private ArrayList imageList;
    /**
     * Dot size in pixels, rounded by adding 0.5 before the int cast: at density 3 the height is
     * 6.5, giving 6 px, and the width is 60.5, giving 60 px.
     */
    private float indiHeight = getResources().getDisplayMetrics().density * 2F + 0.5F;
    private float indiWidth = getResources().getDisplayMetrics().density * 20F + 0.5F;
    /**
     * Chooses the white or black dot drawables, both when the row is built and on every selection
     * change.
     */
    private boolean isWhite;

    public void setOnPagerItemClickListener(SlidingVerBanner.OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    /**
     * Rebuilds the banner: old children are removed, a new pager goes at index 0 and the indicator
     * row at index 1. A null list becomes an empty one before the indicator is built, because
     * createPositionTextView reads imageList.size(). The IGetView is set on the adapter before the
     * adapter is attached, since instantiateItem calls it without a null check.
     */
    public <T> void setImageList(ArrayList<T> list, final boolean isWhite, IGetView iGetView) {
        imageList = list;
        removeAllViews();
        addView(mAutoPlayViewPager = createAutoPlayViewPager(), 0);
        // The null check in updateIndictor covers a selection reported before the first indicator
        // row exists.
        mAutoPlayViewPager.setOnPagerSelectedListener(this);
        if (null == list) {
            list = new ArrayList<T>();
            imageList = list;
        }
        // An adapter already on the pager is reused and only its data refreshed; otherwise a new
        // SlidingPagerAdapter is attached.
        if (!(mAutoPlayViewPager.getRealAdapter() instanceof SlidingPagerAdapter)) {
            SlidingPagerAdapter slidingPagerAdapter = new SlidingPagerAdapter(this, list);
            slidingPagerAdapter.setIGetView(iGetView);
            setPagerAdapter(slidingPagerAdapter);

        } else {
            SlidingPagerAdapter slidingPagerAdapter = (SlidingPagerAdapter) mAutoPlayViewPager.getRealAdapter();
            slidingPagerAdapter.setIGetView(iGetView);
            slidingPagerAdapter.updateDatasource(list);
        }
        addView(mPositionTextView = createPositionTextView(isWhite), 1);
    }

    public SlidingVerBanner(Context context) {
        this(context, null);
    }

    public SlidingVerBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Vertical orientation stacks the pager above the indicator row, which the weights of both
     * children rely on.
     */
    public SlidingVerBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.setAdapter(adapter);
        }
    }

    /**
     * Builds one dot per list entry, the first full and the rest half, matching the first page
     * being selected. The row's height comes from weight 3 against the pager's 14.
     */
    private ViewGroup createPositionTextView(boolean isWhite) {
        this.isWhite = isWhite;
        LinearLayout tv = new LinearLayout(getContext());
        tv.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 3f);
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        for (int i = 0; i < imageList.size(); i++) {
            ImageView view = new ImageView(getContext());
            if(i != 0) {
                LinearLayout.LayoutParams params = new LayoutParams((int) indiWidth, (int) indiHeight);
                // Only dots after the first get the 4 dp left margin, so gaps fall between dots
                // and not before the first one.
                params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                params.gravity = Gravity.CENTER;
                view.setImageResource(isWhite ? R.drawable.shape_indicator_white_half : R.drawable.shape_indicator_black_half);
                tv.addView(view, params);
            } else {
                LinearLayout.LayoutParams params = new LayoutParams((int) indiWidth, (int) indiHeight);
                params.gravity = Gravity.CENTER;
                view.setImageResource(isWhite ? R.drawable.shape_indicator_white : R.drawable.shape_indicator_black);
                tv.addView(view, params);
            }
        }
        return tv;
    }

    private AutoBannerView createAutoPlayViewPager() {
        AutoBannerView autoPlayViewPager = new AutoBannerView(getContext(), true);
        // The pager gets 14/17 of the height by layout weight, against the indicator's 3. With a
        // height of 340 this is 280 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 14f);
        autoPlayViewPager.setLayoutParams(lp);
        // Positions are offsets from the centre page: -1 is one page to the left, 1 one page to
        // the right. Pages more than one page away are hidden with alpha 0.
        autoPlayViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {

                int pageWidth = view.getWidth();
                if (position < -1) {
                    view.setAlpha(0);
                } else if (position < 0) {
                    view.setAlpha(1);
                    // Worked case: position -0.5 gives 0.65 + 0.15 × 0.5 = 0.725, and with a width
                    // of 1000 the page shifts 450 px right, toward centre.
                    float scaleFactor = MIN_SCALE
                            + (DEFAULT_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                    view.setTranslationX(pageWidth * 0.9F * -position); // 因为裁剪需要缩放，缩放之后必须反过来平移回去才是中间点
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else if (position <= 1) { // a页滑至b页,范围[0,1]
                    view.setAlpha(1);
                    // At position 0 this gives scale 0.8 and no shift; at 0.5 with a width of 1000
                    // the scale is 0.725 and the shift is -450 px.
                    float scaleFactor = MIN_SCALE + (DEFAULT_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                    view.setTranslationX(pageWidth * 0.9F * -position); // 因为裁剪需要缩放，缩放之后必须反过来平移回去才是中间点
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else if(position == 0){ // 默认当前起始位置>=最小缩放程度
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(DEFAULT_SCALE);
                    view.setScaleY(DEFAULT_SCALE);

                } else { // 其它位置
                    view.setAlpha(0);
                }
            }
        });
        // 设置左右两边预先加载多少页
        if (0 != offscreenPageLimit) {
            autoPlayViewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        // 设置左右两个界面之间的间距
        autoPlayViewPager.setPageMargin(pageMargin);
        return autoPlayViewPager;
    }

    /**
     * Maps the pager's selection to the indicator, using the real adapter's item count.
     */
    @Override
    public void onPagerItemSelected(int position) {
        if (null != mAutoPlayViewPager && null != mAutoPlayViewPager.getRealAdapter()) {
            PagerAdapter adapter = mAutoPlayViewPager.getRealAdapter();
            updateIndictor(position, adapter.getCount());
        }
    }

    /**
     * The dot at index position - 1 becomes full and every other dot half, so position is read as
     * one-based: position 3 lights the third dot (index 2). A position of 0, or one above the dot
     * count, leaves all dots half.
     */
    private void updateIndictor(int position, int imagesize) {
        if (null == mPositionTextView) {
            return;
        }
        for (int i = 0; i < mPositionTextView.getChildCount(); i++) {
            if (i == ((position) - 1)) {
                ((ImageView)mPositionTextView.getChildAt(i)).setImageResource(isWhite ? R.drawable.shape_indicator_white : R.drawable.shape_indicator_black);
            } else {
                ((ImageView)mPositionTextView.getChildAt(i)).setImageResource(isWhite ? R.drawable.shape_indicator_white_half : R.drawable.shape_indicator_black_half);
            }
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Both play methods and stopPlay do nothing until setImageList has created the pager.
     */
    public void startPlay() {
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.startPlay();
        }
    }

    public void startPlay(int autoPlayDuration) {
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.startPlay(autoPlayDuration);
        }
    }

    public void stopPlay() {
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.stopPlay();
        }
    }

    /**
     * Applies the value to the current pager, if any, and stores it for pagers made by later
     * setImageList calls.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.setOffscreenPageLimit(limit);
        }
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        if (null != mAutoPlayViewPager) {
            mAutoPlayViewPager.setPageMargin(marginPixels);
        }
    }

    /**
     * Receives the clicked page's position, its view and the container the page was added to.
     */
    public interface OnPagerItemClickListener {

        void onPagerItemClick(int position, View view, ViewGroup sliding);
    }

    /**
     * Supplies the view for a page; the adapter detaches it from any earlier parent before adding
     * it.
     */
    public interface IGetView {
        public View getView(ViewGroup container, int position);
    }

    /**
     * Holds its own copy of the items, so changes to the caller's list reach the pager only
     * through updateDatasource.
     */
    public final class SlidingPagerAdapter<T> extends PagerAdapter {
        private final SlidingVerBanner slidingBanner;
        private List<T> imagelst;
        private IGetView iGetView;

        public SlidingPagerAdapter(SlidingVerBanner slidingBanner, List<T> images) {
            this.slidingBanner = slidingBanner;
            this.imagelst = new ArrayList<T>();
            this.imagelst.addAll(images);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            // The container stays disabled while pages are added or removed, and finishUpdate
            // enables it again after one layout request and redraw.
            container.setEnabled(false);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            container.requestLayout();
            container.invalidate();
            container.setEnabled(true);
        }

        @Override
        public int getCount() {
            return this.imagelst.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = iGetView.getView(container, position);
            // A view can have only one parent, so a reused view is detached first; adding it while
            // still attached would throw IllegalStateException.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeViewInLayout(view);
            }
            // For AutoBannerView the page is added without a layout request; finishUpdate requests
            // one for the whole batch.
            if (container instanceof AutoBannerView) {
                ((AutoBannerView) container).addViewInLayout(view, -1, view.getLayoutParams());
            } else {
                container.addView(view);
            }
            // The listener keeps the position from this call, so a click reports the position the
            // page had when it was created.
            this.addOnClickListenerToView(view, position, container);
            return view;
        }

        private void addOnClickListenerToView(final View view, final int position, final ViewGroup container) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != slidingBanner.onPagerItemClickListener) {
                        slidingBanner.onPagerItemClickListener.onPagerItemClick(position, view, container);
                    }

                }
            });
        }

        public void setIGetView(IGetView iGetView) {
            this.iGetView = iGetView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeViewInLayout((View) object);
        }

        /**
         * Notifies the pager only when the content changed. Null or empty input clears a non-empty
         * list, a size change replaces everything, and for equal sizes entries are compared by
         * reference, not equals. For example, a list holding the same objects in the same order
         * causes no update, while an equal but distinct object at any index triggers a full
         * replacement.
         */
        public void updateDatasource(List<T> imageDataset) {
            if (null == imageDataset || imageDataset.size() == 0) {
                if (imagelst.size() > 0) {
                    imagelst.clear();
                    notifyDataSetChanged();
                }
            } else {
                if (imagelst.size() != imageDataset.size()) {
                    imagelst.clear();
                    imagelst.addAll(imageDataset);
                    notifyDataSetChanged();
                } else {
                    boolean isNeedUpdate = false;
                    for (int i = 0; i < imagelst.size(); i++) {
                        T oldUrl = imagelst.get(i);
                        T newUrl = imageDataset.get(i);
                        if (oldUrl != newUrl) {
                            isNeedUpdate = true;
                            break;
                        }
                    }
                    if (isNeedUpdate) {
                        imagelst.clear();
                        imagelst.addAll(imageDataset);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
