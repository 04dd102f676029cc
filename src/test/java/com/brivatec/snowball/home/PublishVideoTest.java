/*
 * Picks one video from the faked media store in the photo editor and sends it. The stored post
 * must hold a video URL under the test backend's "feedvideo/" path, and the uploaded file must
 * keep the three bytes Album.add wrote. The editor is built directly; the dialog from its first
 * tile chooses the video option, which opens VideoSelectActivity.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.CosFiles;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.VideoSelectActivity;
import com.brivatec.snowball.ui4.pub.Pub4PhotoActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A video picked from the device is uploaded and posted as a video post. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {
    @Test
    public void pickedVideoIsUploadedAndPosted() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        signIn(backend, ann);
        MMKV.defaultMMKV().encode("key_pub4_photo", "");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Album.add writes a three-byte file and lists it under the video URI, so the picker shows
        // one row.
        HomeTestSupport.Album.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "jump.mp4");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        Pub4PhotoActivity editor = Robolectric.buildActivity(Pub4PhotoActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.edtPub4Input)).setText("first jump");
        ((RecyclerView) editor.findViewById(R.id.rvPub4)).getChildAt(0).performClick();
        HomeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.txt_video));
        VideoSelectActivity picker = follow(VideoSelectActivity.class);
        RecyclerView media = picker.findViewById(R.id.rvSelectMedia);
        waitUntil(() -> media.getChildCount() == 1);
        media.getChildAt(0).performClick();
        // The video view turns visible once the pick reaches the editor.
        waitUntil(() -> editor.findViewById(R.id.ivVideo).getVisibility() == View.VISIBLE);

        editor.findViewById(R.id.txtPub4Send).performClick();
        HomeArea home = HomeArea.of(backend.store());
        waitUntil(() -> !home.posts().isEmpty() && editor.isFinishing());
        HomeArea.Post post = home.posts().get(0);
        assertEquals("first jump", post.content);
        assertTrue(post.voiderUrl, post.voiderUrl.startsWith(backend.cosBase() + "feedvideo/"));
        // Removing cosBase leaves the object key, which is resolved against CosFiles.dir() to find
        // the stored file; its size of 3 matches the bytes written.
        String key = post.voiderUrl.substring(backend.cosBase().length());
        assertEquals(3, Files.size(CosFiles.dir().resolve(key)));
    }
}
