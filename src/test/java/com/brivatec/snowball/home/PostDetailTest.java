/*
 * Exercises the post detail screen against the shared test backend. setUp resets the backend, adds
 * two accounts, has Ann publish one post and drains screens left over from earlier tests. open()
 * then signs Bob in, waits for the home tab's "all" feed to show that single post and taps it. The
 * tests act through the screen's views and then read the backend's post, comment and user records
 * to confirm that likes, follows, comments and replies were stored. send() taps whichever view
 * opens the shared input, then types and publishes; own() looks only at a row's direct children so
 * that nested reply rows are skipped.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.feed;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.publish;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static com.brivatec.snowball.home.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.detail.DetailNewActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post opened from the feed with its comments; like, follow, comment, reply, comment likes, threads. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    private SnowBackend backend;
    private User ann;
    private User bob;
    private HomeArea.Post post;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        // The backend comes from shared(), so it is reset before the accounts are added; the
        // comment and row counts below assume only this test's data.
        backend.reset();
        ann = backend.store().addUser("13800000001", "pw", "Ann");
        bob = backend.store().addUser("13800000002", "pw", "Bob");
        // publish posts as the signed-in user, so Ann must be signed in here; Bob takes over
        // later, in open().
        signIn(backend, ann);
        post = publish(backend, "first run", "");
        // Loops until nextStarted returns null, so that follow() only sees screens this test
        // opens.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    private DetailNewActivity open() {
        signIn(backend, bob);
        // feed(tabs, rows) waits on the first page ("all") until it shows exactly one row, which
        // is Ann's post.
        feed(home(), 1).getChildAt(0).performClick();
        DetailNewActivity detail = follow(DetailNewActivity.class);
        // The author's name shows up once the post has loaded, so the screen is ready for clicks.
        waitUntil(() -> "Ann".equals(text(detail.getWindow().getDecorView(), R.id.txtDetailName)));
        return detail;
    }

    private static void send(DetailNewActivity detail, View opener, String text) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a tapped comment reaches the input through the bus
        ((EditText) detail.findViewById(R.id.etInput)).setText(text);
        detail.findViewById(R.id.txtPublish).performClick();
    }

    /**
     * Returns null when no direct child has the id. findViewById would search depth-first and
     * could reach a reply's view first.
     */
    private static TextView own(View row, int id) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) return (TextView) group.getChildAt(i);
        }
        return null;
    }

    @Test
    public void likeFollowAndCommentOnAPost() {
        DetailNewActivity detail = open();
        View root = detail.getWindow().getDecorView();
        RecyclerView comments = detail.findViewById(R.id.rvDetailComment);
        // With no comments yet the empty-state view is visible; waiting for it means the comment
        // list has loaded.
        waitUntil(() -> detail.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.txtDetailLike).performClick();
        // The like is checked twice: in the backend record, and on the counter, which reads "1"
        // after one like.
        waitUntil(() -> post.lauds.contains(bob.accountId) && "1".equals(text(root, R.id.txtDetailLike)));
        detail.findViewById(R.id.txtDetailFollow).performClick();
        // Following puts Ann's id in Bob's following set and changes the button text to "已关注".
        waitUntil(() -> bob.following.contains(ann.accountId) && "已关注".equals(text(root, R.id.txtDetailFollow)));

        send(detail, detail.findViewById(R.id.clDetailCommentEdit), "nice line");
        // One sent comment gives one row and a comment counter of "1". The new row's time reads
        // "刚刚" and the empty-state view hides.
        waitUntil(() -> comments.getChildCount() == 1 && "1".equals(text(root, R.id.txtDetailChat)));
        assertEquals("nice line", post.comments.get(0).content);
        assertEquals("nice line", text(comments.getChildAt(0), R.id.txtContent));
        assertEquals("刚刚", text(comments.getChildAt(0), R.id.txtTime));
        assertEquals(View.GONE, detail.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void replyThreadAndCommentLikes() {
        // This comment is made through the repository while Ann is still signed in, before Bob
        // opens the post.
        SnowApp.Companion.getInstance().getMDataRepository().commentDynamic(String.valueOf(post.feedId), null,
                "welcome", String.valueOf(ann.accountId), 0, null).subscribe();
        waitUntil(() -> post.comments.size() == 1);
        HomeArea.Comment comment = post.comments.get(0);
        DetailNewActivity detail = open();
        RecyclerView comments = detail.findViewById(R.id.rvDetailComment);
        waitUntil(() -> comments.getChildCount() == 1);

        // Tapping a comment's text opens the input as a reply to it, so the reply is stored among
        // that comment's children.
        send(detail, comments.getChildAt(0).findViewById(R.id.txtContent), "thanks");
        waitUntil(() -> comment.children.size() == 1);
        RecyclerView replies = comments.getChildAt(0).findViewById(R.id.rvCommentSun);
        waitUntil(() -> replies.getChildCount() == 1);
        // Tapping a reply row answers inside the same thread. The second child's toUid is Bob, the
        // author of the reply that was tapped.
        send(detail, replies.getChildAt(0), "again");
        waitUntil(() -> comment.children.size() == 2);
        assertEquals(bob.accountId, comment.children.get(1).toUid);

        // Bob's own last reply keeps the thread open; the toggle collapses and opens it.
        View row = comments.getChildAt(0);
        waitUntil(() -> ((RecyclerView) row.findViewById(R.id.rvCommentSun)).getChildCount() == 2);
        // With two replies, the last of them Bob's, the thread shows open and the toggle reads
        // "收起评论". One click collapses it to one reply and shows the total, "共2条评论 >"; a second
        // click opens it again.
        assertEquals("收起评论", text(row, R.id.txtMore));
        row.findViewById(R.id.txtMore).performClick();
        waitUntil(() -> ((RecyclerView) row.findViewById(R.id.rvCommentSun)).getChildCount() == 1);
        assertEquals("共2条评论 >", text(row, R.id.txtMore));
        row.findViewById(R.id.txtMore).performClick();
        waitUntil(() -> ((RecyclerView) row.findViewById(R.id.rvCommentSun)).getChildCount() == 2);

        row.findViewById(R.id.llLike).performClick();
        // The row's own count, not a reply's (the layout lists the replies first).
        TextView likes = own(row, R.id.txtLikeNum);
        waitUntil(() -> comment.lauds.contains(bob.accountId) && "1".equals(likes.getText().toString()));
        View reply = ((RecyclerView) row.findViewById(R.id.rvCommentSun)).getChildAt(0);
        reply.findViewById(R.id.llLike).performClick();
        // Index 0 is the first reply, Bob's "thanks"; its like is stored on that child comment.
        waitUntil(() -> comment.children.get(0).lauds.contains(bob.accountId));
    }
}
