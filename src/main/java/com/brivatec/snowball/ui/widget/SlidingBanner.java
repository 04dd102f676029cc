/*
 * Builds a banner from two children that are recreated on each setImageList call: an
 * AutoBannerView pager and a row of indicator dots laid over its bottom. Page views come from a
 * caller-supplied IGetView through the inner SlidingPagerAdapter, and taps on them are forwarded
 * to OnPagerItemClickListener. The pager reports page changes back through onPagerItemSelected,
 * which redraws the dots. Offscreen limit and page margin are stored so a pager created later
 * still gets them, and the play controls do nothing until a pager exists.
 */
package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.project.snowballs.snowballs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 具备左右的伪轮播效果的ViewPagrt
 */
public class SlidingBanner extends RelativeLayout implements AutoBannerView.OnPagerSelectedListener {

    /**
     * Only stored and returned by the getter; nothing else in this view reads it.
     */
    private ImageView.ScaleType scaleType;
    private ViewGroup mPositionTextView;
    private AutoBannerView mAutoPlayViewPager;
    /**
     * The number of indicator dots comes from this list's size.
     */
    private ArrayList imageList;
    private OnPagerItemClickListener onPagerItemClickListener;
    /**
     * Kept so createAutoPlayViewPager can apply it to a pager built later. 0 means unset, and the
     * pager keeps its own default.
     */
    private int offscreenPageLimit;
    private int pageMargin;
    /**
     * Chooses the white or black indicator drawables, and is remembered so updateIndictor uses the
     * same set as the initial build.
     */
    private boolean isWhite;

    public SlidingBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleType = ImageView.ScaleType.FIT_XY; //default
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public SlidingBanner(Context context) {
        this(context, null);
    }

    public SlidingBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnPagerItemClickListener {
        void onPagerItemClick(int postions, View targetView, ViewGroup parentView);
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    public interface IGetView {
        View getView(ViewGroup parent, int position);
    }

    /**
     * Rebuilds the banner for a new list, removing all children and adding a fresh pager and a
     * fresh dot row. A null list is replaced with an empty one.
     */
    public <T> void setImageList(ArrayList<T> imageList, boolean isWhite, IGetView iGetView) {
        this.imageList = imageList;

        // Adding the pager at index 0 and the dot row at index 1 keeps the dots drawn on top of
        // the pages.
        this.removeAllViews();//remove all
        this.addView(mAutoPlayViewPager = createAutoPlayViewPager(), 0);
        mAutoPlayViewPager.setOnPagerSelectedListener(this);

        if (imageList == null) {
            imageList = new ArrayList<T>();
            this.imageList = imageList;
        }
        // If the pager already holds a SlidingPagerAdapter, that adapter is reused and given the
        // new view factory and data. Otherwise a new adapter is created and set.
        if (!(mAutoPlayViewPager.getRealAdapter() instanceof SlidingPagerAdapter)) {
            SlidingPagerAdapter slidingPagerAdapter = new SlidingPagerAdapter(this, imageList);
            slidingPagerAdapter.setIGetView(iGetView);
            setPagerAdapter(slidingPagerAdapter);
        } else {
            SlidingPagerAdapter slidingPagerAdapter = (SlidingPagerAdapter) mAutoPlayViewPager.getRealAdapter();
            slidingPagerAdapter.setIGetView(iGetView);
            slidingPagerAdapter.updateDatasource(imageList);
        }
        // Built last because createPositionTextView loops over this.imageList, which by now is
        // guaranteed non-null.
        this.addView(mPositionTextView = createPositionTextView(isWhite), 1); //index text view

    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Lays out one dot per list item in a horizontal row, centered at the bottom with a 6dp bottom
     * margin.
     */
    private ViewGroup createPositionTextView(boolean isWhite) {
        this.isWhite = isWhite;
        LinearLayout tv = new LinearLayout(getContext());
        tv.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        tv.setLayoutParams(lp);

        //set indicator
        for (int i = 0; i < imageList.size(); i++) {
            ImageView view = new ImageView(getContext());
            // Every dot after the first gets a 4dp left gap and the half drawable. The first dot
            // starts full to mark the first page.
            if (i != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        getResources().getDisplayMetrics());
                view.setImageResource(isWhite ? R.drawable.shape_indicator_white_half : R.drawable.shape_indicator_black_half);
                tv.addView(view, params);
            } else {
                view.setImageResource(isWhite ? R.drawable.shape_indicator_white : R.drawable.shape_indicator_black);
                tv.addView(view);
            }

        }


        return tv;
    }

    private AutoBannerView createAutoPlayViewPager() {
        AutoBannerView autoPlayViewPager = new AutoBannerView(getContext());
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        autoPlayViewPager.setLayoutParams(lp);
        if (offscreenPageLimit != 0) {
            autoPlayViewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        autoPlayViewPager.setPageMargin(pageMargin);
        return autoPlayViewPager;
    }

    /**
     * Called by the pager on a page change. It returns early when there is no pager or adapter,
     * and otherwise redraws the dots.
     */
    @Override
    public void onPagerItemSelected(int position) {
        if (mAutoPlayViewPager == null || mAutoPlayViewPager.getRealAdapter() == null) {
            return;
        } else {
            PagerAdapter adapter = mAutoPlayViewPager.getRealAdapter();
            int count = adapter.getCount();
            updateIndictor(position, count);
        }
    }

    /**
     * 更新屏幕标记器
     */
    private void updateIndictor(int position, int count) {
        if (mPositionTextView == null) {
            return;
        } else {
            for (int i = 0; i < mPositionTextView.getChildCount(); i++) {
                // The dot at index position - 1 is drawn full and every other dot half. For
                // example, position 1 fills the first dot, and position 0 fills none.
                if (i == position - 1) {
                    ((ImageView) mPositionTextView.getChildAt(i)).setImageResource(isWhite ? R.drawable.shape_indicator_white : R.drawable.shape_indicator_black);
                } else {
                    ((ImageView) mPositionTextView.getChildAt(i)).setImageResource(isWhite ? R.drawable.shape_indicator_white_half : R.drawable.shape_indicator_black_half);
                }
            }
        }
    }

    /**
     * Adapter whose page views come from the caller's IGetView and are returned as the page keys
     * themselves, which isViewFromObject compares by identity.
     */
    public final class SlidingPagerAdapter<T> extends PagerAdapter {

        private final SlidingBanner slidingBanner;
        private List<T> imagelst;
        private IGetView iGetView;


        public SlidingPagerAdapter(SlidingBanner slidingBanner, List<T> images) {
            this.slidingBanner = slidingBanner;
            imagelst = new ArrayList<T>();
            // Copies the given elements into its own list, so later changes to the caller's list
            // do not reach the adapter until updateDatasource is called.
            imagelst.addAll(images);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            // Disables the container while pages are added or removed. finishUpdate re-enables it
            // after requesting layout and a redraw.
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
            return imagelst.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = iGetView.getView(container, position);
            // detach the view from any previous parent before adding it to the container
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeViewInLayout(view);
            }

            // Inside an AutoBannerView the view is added with addViewInLayout at index -1, which
            // appends it without requesting a new layout pass mid-update.
            if (container instanceof AutoBannerView) {
                AutoBannerView autoPlayViewPager = (AutoBannerView) container;
                autoPlayViewPager.addViewInLayout(view, -1, view.getLayoutParams());
            } else {
                container.addView(view);
            }

            // Each tap reports the adapter position, the tapped view and the container to the
            // banner's listener, if one is set.
            addOnClickListenerToView(view, position, container);

            return view;
        }

        private void addOnClickListenerToView(View view, int position, final ViewGroup container) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (slidingBanner.onPagerItemClickListener != null) {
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
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeViewInLayout((View) object);
        }

        /**
         * Replaces the data and calls notifyDataSetChanged only when something differs: a clear
         * when an empty or null list arrives while data exists, a size change, or a differing
         * element at any index.
         */
        public void updateDatasource(List<T> imageDataset) {
            if (imageDataset == null || imageDataset.size() == 0) {
                // clear
                if (imagelst.size() > 0) {
                    imagelst.clear();
                    notifyDataSetChanged();
                    return;
                }
            } else {
                // imageDataset length > 0
                // update
                // update check current View Cache need to update or not
                if (imagelst.size() != imageDataset.size()) {
                    imagelst.clear();
                    imagelst.addAll(imageDataset);
                    notifyDataSetChanged();
                    return;
                } else {
                    // same length
                    boolean isNeedUpdate = false;
                    for (int i = 0; i < imagelst.size(); i++) {
                        T oldUrl = imagelst.get(i);
                        T newUrl = imageDataset.get(i);
                        // Elements are compared by reference. Two equal strings held as separate
                        // objects still count as a change and trigger a refresh.
                        if (oldUrl != newUrl) {
                            isNeedUpdate = true; // need to update
                            break;
                        }
                    }
                    if (isNeedUpdate) {
                        // needs to update ViewCache
                        imagelst.clear();
                        imagelst.addAll(imageDataset);
                        notifyDataSetChanged();
                    }
                    return;
                }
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
     * This and the other play and stop methods do nothing until setImageList has created the
     * pager.
     */
    public void startPlay() {
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.startPlay();
        }
    }

    public void startPlay(int time) {
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.startPlay(time);
        }
    }

    public void stopPlay() {
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.stopPlay();
        }
    }

    /**
     * Applied now if a pager exists, and kept for any pager created later.
     */
    public void setOffscreenPageLimit(int offscreenPageLimit) {
        this.offscreenPageLimit = offscreenPageLimit;
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        if (mAutoPlayViewPager != null) {
            mAutoPlayViewPager.setPageMargin(pageMargin);
        }
    }
}
