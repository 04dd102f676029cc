package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.home.HomePage4ListFragment;
import com.brivatec.snowball.ui4.home.HomePage4NewFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the home-area tests: accounts, posts made through the app's own call, the feed. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Signs the account in on the app (DataRepository.setUser with a live token). */
    static void signIn(SnowBackend backend, User user) {
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setNickName(user.nickName);
        entity.setHeadImage("");
        entity.setToken(backend.store().issueToken(user));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
    }

    /** The signed-in user publishes a public text post through DataRepository.pubPhotoApi. */
    static HomeArea.Post publish(SnowBackend backend, String content, String imgUrl) {
        return publish(backend, content, imgUrl, "");
    }

    /** As above, with a video (its URL) when videoUrl is not empty. */
    static HomeArea.Post publish(SnowBackend backend, String content, String imgUrl, String videoUrl) {
        HomeArea home = HomeArea.of(backend.store());
        int before = home.posts().size();
        SnowApp.Companion.getInstance().getMDataRepository().pubPhotoApi("1", "", content, imgUrl, videoUrl, "",
                "", "0", "", "", "", "", "-1", "-1", "1").subscribe();
        waitUntil(() -> home.posts().size() > before);
        return home.posts().get(0);
    }

    /** The main tabs as a signed-in start shows them (home tab first). */
    static MainTabActivity home() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** The list of the home tab's first feed page ("all"), once its rows are shown. */
    static RecyclerView feed(MainTabActivity tabs, int rows) {
        return feed(tabs, 0, rows);
    }

    /** The list of the home tab's feed page of that type (1: following), once its rows are shown. */
    static RecyclerView feed(MainTabActivity tabs, int type, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HomePage4NewFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof HomePage4ListFragment && page.getView() != null
                            && page.requireArguments().getInt("type") == type) {
                        list[0] = ((HomePage4ListFragment) page).getBaseRecycler();
                    }
                }
            }
            return list[0] != null && list[0].getAdapter() != null
                    && list[0].getAdapter().getItemCount() == rows && list[0].getChildCount() == rows;
        });
        return list[0];
    }

    static <T extends View> T view(View root, int id) {
        return root.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The device's media store, answering each query with the rows a test put there. */
    public static class Album extends ContentProvider {
        static final Map<Uri, MatrixCursor> ROWS = new HashMap<>();
        private static Application owner;

        /** Puts a file on the device's storage and lists it in the media store under uri. */
        static File add(Uri uri, String name) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            if (owner != app) { // each test has a new app: a new, empty store
                owner = app;
                ROWS.clear();
                Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
            }
            File file = new File(app.getExternalFilesDir(null), name);
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            MatrixCursor rows = ROWS.computeIfAbsent(uri, u -> new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE}));
            rows.addRow(new Object[] {file.getPath(), name, 1L, 3L});
            return file;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return ROWS.get(uri); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Clicks the shown TextView under root with exactly this text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) clickText(group.getChildAt(i), text);
        }
    }

    /** True when a shown TextView under root has exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
