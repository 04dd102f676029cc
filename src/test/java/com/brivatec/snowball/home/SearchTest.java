/*
 * Checks that one search from the home tab fills four result lists (posts, people, resorts, clubs)
 * and that the searched text is saved to the history. The data is set up so that each list should
 * hold exactly one match: one user publishes a post and creates a club, two sites are added, and
 * then a second user signs in to run the search. After the first screen is closed, a second search
 * screen must offer the text as its first history entry, and tapping that entry must search again.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.publish;
import static com.brivatec.snowball.home.HomeTestSupport.shows;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.base.BaseListFragment;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity;
import com.brivatec.snowball.ui.zsearch.fragment.SearchDynamicFragment;
import com.brivatec.snowball.ui.zsearch.fragment.SearchPeopleFragment;
import com.brivatec.snowball.ui.zsearch.fragment.SearchSnowFragment;
import com.brivatec.snowball.ui4.club.ClubSearchListFragment;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home tab finds the post, its author, a resort and a club; the text goes to the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Returns the recycler of the first fragment of the given type that already has a view, or
     * null if there is none yet. Every type passed in must extend BaseListFragment, or the cast
     * fails.
     */
    private static RecyclerView list(SearchActivity search, Class<? extends Fragment> type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return ((BaseListFragment<?, ?, ?>) f).getBaseRecycler();
        }
        return null;
    }

    /**
     * True only when the list exists and has exactly one row laid out, so an empty list and a list
     * with extra matches both fail the wait.
     */
    private static boolean showsOne(SearchActivity search, Class<? extends Fragment> type) {
        RecyclerView list = list(search, type);
        return list != null && list.getChildCount() == 1;
    }

    @Test
    public void findsPostAuthorResortAndClub() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User blue = backend.store().addUser("13800000001", "pw", "Bluebird Ann");
        User bob = backend.store().addUser("13800000002", "pw", "Bob");
        signIn(backend, blue);
        publish(backend, "Bluebird day on the hill", "");
        // The club is created while the posting user is still signed in. subscribe() is what
        // starts the repository call; without it no club would exist.
        SnowApp.Companion.getInstance().getMDataRepository().createClub("", "Bluebird Crew", "", "Beijing", "").subscribe();
        // Only one of the two sites matches the search text, so the resort list must show one row,
        // not two.
        HomeArea.of(backend.store()).addSite("Bluebird Valley", "Yanqing", "Beijing", 40.5, 115.9);
        HomeArea.of(backend.store()).addSite("Nanshan", "Miyun", "Beijing", 40.3, 116.8);
        signIn(backend, bob);
        // Resets the stored search history under the key for 7, so the first history entry read
        // later comes from this search and not from an earlier test.
        MMKV.defaultMMKV().encode(SearchActivity.Companion.historyKey(7), "");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = home();
        tabs.findViewById(R.id.txtHomeSearchTop).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Bluebird");
        search.findViewById(R.id.txtSearch).performClick();
        // All four lists load separately, so the test waits until each one has its single row.
        waitUntil(() -> showsOne(search, SearchDynamicFragment.class) && showsOne(search, SearchPeopleFragment.class)
                && showsOne(search, SearchSnowFragment.class) && showsOne(search, ClubSearchListFragment.class));
        assertEquals(true, shows(list(search, SearchPeopleFragment.class), "Bluebird Ann"));
        assertEquals(true, shows(list(search, SearchSnowFragment.class), "Bluebird Valley"));

        // The next search screen offers the text again; a tap searches it.
        search.finish();
        // The search is reopened from the same home tabs, so the history must have been stored
        // when the first search ran.
        tabs.findViewById(R.id.txtHomeSearchTop).performClick();
        SearchActivity again = follow(SearchActivity.class);
        LinearLayout history = again.findViewById(R.id.llHistoryList);
        assertEquals("Bluebird", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        waitUntil(() -> showsOne(again, SearchDynamicFragment.class));
    }
}
