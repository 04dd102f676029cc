/*
 * Drives the place picker against a fixed list of places installed on PoiSearch. A search by name
 * must narrow the list, and tapping a result must post the chosen PoiItem on the "locationclick"
 * event-bus channel and close the screen. That list is static, so tearDown clears it after each
 * test.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivatec.snowball.location.LocationMan;
import com.brivatec.snowball.ui.zhome.activity.ShowMapViewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.project.snowballs.snowballs.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The place picker finds places by name; the tapped one goes out on "locationclick". */
@RunWith(RobolectricTestRunner.class)
public class PlacePickTest {
    @After
    public void tearDown() {
        // The test places are static, so clearing them keeps these two places out of later tests.
        PoiSearch.setTestPois(null);
    }

    @Test
    public void searchedPlaceIsHandedToThePublishScreen() {
        // The places lie where the user is (another test may have moved the located position).
        double[] here = LocationMan.newInstance().getLatitudeAndLongitude();
        // A zero coordinate is taken as "no position yet". In that case a fixed fallback is used,
        // so both places still get a location.
        double lat = here[0] != 0.0 ? here[0] : 39.9;
        double lon = here[1] != 0.0 ? here[1] : 116.3;
        PoiSearch.setTestPois(Arrays.asList(
                new PoiItem("1", new LatLonPoint(lat, lon), "Nanshan Ski Resort", "Miyun"),
                new PoiItem("2", new LatLonPoint(lat, lon), "Wanlong Ski Resort", "Chongli")));
        AtomicReference<Object> picked = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so the value is received whenever it is posted.
        // The AtomicReference lets the lambda keep that value for the assertions.
        LiveEventBus.get().with("locationclick").observeForever(picked::set);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMapViewActivity.class);
        ShowMapViewActivity activity = Robolectric.buildActivity(ShowMapViewActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lvPoi);
        // Before any search both test places are listed, so the list starts with two rows.
        waitUntil(() -> list.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.edtPoiSearch)).setText("Wanlong");
        ((TextView) activity.findViewById(R.id.txtPoiSearch)).performClick();
        // "Wanlong" matches only the second place's title, so one row remains.
        waitUntil(() -> list.getAdapter().getCount() == 1);

        // getView builds the row for position 0, and performItemClick then runs the list's
        // item-click listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> picked.get() != null);
        assertEquals("Wanlong Ski Resort", ((PoiItem) picked.get()).getTitle());
        // The picker finishes itself once it has handed the place on.
        assertTrue(activity.isFinishing());
    }
}
