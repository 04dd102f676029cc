/*
 * Creates a club and uploads two image URLs through the data repository, with upload times one
 * minute apart. It then follows the app from the club detail to the album, then a day group, then
 * that day's photo grid. Each photo click starts the preview, and nextStarted reads the Intent
 * that was sent. follow picks up the next activity the app opened.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent;
import com.brivatec.snowball.ui4.club.photo.ClubPhotoActivity;
import com.brivatec.snowball.ui4.club.photo.ClubPhotoListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Uploaded photos show on the detail, by day in the album, and open in the preview. */
@RunWith(RobolectricTestRunner.class)
public class ClubAlbumTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void uploadedPhotosShowByDayAndOpenInPreview() {
        User ann = ClubTestSupport.createClub(backend, "13800000091", "Ann", "Powder Club", "北京");
        // Timestamps are in seconds, giving now - 60 for a.jpg and now for b.jpg. They are meant
        // to land in one day group.
        long now = System.currentTimeMillis() / 1000;
        // A result code of 200 is what the repository returns for a successful upload here.
        assertEquals(200, ClubTestSupport.await(SnowApp.Companion.getInstance().getMDataRepository().clubUploadImageApi(
                String.valueOf(ann.clubId), new ArrayList<>(Arrays.asList("http://img/a.jpg", "http://img/b.jpg")),
                new ArrayList<>(Arrays.asList(now - 60, now)))).getCode());

        // The club id is read from a static Companion field, so it must be set before the activity
        // is built.
        ClubDetailActivity.Companion.setClubId(String.valueOf(ann.clubId));
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
        // ivPhoto2 gets a click listener only once the second photo is bound. Waiting on it means
        // both photos have loaded.
        waitUntil(() -> detail.findViewById(R.id.ivPhoto2).hasOnClickListeners());
        detail.findViewById(R.id.ivPhoto1).performClick();
        Intent preview = nextStarted();
        // The detail passes its photos newest first (b at now, then a at now - 60), followed by an
        // extra "temp" entry.
        assertEquals(Arrays.asList("http://img/b.jpg", "http://img/a.jpg", "temp"),
                preview.getStringArrayListExtra(PhotoPreviewIntent.EXTRA_PHOTO_PATHS));

        detail.findViewById(R.id.txtPhotoMore).performClick();
        ClubPhotoListActivity album = follow(ClubPhotoListActivity.class);
        RecyclerView months = album.findViewById(R.id.recycleView);
        // One month row holding one day row, because both uploads share a day.
        waitUntil(() -> months.getChildCount() == 1);
        RecyclerView days = months.getChildAt(0).findViewById(R.id.list);
        waitUntil(() -> days.getChildCount() == 1);
        View day = days.getChildAt(0);
        // The day row shows the count of its photos, here 2.
        assertEquals("2张", ((TextView) day.findViewById(R.id.txtNum)).getText().toString());

        day.performClick();
        ClubPhotoActivity photos = follow(ClubPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.list);
        // Both photos of the day must be laid out before the second cell can be clicked.
        waitUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.ivPhoto).performClick();
        preview = nextStarted();
        // Clicking grid cell 1 opens the preview at item 1, and item 1 is b.jpg. So the day grid
        // lists a.jpg before b.jpg, the reverse of the detail's order.
        assertEquals(1, preview.getIntExtra(PhotoPreviewIntent.EXTRA_CURRENT_ITEM, -1));
        assertEquals("http://img/b.jpg", preview.getStringArrayListExtra(PhotoPreviewIntent.EXTRA_PHOTO_PATHS).get(1));
    }
}
