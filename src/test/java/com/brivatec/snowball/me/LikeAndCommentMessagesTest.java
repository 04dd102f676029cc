/*
 * Covers the message centre's like and comment lists, using data seeded through backend requests.
 * Ann publishes post 1, Bob likes it, and Bob comments "nice" on it. The first test opens the
 * centre and checks that the like row names Bob. It then opens the comment list, likes and answers
 * Bob's comment, and checks the backend comment records. The second test adds Cy's comment, opens
 * the comment list directly, shows all of the post's comments in the side panel, posts a new
 * comment there and closes the panel.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity;
import com.brivatec.snowball.ui4.me.msg.comment.CommentAtListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's like and comment on my post in the message centre: the like list, the
 *  comment list, liking the comment from it, replying to it and all the
 *  post's comments in the side panel. */
@RunWith(RobolectricTestRunner.class)
public class LikeAndCommentMessagesTest {
    private SnowBackend backend;
    private User ann;
    private User bob;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000071", "Ann");
        bob = backend.store().addUser("13800000072", "secret1", "Bob");
        // Published first after reset so it becomes feedId 1, which the like and reply requests
        // below and HomeArea.post(1) refer to.
        MeTestSupport.call(backend, ann, "feed/publishNew?content=first&imgUrl=http://127.0.0.1/a.jpg");
        // creator carries Ann's account id, so the like is addressed to the post's owner and
        // appears in her like list.
        MeTestSupport.call(backend, bob, "feed/laud?feedId=1&creator=" + ann.accountId + "&type=0");
        MeTestSupport.call(backend, bob, "feed/reply?feedId=1&type=0&content=nice");
        // Empties the started-activity queue so follow() later picks up the comment list this test
        // starts.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @Test
    public void likeAndCommentShowAndTheCommentIsLikedAndAnswered() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Message4HomeActivity.Companion.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Message4HomeActivity centre =
                Robolectric.buildActivity(Message4HomeActivity.class, intent).setup().visible().get();
        View root = centre.getWindow().getDecorView();

        centre.findViewById(R.id.clLaud).performClick();
        // The like shows as a row carrying the like phrase, and its name field must be the liker,
        // Bob.
        waitUntil(() -> MeTestSupport.rowWith(root, "赞了你的动态") != null);
        assertEquals("Bob", ((TextView) MeTestSupport.rowWith(root, "赞了你的动态").findViewById(R.id.txtName)).getText().toString());
        // ivListBack closes the like list inside the centre, so the next click on clReply happens
        // on the centre itself.
        centre.findViewById(R.id.ivListBack).performClick();

        centre.findViewById(R.id.clReply).performClick();
        CommentAtListActivity list = follow(CommentAtListActivity.class);
        View listRoot = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(listRoot, "nice") != null);
        View row = MeTestSupport.rowWith(listRoot, "nice");
        assertEquals("评论了你的动态", ((TextView) row.findViewById(R.id.txtNameDes)).getText().toString());
        // Fetched once the comment has shown. The later waits poll this same object's lauds and
        // children, so they see the like and reply stored on it.
        HomeArea.Comment comment = HomeArea.of(backend.store()).post(1).comments.get(0);

        row.findViewById(R.id.txtLike).performClick();
        // Liking from the list adds Ann's account id to the comment's lauds.
        waitUntil(() -> comment.lauds.contains(ann.accountId));

        row.findViewById(R.id.txtReply).performClick();
        waitUntil(() -> list.findViewById(R.id.input).getVisibility() == View.VISIBLE);
        EditText input = list.findViewById(R.id.etInput);
        // The hint names the comment's author, showing that the reply is aimed at Bob.
        assertEquals("回复 Bob", input.getHint().toString());
        input.setText("thanks");
        list.findViewById(R.id.txtPublish).performClick();
        waitUntil(() -> !comment.children.isEmpty());
        assertEquals("thanks", comment.children.get(0).content);
        // The reply is stored as a child of Bob's comment with toUid set to Bob, not as a new
        // top-level comment.
        assertEquals(bob.accountId, comment.children.get(0).toUid);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // tall enough that the panel lays out every comment
    public void allCommentsOfThePostOpenInTheSidePanelAndTakeAComment() {
        User cy = backend.store().addUser("13800000073", "secret1", "Cy");
        MeTestSupport.call(backend, cy, "feed/reply?feedId=1&type=0&content=great");
        // Built straight from a bare intent without the centre; the list is still expected to load
        // comments on Ann's post.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommentAtListActivity.class);
        CommentAtListActivity list = Robolectric.buildActivity(CommentAtListActivity.class, intent).setup().visible().get();
        View root = list.getWindow().getDecorView();
        // A row shows the commenter's name and the content joined by a full-width colon, so the
        // text is "Cy：great".
        waitUntil(() -> MeTestSupport.rowWith(root, "Cy：great") != null);

        // txtAll on Cy's row opens the side panel with every comment of the post.
        MeTestSupport.rowWith(root, "Cy：great").findViewById(R.id.txtAll).performClick();
        View panel = list.findViewById(R.id.AtComment);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        waitUntil(() -> MeTestSupport.rowWith(panel, "nice") != null);
        assertTrue(MeTestSupport.rowWith(panel, "great") != null);

        list.findViewById(R.id.clComment).performClick();
        ((EditText) list.findViewById(R.id.etInput)).setText("thanks all");
        list.findViewById(R.id.txtPublish).performClick();
        // Three top-level comments are expected: "nice", "great" and the new one, which was
        // written through clComment and not through a row's reply.
        waitUntil(() -> HomeArea.of(backend.store()).post(1).comments.size() == 3);
        waitUntil(() -> MeTestSupport.rowWith(panel, "thanks all") != null);
        list.findViewById(R.id.txtSubClose).performClick();
        // Checked without waiting, so the panel must be hidden as soon as the close click is
        // handled.
        assertEquals(View.GONE, panel.getVisibility());
    }
}
