/*
 * Covers the photo editor's send path in three cases: posting two photos picked from a faked media
 * store, refusing a send that lacks text or media, and failing when a draft's photo cannot be
 * decoded. Photos come from HomeTestSupport.Album, which answers media-store queries with the rows
 * a test added. Uploads go to the shared test backend and end up in the post as comma-separated
 * URLs. Each case resets the backend and signs Ann in; the "key_pub4_photo" draft is emptied or,
 * for the broken photo, filled before the editor opens.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.PicSelectActivity;
import com.brivatec.snowball.ui4.pub.Pub4HomeActivity;
import com.brivatec.snowball.ui4.pub.Pub4PhotoActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The centre button's menu opens the photo editor; picked photos are uploaded and posted. */
@RunWith(RobolectricTestRunner.class)
public class PublishPhotoTest {
    @Test
    public void pickedPhotosAreUploadedAndPosted() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        signIn(backend, ann);
        MMKV.defaultMMKV().encode("key_pub4_photo", "");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Writes two image files and lists them under the images URI, so the picker shows two
        // tiles.
        HomeTestSupport.Album.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "run.jpg");
        HomeTestSupport.Album.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "lift.jpg");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        home().findViewById(R.id.ivCenter).performClick();
        follow(Pub4HomeActivity.class).findViewById(R.id.clPub4Photo).performClick();
        Pub4PhotoActivity editor = follow(Pub4PhotoActivity.class);
        ((EditText) editor.findViewById(R.id.edtPub4Input)).setText("fresh powder");
        RecyclerView tiles = editor.findViewById(R.id.rvPub4);
        // The grid's first tile opens a dialog, in which the text of R.string.txt_photo chooses
        // photos.
        tiles.getChildAt(0).performClick();
        HomeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.txt_photo));

        PicSelectActivity picker = follow(PicSelectActivity.class);
        RecyclerView media = picker.findViewById(R.id.rvSelectMedia);
        waitUntil(() -> media.getChildCount() == 2);
        media.getChildAt(0).performClick();
        // The first pick shows "1" on its check mark; waiting for it makes sure the pick
        // registered before the second tap.
        waitUntil(() -> "1".equals(HomeTestSupport.text(media.getChildAt(0), R.id.txtSelectCheck)));
        media.getChildAt(1).performClick();
        picker.findViewById(R.id.txtSelectDone).performClick();
        // Three items: the two picked photos and one other tile.
        waitUntil(() -> tiles.getAdapter().getItemCount() == 3);

        editor.findViewById(R.id.txtPub4Send).performClick();
        HomeArea home = HomeArea.of(backend.store());
        waitUntil(() -> !home.posts().isEmpty() && editor.isFinishing());
        HomeArea.Post post = home.posts().get(0);
        assertEquals("fresh powder", post.content);
        // Each photo is uploaded under its own name.
        String[] urls = post.imgUrl.split(",");
        // Both uploads are joined by a comma. Each URL lies under backend.cosBase() +
        // "brivatec-feedimg/", and the two differ.
        assertEquals(2, urls.length);
        assertTrue(post.imgUrl, urls[0].startsWith(backend.cosBase() + "brivatec-feedimg/") && !urls[0].equals(urls[1]));
        // A successful send shows the "发布成功" toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendNeedsTextAndAPhotoOrVideo() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        signIn(backend, backend.store().addUser("13800000001", "pw", "Ann"));
        MMKV.defaultMMKV().encode("key_pub4_photo", "");
        // Built directly, without the home tab, because both checks happen before anything is
        // uploaded.
        Pub4PhotoActivity editor = Robolectric.buildActivity(Pub4PhotoActivity.class).setup().get();
        editor.findViewById(R.id.txtPub4Send).performClick();
        // Empty text trips the first check. Text without media then trips the second, and neither
        // send stores a post.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edtPub4Input)).setText("no pictures");
        editor.findViewById(R.id.txtPub4Send).performClick();
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeArea.of(backend.store()).posts().isEmpty());
    }

    @Test
    public void photoThatCannotBeReadEndsTheSendWithAnError() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        signIn(backend, backend.store().addUser("13800000001", "pw", "Ann"));
        // As on a device, a file that holds no image decodes to no picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "broken.jpg");
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        // The draft JSON holds the content and one image path, so the editor starts with the
        // broken file.
        MMKV.defaultMMKV().encode("key_pub4_photo", "{\"content\":\"fresh powder\",\"imgs\":[\"" + broken.getPath() + "\"]}");
        Pub4PhotoActivity editor = Robolectric.buildActivity(Pub4PhotoActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.txtPub4Send).performClick();
        // The failed upload shows "图片上传失败", and no post reaches the backend.
        waitUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(HomeArea.of(backend.store()).posts().isEmpty());
    }
}
