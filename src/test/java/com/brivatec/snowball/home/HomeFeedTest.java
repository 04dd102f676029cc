/*
 * Each test starts from a reset backend with Ann and Bob and an empty intent queue, then uses the
 * HomeTestSupport helpers. It signs in as an author, publishes posts whose backend objects are
 * kept, switches users, opens the home tab, and acts on the first feed row. Assertions poll both
 * the backend post or user and the row's text, since each click sends a request and redraws the
 * row only after the reply. The tests cover liking, following, opening profiles, quick comments,
 * photo opening, article text, private posts, the following tab and deleting one's own post.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.clickText;
import static com.brivatec.snowball.home.HomeTestSupport.feed;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.publish;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static com.brivatec.snowball.home.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.zhome.activity.PicPreActivity;
import com.brivatec.snowball.ui4.home.InputWidgetActivity;
import com.brivatec.snowball.ui4.info.UserInfoActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's feed shows others' posts (an article by its text; not their private
 * ones; the following tab only those of followed authors); like, follow, open and delete from it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private SnowBackend backend;
    private User ann;
    private User bob;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = backend.store().addUser("13800000001", "pw", "Ann");
        bob = backend.store().addUser("13800000002", "pw", "Bob");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @Test
    public void likeFollowAndOpenAnothersPost() {
        signIn(backend, ann);
        HomeArea.Post post = publish(backend, "first run", "");
        signIn(backend, bob);
        View row = feed(home(), 1).getChildAt(0);
        assertEquals("Ann", text(row, R.id.txtListName));
        // Bob is not the author, so the delete icon on Ann's post is hidden.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ivDelete).getVisibility());

        row.findViewById(R.id.txtListLike).performClick();
        // Liking toggles: the first click adds Bob to lauds and shows "1", the second removes him
        // and shows "0".
        waitUntil(() -> post.lauds.contains(bob.accountId) && "1".equals(text(row, R.id.txtListLike)));
        row.findViewById(R.id.txtListLike).performClick();
        waitUntil(() -> post.lauds.isEmpty() && "0".equals(text(row, R.id.txtListLike)));

        row.findViewById(R.id.txtListFollow).performClick();
        // Following also toggles, between the label "已关注" with Ann in Bob's following set and "关注"
        // with the set empty.
        waitUntil(() -> bob.following.contains(ann.accountId) && "已关注".equals(text(row, R.id.txtListFollow)));
        row.findViewById(R.id.txtListFollow).performClick();
        waitUntil(() -> bob.following.isEmpty() && "关注".equals(text(row, R.id.txtListFollow)));

        row.findViewById(R.id.ivListAvatar).performClick();
        // The avatar opens the author's profile; nextStarted() yields it only because setUp
        // drained older intents.
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void articleRowShowsTheArticlesText() {
        signIn(backend, ann);
        // The post content is a JSON list of parts; the feed row shows the text of its msg part,
        // "Powder all day".
        SnowApp.Companion.getInstance().getMDataRepository().pubPhotoApi("1", "",
                "[{\"msg\":\"Powder all day\"},{\"img\":\"http://img.example/run.jpg\"}]", "", "", "", "", "0", "", "",
                "", "Day one", "-1", "-1", "2").subscribe();
        waitUntil(() -> !HomeArea.of(backend.store()).posts().isEmpty());
        signIn(backend, bob);
        assertEquals("Powder all day", text(feed(home(), 1).getChildAt(0), R.id.txtListContent));
    }

    @Test
    public void quickCommentAndPhotoFromTheFeed() {
        signIn(backend, ann);
        HomeArea.Post post = publish(backend, "first run", "http://img.example/run.jpg");
        signIn(backend, bob);
        RecyclerView list = feed(home(), 1);

        list.getChildAt(0).findViewById(R.id.etListComment).performClick();
        InputWidgetActivity input = follow(InputWidgetActivity.class);
        ((EditText) input.findViewById(R.id.etInput)).setText("nice line");
        input.findViewById(R.id.txtPublish).performClick();
        // The row is redrawn (a new view) with the count and the comment under the user's name.
        waitUntil(() -> post.comments.size() == 1 && "1".equals(text(list.getChildAt(0), R.id.txtListChat)));
        assertEquals("nice line", text(list.getChildAt(0), R.id.txtListCommentContent));
        assertEquals("Bob: ", text(list.getChildAt(0), R.id.txtListCommentName));

        // Last: the preview's shared-element exit holds this screen's redraws until it returns.
        list.getChildAt(0).findViewById(R.id.ivListPhoto).performClick();
        assertEquals(PicPreActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the photo also increases the post's page-view count to 1 on the backend.
        waitUntil(() -> post.pageViews == 1);
    }

    @Test
    public void privatePostShowsInItsAuthorsFeedOnly() {
        signIn(backend, ann);
        publish(backend, "just me", "").secret = "1"; // made private ("1": only the author sees it)
        assertEquals("just me", text(feed(home(), 1).getChildAt(0), R.id.txtListContent));
        signIn(backend, bob);
        publish(backend, "from bob", "");
        // In Bob's feed the first row is his own post, not Ann's private one.
        assertEquals("from bob", text(feed(home(), 1).getChildAt(0), R.id.txtListContent));
    }

    @Test
    public void followingTabShowsFollowedAuthorsOnly() {
        User cy = backend.store().addUser("13800000003", "pw", "Cy");
        signIn(backend, ann);
        publish(backend, "from ann", "");
        signIn(backend, cy);
        publish(backend, "from cy", "");
        // Bob follows Ann but not Cy, so the following tab's first row must be Ann's post.
        bob.following.add(ann.accountId);
        signIn(backend, bob);
        MainTabActivity tabs = home();
        clickText(tabs.findViewById(R.id.smartTab), "关注");
        View row = feed(tabs, 1, 1).getChildAt(0);
        assertEquals("Ann", text(row, R.id.txtListName));
    }

    @Test
    public void ownPostIsDeletedOnTheServerToo() {
        signIn(backend, ann);
        publish(backend, "to delete", "");
        RecyclerView list = feed(home(), 1);
        View delete = list.getChildAt(0).findViewById(R.id.ivDelete);
        // On the author's own post the delete icon is visible.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // txtRight in the confirm popup triggers the delete.
        pop.getContentView().findViewById(R.id.txtRight).performClick();
        HomeArea home = HomeArea.of(backend.store());
        // Both the backend post list and the feed adapter must reach zero, and the popup must be
        // closed.
        waitUntil(() -> home.posts().isEmpty() && list.getAdapter().getItemCount() == 0);
        assertTrue(!pop.isShowing());
    }
}
