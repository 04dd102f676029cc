/*
 * Checks that the home tab's resort shortcut opens a list sorted by distance from the user's
 * position. The test resets the shared backend, signs in, adds two sites, sets a test GPS fix and
 * grants fine location, then opens the main tabs. It waits for that fix before tapping the
 * shortcut, then reads rows from whichever list fragment the resort screen is showing.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static com.brivatec.snowball.home.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.location.LocationMan;
import com.brivatec.snowball.ui.activity.SnowListActivity;
import com.brivatec.snowball.ui.fragment.list.SnowListFragment;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's resort shortcut lists the resorts nearest the user first. */
@RunWith(RobolectricTestRunner.class)
public class ResortListTest {
    /**
     * Looks through the child fragments of every top-level fragment for the SnowListFragment that
     * is both resumed and marked visible, since only the shown list counts. It returns null until
     * such a fragment exists, so callers check for null before using it.
     */
    private static RecyclerView shownList(SnowListActivity resorts) {
        for (Fragment tabs : resorts.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof SnowListFragment && f.isResumed() && f.getUserVisibleHint()) {
                    return ((SnowListFragment) f).getBaseRecycler();
                }
            }
        }
        return null;
    }

    @Test
    public void resortsNearestFirst() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        signIn(backend, backend.store().addUser("13800000001", "pw", "Ann"));
        // The sites are added farthest first. From the test position (40.95, 115.45), the second
        // site is 0.01 degrees of latitude and 0.05 of longitude away, roughly 4 km, while this
        // one is well over 100 km away, so a correct sort must swap them.
        HomeArea.of(backend.store()).addSite("Nanshan", "Miyun", "Beijing", 40.32, 116.85);
        HomeArea.of(backend.store()).addSite("Wanlong", "Chongli", "Zhangjiakou", 40.96, 115.40);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(40.95);
        here.setLongitude(115.45);
        AMapLocationClient.setTestLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        com.brivatec.snowball.ui.activity.MainTabActivity tabs = home();
        // Waits until the location manager reports the test latitude, so the shortcut is tapped
        // only once the position is known.
        waitUntil(() -> LocationMan.newInstance().getLatitudeAndLongitude()[0] == 40.95);
        tabs.findViewById(R.id.txtHomeTap1).performClick();
        SnowListActivity resorts = follow(SnowListActivity.class);
        // The adapter can already count both items before any row is laid out, so the wait also
        // needs at least one child view before row 0 is read.
        waitUntil(() -> shownList(resorts) != null && shownList(resorts).getAdapter().getItemCount() == 2
                && shownList(resorts).getChildCount() > 0);
        RecyclerView list = shownList(resorts);
        assertEquals("Wanlong", text(list.getChildAt(0), R.id.txtName));
        assertEquals("4km", text(list.getChildAt(0), R.id.txtLong));
        // Row 1 may not be laid out yet; scrolling to it and waiting for its name shows that the
        // farther site is listed too.
        list.scrollToPosition(1);
        waitUntil(() -> HomeTestSupport.shows(list, "Nanshan"));
    }
}
