/*
 * Checks that a video post opened from the home feed plays in a paged player, and that a second
 * user can like, follow and comment there. One user publishes a post with a video URL, then
 * another user signs in and taps the post's image in the feed. Each action is checked twice: in
 * the backend's own post or user fields, and in the label that the page shows.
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

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.home.VideoPlayListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video opened from the feed plays in the pager; like, follow and comment on it there. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayListTest {
    @Test
    public void likeFollowAndCommentOnAVideo() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        User bob = backend.store().addUser("13800000002", "pw", "Bob");
        signIn(backend, ann);
        // The third argument is the video URL; without it the feed item would not open the video
        // player.
        HomeArea.Post post = publish(backend, "first jump", "", "http://video.example/jump.mp4");
        signIn(backend, bob);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        feed(home(), 1).getChildAt(0).findViewById(R.id.ivListPhoto).performClick();
        VideoPlayListActivity player = follow(VideoPlayListActivity.class);
        // The first child of a ViewPager2 is its internal RecyclerView, so player pages can be
        // read as ordinary recycler children.
        RecyclerView pages = (RecyclerView) ((ViewPager2) player.findViewById(R.id.playPager)).getChildAt(0);
        waitUntil(() -> pages.getChildCount() == 1);
        View page = pages.getChildAt(0);
        assertEquals("Ann", text(page, R.id.txtVideoName));

        page.findViewById(R.id.txtDetailLike).performClick();
        // Waits for both the backend record and the like count on the page, so a UI update without
        // a stored like, or the reverse, fails.
        waitUntil(() -> post.lauds.contains(bob.accountId) && "1".equals(text(page, R.id.txtDetailLike)));
        page.findViewById(R.id.txtDetailFollow).performClick();
        waitUntil(() -> bob.following.contains(ann.accountId) && "已关注".equals(text(page, R.id.txtDetailFollow)));

        page.findViewById(R.id.clDetailCommentEdit).performClick();
        waitUntil(() -> true); // the tap reaches the input through the bus
        ((EditText) player.findViewById(R.id.etInput)).setText("big air");
        player.findViewById(R.id.txtPublish).performClick();
        // The page is read again from the recycler instead of through the earlier reference. This
        // keeps the check correct even if the row has been rebound after the comment.
        waitUntil(() -> post.comments.size() == 1 && "1".equals(text(pages.getChildAt(0), R.id.txtDetailChat)));

        pages.getChildAt(0).findViewById(R.id.txtDetailChat).performClick();
        RecyclerView comments = player.findViewById(R.id.rvComment);
        waitUntil(() -> comments.getChildCount() == 1);
        assertEquals("big air", text(comments.getChildAt(0), R.id.txtContent));
        // The header is looked up from the window's decor view rather than the activity content,
        // so it is found wherever the comment panel is attached.
        assertEquals("1条评论", text(player.getWindow().getDecorView(), R.id.txtTop));
    }
}
