/*
 * Checks the Me tab against a reset backend in which Bob and Cy follow Ann and Ann follows only
 * Bob. That gives Ann two fans, one follow, a mutual follow with Bob and a one-way fan in Cy. The
 * tests read the header counters and order badge, follow Cy back from the fans list, unfollow Bob
 * from the follows list, and count and list only Ann's own posts. Follow relations are seeded
 * directly on the users' following sets, and the assertions read those same sets.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.me.ListFans4Activity;
import com.brivatec.snowball.ui4.me.ListFollow4Activity;
import com.brivatec.snowball.ui4.me.dynamic.MeDyanimicActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab: header counters and order badge, fans, follows and
 *  my posts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private SnowBackend backend;
    private User ann;
    private User bob;
    private User cy;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000031", "Ann");
        bob = backend.store().addUser("13800000032", "secret1", "Bob");
        cy = backend.store().addUser("13800000033", "secret1", "Cy");
        bob.following.add(ann.accountId);
        cy.following.add(ann.accountId);
        // This single follow makes Bob mutual and leaves Cy a fan whom Ann does not follow; the
        // labels in the fans list depend on that split.
        ann.following.add(bob.accountId);
    }

    @Test
    public void headerShowsCountsAndTheOrderBadge() {
        MeArea me = MeArea.of(backend);
        // Only the unpaid order counts toward the badge, and the done one shows the other states
        // are left out, giving 1.
        me.addGoodsOrder(ann, "雪镜", 99.0, MeArea.ORDER_UNPAID);
        me.addGoodsOrder(ann, "雪板", 999.0, MeArea.ORDER_DONE);

        MainTabActivity tabs = MeTestSupport.meTab();
        TextView fans = tabs.findViewById(R.id.txtNum2);
        TextView badge = tabs.findViewById(R.id.txtNumOrder);
        // Fans should be 2 (Bob and Cy) and follows 1 (Bob); waiting on the fans counter lets the
        // header load before the other fields are read without waiting.
        waitUntil(() -> "2".contentEquals(fans.getText()));
        assertEquals("1", ((TextView) tabs.findViewById(R.id.txtNum3)).getText().toString());
        assertEquals("Ann", ((TextView) tabs.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Lv1", ((TextView) tabs.findViewById(R.id.txtTip22)).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void fansFollowBackAndFollowsUnfollow() {
        MainTabActivity tabs = MeTestSupport.meTab();
        tabs.findViewById(R.id.clItem2).performClick();
        ListFans4Activity fans = follow(ListFans4Activity.class);
        View root = fans.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "Cy") != null);
        // Bob, followed both ways, shows the mutual label, while Cy, a fan only, shows the
        // follow-back label until it is clicked.
        assertEquals("互关", ((TextView) MeTestSupport.rowWith(root, "Bob").findViewById(R.id.txtFollow)).getText());
        TextView followCy = MeTestSupport.rowWith(root, "Cy").findViewById(R.id.txtFollow);
        assertEquals("回关", followCy.getText());
        followCy.performClick();
        waitUntil(() -> "互关".contentEquals(followCy.getText()));
        // The click must reach the backend, so Ann's following set now holds Cy.
        assertTrue(ann.following.contains(cy.accountId));

        tabs.findViewById(R.id.clItem3).performClick();
        ListFollow4Activity follows = follow(ListFollow4Activity.class);
        View list = follows.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(list, "Cy") != null);
        TextView unfollowBob = MeTestSupport.rowWith(list, "Bob").findViewById(R.id.txtFollow);
        // Bob shows the unfollow label; clicking it must switch the label to follow and remove Bob
        // from Ann's following set.
        assertEquals("取关", unfollowBob.getText());
        unfollowBob.performClick();
        waitUntil(() -> "关注".contentEquals(unfollowBob.getText()));
        assertFalse(ann.following.contains(bob.accountId));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // tall enough that both cards are laid out
    public void myPostsAreCountedAndListed() {
        // Posts are published through feed requests as the given user. Bob's post checks that only
        // Ann's two posts are counted and listed.
        MeTestSupport.call(backend, ann, "feed/publishNew?content=powder-day");
        MeTestSupport.call(backend, ann, "feed/publishNew?content=first-black-run");
        MeTestSupport.call(backend, bob, "feed/publishNew?content=not-mine");

        MainTabActivity tabs = MeTestSupport.meTab();
        TextView posts = tabs.findViewById(R.id.txtNum1);
        waitUntil(() -> "2".contentEquals(posts.getText()));
        tabs.findViewById(R.id.clItem1).performClick();
        MeDyanimicActivity mine = follow(MeDyanimicActivity.class);
        View root = mine.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "first-black-run") != null);
        assertTrue(MeTestSupport.rowWith(root, "powder-day") != null);
        assertTrue(MeTestSupport.rowWith(root, "not-mine") == null);
    }
}
