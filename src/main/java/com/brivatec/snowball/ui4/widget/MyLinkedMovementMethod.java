/*
 * Link-handling movement method that, when a touch on a TextView hits no link, forwards the
 * release as a click on the TextView's parent view group.
 */
package com.brivatec.snowball.ui4.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class MyLinkedMovementMethod extends LinkMovementMethod {
    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkedMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The base class consumes touches that land on a clickable span.
        boolean isConsume = super.onTouchEvent(widget, buffer, event);
        if (!isConsume){
            // Only an unconsumed release clicks the parent, so a tap on plain text inside a list
            // item still triggers the item's click.
            if (event.getAction() == MotionEvent.ACTION_UP){
                //如果rv是item 点击触发onClick事件
                ViewParent viewParent = widget.getParent();
                if (viewParent instanceof ViewGroup){
                    ((ViewGroup) viewParent).performClick();
                }
            }
        }
        return isConsume;
    }
}
