/*
 * Checks that photos chosen in the club photo picker end up in the club's album on the in-memory
 * backend. The test signs in an account, has it create a club, then registers Gallery under the
 * MediaStore authority so the picker lists two generated PNG files. It selects both rows and
 * confirms, waits for the upload toast, and then reads the album straight from the backend store.
 * Gallery's static fields are shared state that must be filled before the picker first queries the
 * provider.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity;
import com.project.snowballs.snowballs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Photos picked for a club's album upload in the background, behind the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class ClubPhotoUploadTest {

    /** The device's pictures, as MediaStore lists them: two photos taken an hour ago. */
    public static class Gallery extends ContentProvider {
        /**
         * Seconds since the epoch, stamped on every row; the album check later expects this value
         * times 1000, because photoTime is kept in milliseconds.
         */
        static long added;
        /**
         * query iterates this array directly, so it has to be assigned before the provider is
         * first queried.
         */
        static File[] files;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asked for, while addRow below passes
            // four values by position; MatrixCursor rejects a row whose length differs from the
            // column count, so the caller has to ask for exactly four columns in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : files) {
                // One row per file, all sharing the same added time.
                cursor.addRow(new Object[]{f.getAbsolutePath(), f.getName(), added, 2_000_000L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers queries: insert gives no Uri, and delete and update report
         * zero rows.
         */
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

    /**
     * Writes an 8x8 ARGB PNG into the cache directory so the picker has a real image file to list;
     * calling it again with the same name overwrites that file.
     */
    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pickedPhotosJoinTheClubAlbum() throws IOException {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User bob = backend.store().addUser("13800000061", "secret1", "Bob");
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(bob.accountId));
        entity.setToken(backend.store().issueToken(bob));
        // The entity carries only the account id and a token, which is enough for createClub and
        // the picker to act as this account.
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        AtomicReference<Object> created = new AtomicReference<>();
        // Success and error both land in created, so the wait below ends either way; whether a
        // club was really made shows only in the album lookup at the end.
        SnowApp.Companion.getInstance().getMDataRepository()
                .createClub("", "Powder Club", "We ski", "北京", "").subscribe(created::set, created::set);
        waitUntil(() -> created.get() != null);

        // One hour before now, in whole seconds. For example, if currentTimeMillis returns
        // 10,000,000, then added = 10,000 − 3,600 = 6,400, and every photo must carry photoTime
        // 6,400,000.
        Gallery.added = System.currentTimeMillis() / 1000 - 3600;
        Gallery.files = new File[]{photo("a.png"), photo("b.png")};
        // Content queries on MediaStore URIs now reach Gallery instead of the device's media.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The main tabs are started first and serve as the context for the picker, because the
        // upload runs behind them.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ClubPic4Activity.Companion.start(tabs, String.valueOf(bob.clubId), 15, 1200000, false);
        ClubPic4Activity picker = follow(ClubPic4Activity.class);
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // The adapter is filled off the main thread; the clicks below need both rows in place.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // An explicit measure and layout at 1080x1920 makes the RecyclerView create its child
        // rows; without it getChildAt could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // txt_pre confirms the two rows tapped just before.
        picker.findViewById(R.id.txt_pre).performClick();

        waitUntil(() -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Main tabs left running by earlier tests of the suite hear the bus too: each uploads the pair.
        List<ClubArea.Photo> album = ClubArea.of(backend.store()).club(bob.clubId).photos;
        // Each set of tabs still running uploads the same pair, so the album holds at least two
        // photos and always an even count.
        assertTrue(album.size() >= 2);
        assertEquals(0, album.size() % 2);
        for (ClubArea.Photo photo : album) {
            assertEquals(Gallery.added * 1000, photo.photoTime);
            assertEquals(bob.accountId, photo.uploadAccountId);
        }
    }
}
