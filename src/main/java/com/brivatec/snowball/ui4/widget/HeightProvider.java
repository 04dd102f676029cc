/*
 * Call init() to show the popup once the activity window is ready, and setHeightListener() to
 * receive heights; both return this for chaining. A keyboard change resizes the popup, which
 * triggers onGlobalLayout on its view. There, the visible frame's bottom is compared with the
 * tallest bottom seen so far.
 */
package com.brivatec.snowball.ui4.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Reports the soft keyboard's height: an invisible full-height popup resizes with the keyboard,
 * and every change of its visible height is passed to the listener (the keyboard height while it
 * shows, 0 once it hides).
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    private int heightMax;
    /**
     * -1 is never a real height, so the first layout always reports, even when the height is 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        // Zero width keeps the popup from covering content, while full height lets it shrink with
        // the keyboard.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        if (!isShowing()) {
            final View view = activity.getWindow().getDecorView();
            // Deferred so the decor view has a window token, which showAtLocation needs; a
            // finishing activity is skipped.
            view.post(() -> {
                if (!activity.isFinishing() && view.getWindowToken() != null) {
                    showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // Example: with heightMax 2000 and bottom 1200, 800 is reported; when the keyboard hides,
        // bottom returns to 2000 and 0 is reported.
        int keyboardHeight = heightMax - rect.bottom;
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight;
            if (listener != null) {
                listener.onHeightChanged(keyboardHeight);
            }
        }
    }
}
