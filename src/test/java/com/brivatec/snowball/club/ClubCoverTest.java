/*
 * Gallery is a content provider registered under MediaStore's authority that returns one real PNG
 * from the cache directory. The creator opens the club detail and goes through the add menu and a
 * dialog option to the photo picker activity. Picking the single listed photo should upload it and
 * store it as the club's background, after which the picker finishes. Gallery.photo must be set
 * before the picker queries the provider.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The creator picks a phone photo as the club's cover; it is uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class ClubCoverTest {
    /** The phone's pictures as MediaStore lists them: one photo taken an hour ago. */
    public static class Gallery extends ContentProvider {
        /**
         * Robolectric creates the provider instance itself, so the file is handed over through
         * this static field.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor requires the row to have as many values as the projection has columns,
            // or addRow throws. The four values are path, name, a date in seconds one hour back,
            // and a size of 2,000,000 bytes.
            cursor.addRow(new Object[] {photo.getAbsolutePath(), photo.getName(), System.currentTimeMillis() / 1000 - 3600, 2_000_000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries; every write operation does nothing and reports no
            // result.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void pickedPhotoBecomesTheCover() throws Exception {
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            // An 8 by 8 ARGB bitmap written as PNG gives the picker a real image file to decode
            // and upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Both read permissions are granted because READ_MEDIA_IMAGES covers newer Android levels
        // and READ_EXTERNAL_STORAGE covers older ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        User ann = ClubTestSupport.createClub(backend, "13800000141", "Ann", "Powder Club", "北京");

        ClubDetailActivity.Companion.setClubId(String.valueOf(ann.clubId));
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
        // The add button becomes visible only after the detail has loaded for its creator.
        waitUntil(() -> detail.findViewById(R.id.ivAdd).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ivAdd).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtPic).performClick();
        ClubTestSupport.clickInDialog("更换俱乐部封面");

        ClubPic4Activity picker = follow(ClubPic4Activity.class);
        RecyclerView photos = picker.findViewById(R.id.rv_list);
        // The adapter is attached and filled asynchronously, so the check waits for exactly one
        // item.
        waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        photos.getChildAt(0).performClick();

        ClubArea.Club club = ClubArea.of(backend.store()).club(ann.clubId);
        // The upload and save happen asynchronously. The stored background path gains the
        // brivatec-clubimg/ prefix once the uploaded image is saved.
        waitUntil(() -> club.background.contains("brivatec-clubimg/"));
        assertTrue(picker.isFinishing());
    }
}
