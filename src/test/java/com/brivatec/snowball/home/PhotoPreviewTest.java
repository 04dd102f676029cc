/*
 * Checks that the photo preview opens on the photo it is asked for and that its counter follows
 * the pages. The intent carries four paths, the last one "temp", but the pager is expected to hold
 * only three pages, so the trailing "temp" entry gets no page. The counter shows the one-based
 * position out of that count.
 */
package com.brivatec.snowball.home;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivatec.snowball.ui.zhome.activity.PicPreActivity;
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preview pages through the photos it is given (not the "temp" tail), from the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    @Test
    public void opensOnTheTappedPhotoAndPagesThroughThePhotos() {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(RuntimeEnvironment.getApplication(), 1);
        intent.setCurrentItem(1);
        intent.setPhotoPaths(new ArrayList<>(Arrays.asList("http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg", "temp")));
        PicPreActivity activity = Robolectric.buildActivity(PicPreActivity.class, intent).setup().get();

        ViewPager pager = activity.pager;
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 1 counts from zero, so the counter reads "2/3": the second of the three real
        // photos.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", activity.txtIndex.getText().toString());

        // Moving to the last page updates the counter to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", activity.txtIndex.getText().toString());
    }
}
