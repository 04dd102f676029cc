/*
 * Checks the preview shown before publishing a picked video. The screen is opened with a
 * "pathVideo" extra, and the test asserts that the VideoView was given that path and is playing.
 * Tapping delete must post to the "deleteVideo" bus channel and close the screen.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.brivatec.snowball.ui.zpublish.act.VideoPlayActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.project.snowballs.snowballs.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picked video plays before publishing; "delete" closes the preview and asks to drop it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {
    @Test
    public void playsThePickedVideoAndDropsIt() {
        AtomicReference<Object> dropped = new AtomicReference<>();
        // Registered before the activity starts, so the delete event cannot be missed;
        // observeForever needs no lifecycle owner.
        LiveEventBus.get().with("deleteVideo").observeForever(dropped::set);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("pathVideo", "/sdcard/DCIM/jump.mp4");
        VideoPlayActivity preview = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView video = preview.findViewById(R.id.videoView);
        // The Robolectric shadow records the URI that was handed to the VideoView, so the path can
        // be compared without any real playback.
        assertEquals("/sdcard/DCIM/jump.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        preview.findViewById(R.id.tvdelete).performClick();
        waitUntil(() -> dropped.get() != null);
        assertTrue(preview.isFinishing());
    }
}
