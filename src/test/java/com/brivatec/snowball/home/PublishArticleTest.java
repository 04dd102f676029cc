package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static com.brivatec.snowball.home.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zhome.activity.FriendPermissionActivity;
import com.brivatec.snowball.ui4.pub.Pub4ArticleActivity;
import com.brivatec.snowball.ui4.pub.Pub4HomeActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HOME-19, HOME-22: an article with a title and a text block, made private, is posted as an article. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleTest {
    @Test
    public void privateArticleIsPosted() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        signIn(backend, ann);
        MMKV.defaultMMKV().encode("key_pub4_article", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        home().findViewById(R.id.ivCenter).performClick();
        follow(Pub4HomeActivity.class).findViewById(R.id.clPub4Article).performClick();
        Pub4ArticleActivity editor = follow(Pub4ArticleActivity.class);
        ((EditText) editor.findViewById(R.id.edtPub4Input)).setText("Day one");
        ((EditText) ((LinearLayout) editor.findViewById(R.id.llPub4)).getChildAt(0)).setText("Powder all day");

        editor.findViewById(R.id.clPub4Secret).performClick();
        follow(FriendPermissionActivity.class).findViewById(R.id.txtSecretPrivate).performClick();
        waitUntil(() -> "私密".equals(text(editor.getWindow().getDecorView(), R.id.txtPub4Secret)));

        editor.findViewById(R.id.txtPub4Send).performClick();
        HomeArea home = HomeArea.of(backend.store());
        waitUntil(() -> !home.posts().isEmpty() && editor.isFinishing());
        HomeArea.Post post = home.posts().get(0);
        assertEquals(2, post.feedType);
        assertEquals("Day one", post.title);
        assertTrue(post.content, post.content.contains("Powder all day"));
        assertEquals("1", post.secret);
        assertEquals("", MMKV.defaultMMKV().decodeString("key_pub4_article", ""));
    }
}
