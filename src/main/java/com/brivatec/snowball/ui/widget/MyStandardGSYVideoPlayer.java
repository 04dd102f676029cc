/*
 * Extends the GSY standard video player with an option that blocks seeking from its progress bar.
 */
package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    public MyStandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Consumes every touch on the progress bar by returning true, so dragging cannot seek. On
     * finger release it shows a toast saying the video must be watched in full before it can be
     * rated.
     */
    public void setNoSeek() {
        mProgressBar.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                Toast.makeText(MyStandardGSYVideoPlayer.this.getContext(), "需要完整观看视频后才可评价", Toast.LENGTH_SHORT).show();
            }
            return true;
        });
    }
}
