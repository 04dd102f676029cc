// Stand-in for com.zyyoona7:EasyPopup's BasePopup (not served here): a working popup over
// android.widget.PopupWindow. The builder methods return the self type; apply() builds the window;
// showAtAnchorView places it against the anchor by the X/Y gravities and dims the anchor's window.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    public interface OnRealWHAlreadyListener {
        void onRealWHAlready(BasePopup basePopup, int popWidth, int popHeight, int anchorW, int anchorH);
    }

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private OnRealWHAlreadyListener mOnRealWHAlreadyListener;
    private ViewGroup mDimParent;
    private ColorDrawable mDimDrawable;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContentView(Context context, int layoutId) {
        mContext = context;
        mContentView = null;
        mLayoutId = layoutId;
        return self();
    }

    public T setContentView(Context context, int layoutId, int width, int height) {
        setContentView(context, layoutId);
        mWidth = width;
        mHeight = height;
        return self();
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        mContext = contentView.getContext();
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = Math.max(0f, Math.min(1f, dimValue));
        return self();
    }

    public T setWidth(int width) {
        mWidth = width;
        if (mPopupWindow != null) mPopupWindow.setWidth(width);
        return self();
    }

    public T setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) mPopupWindow.setHeight(height);
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        if (mPopupWindow != null && animationStyle != 0) mPopupWindow.setAnimationStyle(animationStyle);
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return self();
    }

    public T setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        mOnRealWHAlreadyListener = listener;
        return self();
    }

    /** Builds the PopupWindow from the settings so far; call it once, before showing. */
    public T apply() {
        if (mPopupWindow == null) mPopupWindow = new PopupWindow();
        if (mContentView == null) {
            if (mLayoutId == 0 || mContext == null) {
                throw new IllegalArgumentException("The content view is null, the layoutId=" + mLayoutId + ",context=" + mContext);
            }
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setTouchInterceptor(null);
        } else {
            // Outside touches are swallowed and back does not close the popup: only the content's
            // own buttons can dismiss it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mContentView.setFocusable(true);
            mContentView.setFocusableInTouchMode(true);
            mContentView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            mPopupWindow.setTouchInterceptor((v, event) -> {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())) {
                    return true;
                }
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            });
        }
        mPopupWindow.setOnDismissListener(this);
        return self();
    }

    public View getContentView() {
        return mPopupWindow != null ? mPopupWindow.getContentView() : mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        View content = getContentView();
        return content != null ? (V) content.findViewById(viewId) : null;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    /** Shows the popup against anchor; x and y are extra offsets added after the gravities. */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) apply();
        View content = mPopupWindow.getContentView();
        content.measure(measureSpec(mPopupWindow.getWidth(), anchor, true), measureSpec(mPopupWindow.getHeight(), anchor, false));
        int popW = mPopupWindow.getWidth() > 0 ? mPopupWindow.getWidth() : content.getMeasuredWidth();
        int popH = mPopupWindow.getHeight() > 0 ? mPopupWindow.getHeight() : content.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // Here the listener runs before the window is shown, with sizes from the measure pass
        // above. EasyPopup instead reports the laid-out content size from a global layout callback
        // after the popup appears.
        if (mOnRealWHAlreadyListener != null) {
            mOnRealWHAlreadyListener.onRealWHAlready(this, popW, popH, anchorW, anchorH);
        }
        int offX = calculateX(anchorW, popW, xGravity) + x;
        int offY = calculateY(anchorH, popH, yGravity) + y;
        if (isBackgroundDim) applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, offX, offY, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size, View anchor, boolean horizontal) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        View root = anchor.getRootView();
        int avail = horizontal ? root.getWidth() : root.getHeight();
        if (avail <= 0) {
            avail = horizontal ? anchor.getResources().getDisplayMetrics().widthPixels
                    : anchor.getResources().getDisplayMetrics().heightPixels;
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(avail, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(avail, View.MeasureSpec.AT_MOST);
    }

    // Offsets are relative to showAsDropDown's origin, the anchor's bottom-left corner.
    private static int calculateX(int anchorW, int popW, int xGravity) {
        switch (xGravity) {
            case XGravity.LEFT:
                return -popW;
            case XGravity.RIGHT:
                return anchorW;
            case XGravity.ALIGN_LEFT:
                return 0;
            case XGravity.ALIGN_RIGHT:
                return anchorW - popW;
            case XGravity.CENTER:
            default:
                return (anchorW - popW) / 2;
        }
    }

    private static int calculateY(int anchorH, int popH, int yGravity) {
        switch (yGravity) {
            case YGravity.ABOVE:
                return -(anchorH + popH);
            case YGravity.BELOW:
                return 0;
            case YGravity.ALIGN_TOP:
                return -anchorH;
            case YGravity.ALIGN_BOTTOM:
                return -popH;
            case YGravity.CENTER:
            default:
                return -(anchorH + popH) / 2;
        }
    }

    private void applyDim(View anchor) {
        clearDim();
        View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) return;
        mDimParent = (ViewGroup) root;
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = mDimParent.getOverlay();
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimParent != null && mDimDrawable != null) {
            mDimParent.getOverlay().remove(mDimDrawable);
        }
        mDimParent = null;
        mDimDrawable = null;
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }
}
