/*
 * Exercises the club list activity against a backend holding two clubs in different cities with
 * different member counts. It first checks the default order, then sorting by member count, then
 * the city filter, then opening a club and applying to join. Other cases cover name search,
 * including the search history saved in MMKV, and picking a place. The place case checks the
 * coordinates sent to club/findAllClubNew in the backend router's recorded calls. names reads the
 * adapter's data, and text reads a TextView by id.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.net.data.ClubListResult;
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity;
import com.brivatec.snowball.ui4.club.ClubDefaultctivity;
import com.brivatec.snowball.ui4.club.ClubSearchListAdapter;
import com.project.snowballs.snowballs.R;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browse the clubs, sort, filter by city, set the location, search by name, open one and apply with its button. */
@RunWith(RobolectricTestRunner.class)
public class ClubListTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    /** The clubs the list holds, in order (rows below the screen's fold are not laid out). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reading the adapter instead of the child views includes rows that were never laid out.
        // The cast fails if the list carries any other adapter.
        for (ClubListResult.ClubListDetailBean.ClubDetail c : ((ClubSearchListAdapter) list.getAdapter()).getMData()) {
            out.add(c.getClubName());
        }
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void browseSortFilterOpenAndApply() {
        ClubTestSupport.createClub(backend, "13800000061", "Ann", "Powder Club", "北京");
        User carl = ClubTestSupport.createClub(backend, "13800000062", "Carl", "Ice Club", "上海");
        // Dan joins Carl's club, giving Ice Club 2 members against Powder Club's 1.
        ClubTestSupport.addMember(backend, carl, "13800000063", "Dan");
        // Bob logs in last, so he is the app's user for the whole case and belongs to no club.
        User bob = ClubTestSupport.logIn(backend, "13800000064", "Bob");

        ClubDefaultctivity clubs = Robolectric.buildActivity(ClubDefaultctivity.class).setup().get();
        RecyclerView list = clubs.findViewById(R.id.recycleView);
        waitUntil(() -> names(list).equals(Arrays.asList("Powder Club", "Ice Club")));

        clubs.findViewById(R.id.txtTab2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtFilter3).performClick();
        assertEquals("人数最多", text(clubs, R.id.txtTab2));
        // Sorting by member count puts Ice Club (2) before Powder Club (1).
        waitUntil(() -> names(list).equals(Arrays.asList("Ice Club", "Powder Club")));

        clubs.findViewById(R.id.txtTab3).performClick();
        ClubTestSupport.clickInDialog("北京");
        assertEquals("北京", text(clubs, R.id.txtTab3));
        // Filtering to the first club's city leaves only Powder Club.
        waitUntil(() -> names(list).equals(Arrays.asList("Powder Club")));

        // The text of an earlier search (it stays in SearchActivity) is not recorded from the plain list.
        SearchActivity.Companion.setSEARCH_TYPE(0);
        SearchActivity.Companion.setSEARCH_CONTENT("乔波");
        // Clears the saved search history so the later check can tell whether opening a club wrote
        // to it.
        MMKV.defaultMMKV().encode("sp_search_club", "");
        list.getChildAt(0).performClick();
        ClubDetailActivity detail = follow(ClubDetailActivity.class);
        // The history is still empty, so opening from the plain list did not record the leftover
        // search text.
        assertEquals("", MMKV.defaultMMKV().decodeString("sp_search_club", ""));
        waitUntil(() -> "Powder Club".equals(text(detail, R.id.txtName)));
        assertEquals("创建人：Ann", text(detail, R.id.txtCreator));
        // The tab shows the member count, here the creator alone.
        assertEquals("1人", text(detail, R.id.txtTap1));
        assertEquals("申请加入", text(detail, R.id.txtAdd));

        detail.findViewById(R.id.txtAdd).performClick();
        ClubArea.Club club = ClubArea.of(backend.store()).clubs().get(0);
        waitUntil(() -> "审核中".equals(text(detail, R.id.txtAdd)));
        // The backend keys pending applications by account id, so Bob's id must be present.
        assertEquals(true, club.applications.containsKey(bob.accountId));
    }

    @Test
    public void searchByNameOpensTheClub() {
        ClubTestSupport.createClub(backend, "13800000065", "Ann", "Powder Club", "北京");
        ClubTestSupport.createClub(backend, "13800000066", "Carl", "Ice Club", "上海");
        ClubTestSupport.logIn(backend, "13800000067", "Bob");

        ClubDefaultctivity clubs = Robolectric.buildActivity(ClubDefaultctivity.class).setup().get();
        clubs.findViewById(R.id.edtContent).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Ice");
        search.findViewById(R.id.txtSearch).performClick();
        // The result list may be added only after the search runs, so the lookup waits until the
        // view exists.
        waitUntil(() -> search.findViewById(R.id.recycleView) != null);
        RecyclerView list = search.findViewById(R.id.recycleView);
        waitUntil(() -> names(list).equals(Arrays.asList("Ice Club")));

        list.getChildAt(0).performClick();
        ClubDetailActivity detail = follow(ClubDetailActivity.class);
        waitUntil(() -> "Ice Club".equals(text(detail, R.id.txtName)));
        // The history now holds the typed text in quotes.
        assertTrue(MMKV.defaultMMKV().decodeString("sp_search_club", "").contains("\"Ice\""));
    }

    @Test
    public void pickedPlaceSetsTheListsLocation() {
        ClubTestSupport.logIn(backend, "13800000068", "Bob");
        ClubDefaultctivity clubs = Robolectric.buildActivity(ClubDefaultctivity.class).setup().get();
        clubs.findViewById(R.id.txtLocation).performClick();
        // Chooses a place by name and city with latitude 40.96 and longitude 115.40.
        ClubTestSupport.pickPlace("万龙滑雪场", "张家口", 40.96, 115.40);

        waitUntil(() -> "张家口".equals(text(clubs, R.id.txtLocation)));
        // The backend router records every request. The double 115.40 is sent as "115.4", since
        // the trailing zero is dropped when it is turned into text.
        waitUntil(() -> backend.router().calls("club/findAllClubNew").stream()
                .anyMatch(r -> "40.96".equals(r.param("latitude")) && "115.4".equals(r.param("longitude"))));
    }
}
