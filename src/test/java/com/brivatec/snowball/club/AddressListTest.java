/*
 * Drives AddressListActivity against the shared backend replacement. Each tap is checked twice: in
 * the backend's stored addresses, read through ClubArea, and in the rendered rows. The steps
 * depend on each other, in this order: make the second address default, edit the first, delete it,
 * then delete the last one so the empty list can open AddressActivity. Replies arrive on network
 * threads, so each check waits with waitUntil instead of asserting right away.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.DataRepository;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.cut.AddressActivity;
import com.brivatec.snowball.ui.cut.AddressListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The address list sets a default, edits one address (not made default) and deletes it;
 *  emptied, it still opens the form for a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddressListTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        // Clears whatever an earlier test left in the shared backend, so this account holds only
        // the two addresses added below.
        backend.reset();
    }

    @Test
    public void setDefaultEditAndDelete() {
        User u = ClubTestSupport.logIn(backend, "13800000111", "Ann");
        DataRepository repository = SnowApp.Companion.getInstance().getMDataRepository();
        ClubTestSupport.await(repository.addressAdd("Ann", "13800000111", "北京市北京市朝阳区", "A路1号", 1));
        ClubTestSupport.await(repository.addressAdd("Ann", "13800000111", "河北省张家口市崇礼区", "B路2号", 0));
        ClubArea area = ClubArea.of(backend.store());

        AddressListActivity.Companion.setMCanClose(false);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The rows are read from the RecyclerView that EmptyRecyclerView wraps, not from the
        // wrapper itself.
        RecyclerView rows = ((com.brivatec.snowball.ui.base.EmptyRecyclerView) list.findViewById(R.id.rvList)).getWrapRecyclerView();
        // The tall h1200dp screen lets both rows be laid out together, so a count of 2 means both
        // have loaded.
        waitUntil(() -> rows.getChildCount() == 2);

        // Tapping the second row makes it the default: its defFlag becomes 1 and the first
        // address's becomes 0.
        rows.getChildAt(1).performClick();
        waitUntil(() -> area.addressesOf(u.accountId).get(1).defFlag == 1);
        assertEquals(0, area.addressesOf(u.accountId).get(0).defFlag);

        rows.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        // follow waits for the screen the edit icon requested and launches it, because Robolectric
        // does not start it on its own.
        AddressActivity edit = follow(AddressActivity.class);
        ((EditText) edit.findViewById(R.id.editDetail)).setText("A路3号");
        edit.findViewById(R.id.txtOk).performClick();
        waitUntil(() -> "A路3号".equals(area.addressesOf(u.accountId).get(0).address));
        // Saving the edit leaves the flags where the earlier tap put them.
        assertEquals(0, area.addressesOf(u.accountId).get(0).defFlag);
        assertEquals(1, area.addressesOf(u.accountId).get(1).defFlag);

        // The reload the edit asks for lands before the delete's own, so it can't bring the row back.
        waitUntil(() -> rows.getChildCount() == 2 && visibleText(list).stream().anyMatch(t -> t.contains("A路3号")));
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // The delete icon only opens a confirm popup. The delete itself happens when txtRight on
        // that popup is tapped.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtRight).performClick();
        waitUntil(() -> area.addressesOf(u.accountId).size() == 1);
        List<ClubArea.Address> left = area.addressesOf(u.accountId);
        // The edited A路3号 sat at index 0 and was deleted, so B路2号 is the one left.
        assertEquals("B路2号", left.get(0).address);
        waitUntil(() -> rows.getChildCount() == 1);

        // The last one deleted, the empty list still opens the form for a first address.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // The previous popup is still the latest until the new confirm popup appears, so the wait
        // compares against it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtRight).performClick();
        // Both the store and the list must be empty before txtOk is tapped, so the tap acts on the
        // empty state.
        waitUntil(() -> area.addressesOf(u.accountId).isEmpty() && rows.getChildCount() == 0);
        list.findViewById(R.id.txtOk).performClick();
        // With no address left, txtOk must open AddressActivity to add one. follow fails after 20
        // seconds if it does not.
        follow(AddressActivity.class);
    }
}
