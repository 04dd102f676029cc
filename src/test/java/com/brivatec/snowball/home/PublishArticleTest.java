/*
 * Walks the article publishing path from the home tab's centre button. Pub4HomeActivity opens the
 * article editor, which in turn opens the topic, place, visibility and people screens, each
 * handing its choice back to the editor. Order matters: the test location is set before the editor
 * opens, the topics are added to the backend before the topic screen loads them, and the send
 * comes only after every choice shows on the editor. The stored post is then read back field by
 * field, and the saved draft under "key_pub4_article" must end empty.
 */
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
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.location.LocationMan;
import com.brivatec.snowball.ui.zgroup.activity.PeopleSelectActivity;
import com.brivatec.snowball.ui.zhome.activity.FriendPermissionActivity;
import com.brivatec.snowball.ui.zhome.activity.ShowMapViewActivity;
import com.brivatec.snowball.ui4.pub.Pub4ArticleActivity;
import com.brivatec.snowball.ui4.pub.Pub4HomeActivity;
import com.brivatec.snowball.ui4.pub.Pub4TopicActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article with a title, a text block, a topic, a place and a mention, made private, is posted as an article. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleTest {
    @After
    public void tearDown() {
        // Clears the static test places so that other tests search their own.
        PoiSearch.setTestPois(null);
    }

    @Test
    public void privateArticleWithTopicAndPlaceIsPosted() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        User bob = backend.store().addUser("13800000002", "pw", "Bob");
        // Ann follows Bob, so Bob is the single entry the mention list is expected to show.
        ann.following.add(bob.accountId);
        signIn(backend, ann);
        // Empties any saved article draft so that the editor starts blank.
        MMKV.defaultMMKV().encode("key_pub4_article", "");
        // Granting these permissions beforehand keeps permission prompts out of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        // A fixed device location. After the centre button is clicked, the test waits until
        // LocationMan reports this latitude, so the place picker later searches around it.
        AMapLocationClient.setTestLocation(40.9, 115.4);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        home().findViewById(R.id.ivCenter).performClick();
        waitUntil(() -> LocationMan.newInstance().getLatitudeAndLongitude()[0] == 40.9);
        follow(Pub4HomeActivity.class).findViewById(R.id.clPub4Article).performClick();
        Pub4ArticleActivity editor = follow(Pub4ArticleActivity.class);
        ((EditText) editor.findViewById(R.id.edtPub4Input)).setText("Day one");
        ((EditText) ((LinearLayout) editor.findViewById(R.id.llPub4)).getChildAt(0)).setText("Powder all day");

        // Two topics are added, but the topic list is expected to show one row. Tapping that row
        // picks "Powder", as the editor's "#Powder#" text and the post's feedLabelId of 11
        // confirm.
        HomeArea.of(backend.store()).addTopic(1, 0, "Tracks");
        HomeArea.of(backend.store()).addTopic(11, 1, "Powder");
        editor.findViewById(R.id.clPub4Topic).performClick();
        Pub4TopicActivity topicScreen = follow(Pub4TopicActivity.class);
        // The list is in a tab built when the topics arrive.
        waitUntil(() -> topicScreen.findViewById(R.id.rvSelectList) != null
                && ((RecyclerView) topicScreen.findViewById(R.id.rvSelectList)).getChildCount() == 1);
        RecyclerView topics = topicScreen.findViewById(R.id.rvSelectList);
        topics.getChildAt(0).performClick();
        waitUntil(() -> "#Powder#".equals(text(editor.getWindow().getDecorView(), R.id.txtPub4Topic)));

        // Installed before the picker opens, so that it finds exactly one place at the test
        // location.
        PoiSearch.setTestPois(Arrays.asList(new PoiItem("1", new LatLonPoint(40.9, 115.4), "Wanlong Ski Resort", "Chongli")));
        editor.findViewById(R.id.clPub4Loc).performClick();
        ListView places = follow(ShowMapViewActivity.class).findViewById(R.id.lvPoi);
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
        // Tapping the place hands it back to the editor, whose location text then shows the
        // place's title.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        waitUntil(() -> "Wanlong Ski Resort".equals(text(editor.getWindow().getDecorView(), R.id.txtPub4Location)));

        editor.findViewById(R.id.clPub4Secret).performClick();
        // The private option sets the editor's visibility text to "私密"; the post stores this as
        // secret "1".
        follow(FriendPermissionActivity.class).findViewById(R.id.txtSecretPrivate).performClick();
        waitUntil(() -> "私密".equals(text(editor.getWindow().getDecorView(), R.id.txtPub4Secret)));

        // Mention Bob, whom Ann follows.
        editor.findViewById(R.id.clPub4At).performClick();
        PeopleSelectActivity people = follow(PeopleSelectActivity.class);
        ListView followed = people.findViewById(R.id.listPeople);
        waitUntil(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 1);
        // Checks the first row, and txtOk returns the choice; the editor then lists one mentioned
        // person.
        followed.setItemChecked(0, true);
        people.findViewById(R.id.txtOk).performClick();
        RecyclerView mentioned = editor.findViewById(R.id.rvAtList);
        waitUntil(() -> mentioned.getAdapter() != null && mentioned.getAdapter().getItemCount() == 1);

        editor.findViewById(R.id.txtPub4Send).performClick();
        HomeArea home = HomeArea.of(backend.store());
        // The send counts as done once a post exists and the editor is finishing.
        waitUntil(() -> !home.posts().isEmpty() && editor.isFinishing());
        HomeArea.Post post = home.posts().get(0);
        // The expected values: feedType 2 for an article, the chosen topic's id 11 as feedLabelId,
        // and Bob's account id as a string in aatePeo.
        assertEquals(2, post.feedType);
        assertEquals("Day one", post.title);
        assertTrue(post.content, post.content.contains("Powder all day"));
        assertEquals("1", post.secret);
        assertEquals(11, post.feedLabelId);
        assertEquals("Wanlong Ski Resort", post.position);
        assertEquals(String.valueOf(bob.accountId), post.aatePeo);
        // After a successful send the draft key holds an empty string.
        assertEquals("", MMKV.defaultMMKV().decodeString("key_pub4_article", ""));
    }
}
