/*
 * Covers the club detail's three tabs and its sharing, with the creator as the app's user. Each
 * case fills the shared backend first, either through repository calls or directly in
 * TrajectoryArea and ClubArea. It then opens the detail with openDetail and follows the screens it
 * starts. The h1200dp qualifier gives a tall screen so lists lay out their rows. column reads the
 * text of one view id from each laid-out row, and publish posts as whichever account is current.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui.zgroup.activity.SiteClubRankActivity;
import com.brivatec.snowball.ui.zmatch.activity.ClubMatchListActivity;
import com.brivatec.snowball.ui4.club.member.member.ClubMemberListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The posts, ranking and events of the club detail, and its share and invite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClubDetailTabsTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    private static ClubDetailActivity openDetail(User creator) {
        ClubDetailActivity.Companion.setClubId(String.valueOf(creator.clubId));
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
        // ivSet becomes visible once the detail has loaded for a member, which is the signal that
        // the screen is ready.
        waitUntil(() -> detail.findViewById(R.id.ivSet).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The texts of one id in each shown row of a list. */
    private static List<String> column(RecyclerView list, int id) {
        // Rows without a view of that id are read as TextViews themselves, which suits
        // android.R.id.text1 rows. A row that is neither would throw ClassCastException.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            out.add(t == null ? String.valueOf(((TextView) list.getChildAt(i)).getText()) : t.getText().toString());
        }
        return out;
    }

    private static void publish(String content) {
        // Posts the given text through pubPhotoApi as the current account; every other argument is
        // kept fixed.
        ClubTestSupport.await(SnowApp.Companion.getInstance().getMDataRepository().pubPhotoApi("1", "", content,
                "", "", "", "", "0", "", "", "", "", "-1", "-1", "1"));
    }

    @Test
    public void clubPostsAreTheMembersPosts() {
        User ann = ClubTestSupport.createClub(backend, "13800000301", "Ann", "Powder Club", "北京");
        User bob = ClubTestSupport.addMember(backend, ann, "13800000302", "Bob");
        ClubTestSupport.useAccount(backend, bob);
        // Bob's post should appear because he is a member. Carl is not in the club, so his post
        // must be left out.
        publish("first run");
        ClubTestSupport.logIn(backend, "13800000303", "Carl");
        publish("not a member");
        ClubTestSupport.useAccount(backend, ann);

        ClubDetailActivity detail = openDetail(ann);
        RecyclerView posts = detail.findViewById(R.id.fragmentList).findViewById(R.id.recycleView);
        waitUntil(() -> posts.getChildCount() == 1);
        // Only one row exists, and its author is Bob.
        assertEquals(Arrays.asList("Bob"), column(posts, R.id.txtListName));
    }

    @Test
    public void rankingAndEventsOfTheClub() {
        User ann = ClubTestSupport.createClub(backend, "13800000311", "Ann", "Powder Club", "北京");
        User bob = ClubTestSupport.addMember(backend, ann, "13800000312", "Bob");
        User carl = ClubTestSupport.createClub(backend, "13800000313", "Carl", "Other Club", "北京");
        ClubTestSupport.useAccount(backend, ann);
        long now = System.currentTimeMillis();
        TrajectoryArea runs = TrajectoryArea.of(backend.store());
        // The two arrays are start and end points, with latitude and longitude first. A move of
        // 0.01 degree of latitude is about 1.11 km, shown as 1.1km.
        runs.addRecord(ann.accountId, now, new double[]{40.0, 115.0, 1500}, new double[]{40.01, 115.0, 1400});
        // 0.03 degree of latitude is about 3.34 km, shown as 3.3km, so Bob ranks above Ann.
        runs.addRecord(bob.accountId, now, new double[]{40.0, 115.0, 1500}, new double[]{40.03, 115.0, 1300});
        // Carl's run is in another club and must not show in Powder Club's ranking.
        runs.addRecord(carl.accountId, now, new double[]{40.0, 115.0, 1500}, new double[]{40.05, 115.0, 1300});
        // This run is 400 days old and covers 0.5 degree, about 55.6 km. The asserted 1.1km for
        // Ann shows it is not counted.
        runs.addRecord(ann.accountId, now - 400L * 24 * 3600 * 1000, new double[]{40.0, 115.0, 1500}, new double[]{40.5, 115.0, 1400});
        ClubArea.of(backend.store()).addMatch(ann.clubId, "冬季联赛", now);
        // A match of another club, which must stay out of Powder Club's event list.
        ClubArea.of(backend.store()).addMatch(carl.clubId, "别的比赛", now);

        ClubDetailActivity detail = openDetail(ann);
        detail.findViewById(R.id.txtTap2).performClick();
        SiteClubRankActivity rank = follow(SiteClubRankActivity.class);
        RecyclerView rows = rank.findViewById(R.id.list);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("Bob", "Ann"), column(rows, R.id.txtName));
        assertEquals(Arrays.asList("3.3km", "1.1km"), column(rows, R.id.txtMileage));

        detail.findViewById(R.id.txtTap3).performClick();
        ClubMatchListActivity events = follow(ClubMatchListActivity.class);
        RecyclerView list = events.findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("冬季联赛"), column(list, android.R.id.text1));
        // The events screen title is the club name followed by a fixed suffix.
        assertEquals("Powder Club赛事", ((TextView) events.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void shareTheClubAndSendAnInvitation() {
        User ann = ClubTestSupport.createClub(backend, "13800000321", "Ann", "Powder Club", "北京");
        // installQq makes the QQ package present, so the QQ share option can start an Intent
        // addressed to it.
        ClubTestSupport.installQq();
        ClubDetailActivity detail = openDetail(ann);
        detail.findViewById(R.id.ivAdd).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtGroup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtQQ).performClick();
        Intent share = nextStarted();
        // The share Intent is addressed to the QQ package, and its text starts with the inviter's
        // nickname and the club name.
        assertEquals("com.tencent.mobileqq", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann邀请您加入Powder Club"));

        detail.findViewById(R.id.txtTap1).performClick();
        ClubMemberListActivity members = follow(ClubMemberListActivity.class);
        members.findViewById(R.id.ivMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtQQ).performClick();
        Intent invite = nextStarted();
        assertEquals("com.tencent.mobileqq", invite.getPackage());
        // The invite text carries the club id as a clubId= parameter.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT), invite.getStringExtra(Intent.EXTRA_TEXT).contains("clubId=" + ann.clubId));
    }
}
