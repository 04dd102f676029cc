/*
 * A FrameLayout whose first XML child is kept as the content view. Each show* call records the
 * state, inflates that state's view as an extra child the first time it is needed, and then makes
 * that one child visible and every other child GONE. The loading view's drawable animations start
 * in showLoading and stop in every other show*. setLoading and setEmpty work before or after a
 * show*: a changed id discards the old view, and if that state is current the new one is shown at
 * once.
 */
package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.project.snowballs.snowballs.R;

/**
 * Wraps a content view (its child in XML) and swaps it for a loading, empty or error view. The
 * three state views are inflated from layout ids on first use; setLoading/setEmpty change the
 * ids (and drop a view already inflated from the old id).
 */
public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    /**
     * The current state is kept so setLoading and setEmpty can re-show a replaced view while their
     * state is on screen.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private int loadingLayoutId = R.layout._loading_layout_loading;
    private int emptyLayoutId = R.layout.loading_empty_layout;
    private int errorLayoutId = R.layout._loading_layout_error;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    private OnInflateListener onEmptyInflateListener;
    private int state = STATE_CONTENT;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist by now, and state views are appended after them, so child 0 stays
        // the content; with no XML child contentView stays null and showContent hides every child.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public LoadingLayout setLoading(@LayoutRes int id) {
        if (loadingLayoutId != id) {
            removeStateView(loadingView);
            loadingView = null;
            loadingLayoutId = id;
            // Re-showing inflates the new layout right away, rather than leaving no visible child
            // while the loading state is still current.
            if (state == STATE_LOADING) showLoading();
        }
        return this;
    }

    public LoadingLayout setEmpty(@LayoutRes int id) {
        if (emptyLayoutId != id) {
            removeStateView(emptyView);
            emptyView = null;
            emptyLayoutId = id;
            if (state == STATE_EMPTY) showEmpty();
        }
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        onEmptyInflateListener = listener;
        // Called at once for an empty view that is already inflated, so the listener gets the view
        // whether it is set before or after showEmpty.
        if (listener != null && emptyView != null) listener.onInflate(emptyView);
        return this;
    }

    public void showLoading() {
        state = STATE_LOADING;
        if (loadingView == null) {
            loadingView = inflateState(loadingLayoutId);
        }
        show(loadingView);
        startLoadingAnim();
    }

    public void showContent() {
        state = STATE_CONTENT;
        stopLoadingAnim();
        show(contentView);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        stopLoadingAnim();
        if (emptyView == null) {
            emptyView = inflateState(emptyLayoutId);
            // Runs only when a new empty view is inflated (first use, or after setEmpty swapped
            // the layout), so per-view setup is not repeated on each showEmpty.
            if (onEmptyInflateListener != null) onEmptyInflateListener.onInflate(emptyView);
        }
        show(emptyView);
    }

    public void showError() {
        state = STATE_ERROR;
        stopLoadingAnim();
        if (errorView == null) {
            errorView = inflateState(errorLayoutId);
        }
        show(errorView);
    }

    /** Stops any animated drawable in the loading view (e.g. while the screen is paused). */
    public void stopLoadingAnim() {
        setAnimRunning(loadingView, false);
    }

    private void startLoadingAnim() {
        setAnimRunning(loadingView, true);
    }

    /**
     * Walks the tree depth first: the ImageView drawable, the background, and on stop any view
     * Animation, then each child of a ViewGroup; a null view (loading never shown) does nothing.
     */
    private void setAnimRunning(View view, boolean run) {
        if (view == null) return;
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d instanceof Animatable) {
                if (run) ((Animatable) d).start();
                else ((Animatable) d).stop();
            }
        }
        Drawable bg = view.getBackground();
        if (bg instanceof Animatable) {
            if (run) ((Animatable) bg).start();
            else ((Animatable) bg).stop();
        }
        if (!run) view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setAnimRunning(group.getChildAt(i), run);
            }
        }
    }

    private View inflateState(int layoutId) {
        // Inflating against this parent without attaching resolves the root's FrameLayout params
        // from the XML; addView then appends the view after the content.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    private void removeStateView(View view) {
        if (view != null) removeView(view);
    }

    private void show(View target) {
        // A null target (content with no XML child) matches no child, so every child ends up GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? View.VISIBLE : View.GONE);
        }
    }
}
