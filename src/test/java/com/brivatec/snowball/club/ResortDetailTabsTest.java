/*
 * Registers resort 7 in the backend before each test, then opens SnowDetailActivity for it and
 * follows one of three entries: the ranking screen, the list of nearby posts, or the share popup.
 * Each test writes its data straight into the backend areas, such as trajectory records, post
 * coordinates or a fake QQ share target. It then asserts on the rendered rows or on the started
 * intent. In the ranking and nearby-post tests, placing one account's data at the resort and the
 * other's far away decides which one is expected.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.DynamicListCountActivity;
import com.brivatec.snowball.ui.zgroup.activity.SiteClubRankActivity;
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The resort ranking, the posts near the resort and sharing the resort: from the resort detail. */
@RunWith(RobolectricTestRunner.class)
public class ResortDetailTabsTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        // 40.96, 115.40 is the reference point that the record and post coordinates below are
        // placed against.
        ClubArea.of(backend.store()).addResort(7, "万龙", "张家口", "崇礼区", 40.96, 115.40, "03131234567", false);
    }

    private static SnowDetailActivity openResort() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnowDetailActivity.class)
                .putExtra(SnowDetailActivity.SITE_ID, "7");
        SnowDetailActivity detail = Robolectric.buildActivity(SnowDetailActivity.class, intent).setup().get();
        // openResort returns only after the resort name shows, so the detail's data is loaded
        // before any entry is clicked.
        waitUntil(() -> "万龙".equals(((TextView) detail.findViewById(R.id.txtSnowName)).getText().toString()));
        return detail;
    }

    /**
     * column reads the given text view id from each laid-out row, in display order.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** A post of the user, published at the given place. */
    private void publishAt(User u, String content, double lat, double lng) {
        // The account is switched first so the post is published as that user.
        ClubTestSupport.useAccount(backend, u);
        ClubTestSupport.await(SnowApp.Companion.getInstance().getMDataRepository().pubPhotoApi("1", "", content,
                "", "", "", "", "0", "", "", "", "", "-1", "-1", "1"));
        // The store's first post is taken as the one just published, and its coordinates are
        // overwritten after publishing.
        HomeArea.Post p = HomeArea.of(backend.store()).posts().get(0);
        p.latitude = lat;
        p.longitude = lng;
    }

    @Test
    public void rankingOfTheResortsSkiers() {
        User ann = ClubTestSupport.logIn(backend, "13800000401", "Ann");
        User bob = ClubTestSupport.logIn(backend, "13800000402", "Bob");
        // Both records share one timestamp, so only their siteId and place differ.
        long now = System.currentTimeMillis();
        TrajectoryArea runs = TrajectoryArea.of(backend.store());
        // Ann's record is tagged with siteId 7 and starts at the resort; Bob's has no siteId set
        // and lies about 100 km away, and only Ann must rank. The expected 2.2km fits her run's
        // 0.02 degrees of latitude, about 2.22 km.
        runs.addRecord(ann.accountId, now, new double[]{40.96, 115.40, 1500}, new double[]{40.98, 115.40, 1300}).siteId = 7;
        runs.addRecord(bob.accountId, now, new double[]{40.0, 115.0, 1500}, new double[]{40.05, 115.0, 1300});

        SnowDetailActivity detail = openResort();
        detail.findViewById(R.id.ivSnowLine).performClick();
        SiteClubRankActivity rank = follow(SiteClubRankActivity.class);
        RecyclerView rows = rank.findViewById(R.id.list);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(Arrays.asList("Ann"), column(rows, R.id.txtName));
        assertEquals(Arrays.asList("2.2km"), column(rows, R.id.txtMileage));
    }

    @Test
    public void postsNearTheResort() {
        User ann = ClubTestSupport.logIn(backend, "13800000411", "Ann");
        User bob = ClubTestSupport.logIn(backend, "13800000412", "Bob");
        // Ann's post lies about 1.4 km from the resort (0.01 degrees each way) and Bob's about 140
        // km away, so only Ann's post must be listed.
        publishAt(ann, "on the slope", 40.97, 115.41);
        publishAt(bob, "in the city", 39.9, 116.3);

        SnowDetailActivity detail = openResort();
        detail.findViewById(R.id.ivSnowDynamic).performClick();
        DynamicListCountActivity near = follow(DynamicListCountActivity.class);
        assertEquals("万龙的动态", ((TextView) near.findViewById(R.id.txtTitle)).getText().toString());
        // The posts list sits inside the fragmentList view, so the RecyclerView is looked up
        // within it.
        RecyclerView posts = near.findViewById(R.id.fragmentList).findViewById(R.id.recycleView);
        waitUntil(() -> posts.getChildCount() == 1);
        assertEquals(Arrays.asList("Ann"), column(posts, R.id.txtListName));
    }

    @Test
    public void shareTheResortToQq() {
        ClubTestSupport.logIn(backend, "13800000421", "Ann");
        // QQ is installed before the resort opens, so the share popup's QQ entry has a target to
        // start.
        ClubTestSupport.installQq();

        SnowDetailActivity detail = openResort();
        detail.findViewById(R.id.ivShare).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtQQ).performClick();
        // The started intent must target the QQ package and carry text that begins with the
        // sharer's nickname and names the resort.
        Intent share = nextStarted();
        assertEquals("com.tencent.mobileqq", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Ann分享给您一个雪场") && text.contains("万龙"));
    }
}
