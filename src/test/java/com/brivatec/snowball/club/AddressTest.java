/*
 * Logs a user in, opens AddressActivity in add mode, fills in the name, phone and detail fields,
 * and takes the area from the province picker dialog. It then saves the address and checks what
 * the backend's ClubArea stored for that account. The wheels and collect helpers find the picker's
 * NumberPicker wheels by walking the dialog's view tree.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.cut.AddressActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A new address typed into AddressActivity, its area picked with the province picker, is saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        // The backend is one shared instance, so it is reset before each test. Otherwise accounts,
        // clubs and addresses from an earlier test would still be present.
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void addedAddressIsStoredAsTheDefault() {
        User u = ClubTestSupport.logIn(backend, "13800000011", "Ann");
        // Companion fields are static and outlive earlier activities in the same process. Clearing
        // the address and the edit flag makes the screen start a new, empty address instead of
        // editing an old one.
        AddressActivity.Companion.setAddress(null);
        AddressActivity.Companion.setEdit(false);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.editName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.editPhone)).setText("13800000011");
        // The area comes from the province picker, confirmed at its first choice: a municipality,
        // whose city repeats the province and is named once.
        waitUntil(() -> {
            // waitUntil runs this lambda again and again, so each attempt taps the field once more
            // until a picker dialog is open.
            activity.findViewById(R.id.editLocation).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            // A first wheel whose max value is still 0 has not been filled with provinces, so
            // pressing confirm at that point would not give the expected area.
            return picker != null && picker.isShowing() && ((NumberPicker) wheels(picker).get(0)).getMaxValue() > 0;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text anywhere in the dialog's decor view, and the
        // first match is clicked.
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("北京市东城区", ((TextView) activity.findViewById(R.id.editLocation)).getText().toString());
        ((EditText) activity.findViewById(R.id.editDetail)).setText("太舞小镇1号");
        activity.findViewById(R.id.txtOk).performClick();

        ClubArea area = ClubArea.of(backend.store());
        // Saving runs asynchronously, so the check waits until exactly one address is stored for
        // the account before reading it.
        waitUntil(() -> area.addressesOf(u.accountId).size() == 1);
        ClubArea.Address a = area.addressesOf(u.accountId).get(0);
        assertEquals("Ann", a.nickName);
        assertEquals("北京市东城区", a.area);
        assertEquals("太舞小镇1号", a.address);
        // defFlag 1 marks this address as the default, since it is the only address the account
        // has.
        assertEquals(1, a.defFlag);
    }

    /**
     * Returns the wheels in depth-first layout order, so index 0 is the first wheel.
     */
    private static List<View> wheels(Dialog dialog) {
        List<View> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        // NumberPicker is itself a ViewGroup, so it is tested first; this stops the walk from
        // descending into the wheel's own child views.
        if (view instanceof NumberPicker) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
