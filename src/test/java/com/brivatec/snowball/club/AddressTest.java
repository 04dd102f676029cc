package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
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

/** CLUB-43: a new address typed into AddressActivity is saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void addedAddressIsStoredAsTheDefault() {
        User u = ClubTestSupport.logIn(backend, "13800000011", "Ann");
        AddressActivity.Companion.setAddress(null);
        AddressActivity.Companion.setEdit(false);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.editName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.editPhone)).setText("13800000011");
        ((TextView) activity.findViewById(R.id.editLocation)).setText("河北省张家口市崇礼区");
        ((EditText) activity.findViewById(R.id.editDetail)).setText("太舞小镇1号");
        activity.findViewById(R.id.txtOk).performClick();

        ClubArea area = ClubArea.of(backend.store());
        waitUntil(() -> area.addressesOf(u.accountId).size() == 1);
        ClubArea.Address a = area.addressesOf(u.accountId).get(0);
        assertEquals("Ann", a.nickName);
        assertEquals("河北省张家口市崇礼区", a.area);
        assertEquals("太舞小镇1号", a.address);
        assertEquals(1, a.defFlag);
    }
}
